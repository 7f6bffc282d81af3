package kxf.qs.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kxf.qs.android.parameter.CommonPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * Photo upload to the cloud storage.
 */
public final class ImageUtil {

    private static final String TAG = "ImageUtil";
    /**
     * One shared generator is used for all upload names.
     */
    private static final Random RANDOM = new Random();

    private ImageUtil() {
    }

    /**
     * A new file name for an upload key: "<millis><6 random digits>.jpg".
     */
    public static String getPictureName() {
        // %06d pads the random part to six digits. For example, 1700000000000 ms and 42 give
        // "1700000000000000042.jpg".
        return System.currentTimeMillis() + String.format("%06d", RANDOM.nextInt(1000000)) + ".jpg";
    }

    /**
     * Fetches an upload token, uploads the local file and, on the main thread, hands back the
     * stored keys. When the token or the upload fails nothing is handed back; a toast tells the user.
     */
    public static void startImage(String path, OnUploadListener listener) {
        // A token is fetched for every upload. The request runs on the io scheduler and its
        // callbacks on the main thread.
        Api.getUserApi().getQiNiuToken(new CommonPar())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String token) {
                        UploadUtils.upload(Collections.singletonList(path), token, new UploadUtils.UploadHandler() {
                            @Override
                            public void onComplete(List<String> successList) {
                                // An empty success list calls nothing back, so a chain of uploads
                                // waiting on it just stops.
                                if (!successList.isEmpty()) {
                                    // Posting to the main looper makes the listener run on the
                                    // main thread, whatever thread UploadUtils calls back on.
                                    new Handler(Looper.getMainLooper()).post(() -> listener.onUploaded(successList));
                                }
                            }

                            @Override
                            public void onError(List<String> errorList) {
                                // The failure toast is shown only when the error list has entries.
                                if (!errorList.isEmpty()) {
                                    Log.e(TAG, "upload failed: " + errorList);
                                    fail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e(TAG, "no upload token: " + message);
                        fail();
                    }

                    // Nothing to do here, because no progress dialog is owned by this call.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    private static void fail() {
        ToastUtils.show("图片上传失败");
    }

    /**
     * This is called only on success, and at most once per startImage call.
     */
    public interface OnUploadListener {

        /**
         * @param keys storage keys of the uploaded files
         */
        void onUploaded(List<String> keys);
    }
}
