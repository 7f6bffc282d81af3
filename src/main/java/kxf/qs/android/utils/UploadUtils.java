/*
 * Uploads local image files to Qiniu storage with one upload token and reports the outcome through
 * a two-method callback. Each call builds its own UploadManager and starts one put per path under
 * a generated key in the RunningImg/ folder. Each completion adds to a success or an error list,
 * and when the two sizes add up to the input size, onComplete and then onError receive them.
 */
package kxf.qs.android.utils;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadUtils {
    /**
     * Each path is put independently; the handler is told once every put has called back, or at
     * once for an empty list.
     */
    public static synchronized void upload(List<String> data , String token ,UploadHandler handler){
        Configuration config= new Configuration.Builder().build();
        UploadManager upManager = new UploadManager(config);

        // Successes hold the remote keys and failures hold the local paths, so the two lists carry
        // different kinds of strings.
        final List<String> successList=new ArrayList<>();
        final List<String> errorList=new ArrayList<>();
        if (data.isEmpty()) {
            handler.onComplete(successList);
            handler.onError(errorList);
        }
        for (int k=0;k<data.size();k++){
            final String path=data.get(k);
            // The key is built before the put so that the callback records exactly the key that
            // was sent.
            final String key = "RunningImg/"+ ImageUtil.getPictureName();
            upManager.put(path, key , token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String resKey, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                successList.add(key);
                            } else {
                                errorList.add(path);
                                Log.i("qiniu", "Upload Fail");
                            }
                            //所有图片都已回调后调用完成回调
                            if (successList.size() + errorList.size() == data.size()){
                                // Completion is found by counting, so onError is called after
                                // onComplete even when errorList is empty.
                                handler.onComplete(successList);
                                handler.onError(errorList);
                            }
                            Log.i("qiniu", resKey + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
        }
    }
    /**
     * Both methods run together once per upload call, with onComplete first.
     */
    public interface UploadHandler{
        void onComplete(List<String> successList);
        void onError(List<String> errorList);
    }
}
