/*
 * Collects the front and back images of an ID card and submits them. The images come from the
 * ID-card camera or from PhotoActivity, and both sources end in showPhoto, which records the path
 * for its side and shows a preview. submit uploads the front image, then the back image, both
 * through ImageUtil. It then sends the first value each upload returned, front then back, together
 * with the rider's id and token. On success it opens IdCardStatusActivity and closes this screen.
 */
package kxf.qs.android.ui.activity.setup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.StringHelper;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.parameter.EditidcardPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.PhotoActivity;
import kxf.qs.android.ui.activity.main.IdCardStatusActivity;
import kxf.qs.android.utils.ImageUtil;

/**
 * 上传身份证正反面，提交后进入审核
 */
public class UploadIdActivity extends MyActivity {

    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;

    /** 人像面本地路径 */
    private String mFrontPath;
    /** 国徽面本地路径 */
    private String mBackPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_id;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_front_camera, R.id.tv_front_album, R.id.tv_back_camera, R.id.tv_back_album,
            R.id.btn_upload_id_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The camera's result comes back through onActivityResult, with the card side as the
            // request code.
            case R.id.tv_front_camera:
                //拍照：人像面
                IDCardCamera.create(getActivity())
                        .openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.tv_back_camera:
                //拍照：国徽面
                IDCardCamera.create(getActivity())
                        .openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.tv_front_album:
                // true selects the front side and false the back. PhotoActivity is started with
                // its single-image default.
                choosePhoto(true);
                break;
            case R.id.tv_back_album:
                choosePhoto(false);
                break;
            case R.id.btn_upload_id_submit:
                submit();
                break;
        }
    }

    //相册选择
    private void choosePhoto(boolean front) {
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // PhotoActivity calls onSelected only with a non-empty list, so the first entry
                // always exists.
                showPhoto(front, data.get(0));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Records the path for the chosen side, where submit will read it, then shows the preview.
     */
    private void showPhoto(boolean front, String path) {
        if (front) {
            mFrontPath = path;
        } else {
            mBackPath = path;
        }
        // Memory and disk caching are skipped, so the preview is loaded from the file itself and
        // not from a cached copy of an earlier image at the same path.
        GlideApp.with(getActivity())
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(front ? ivIdFront : ivIdBack);
    }

    //先上传两张照片，再提交身份证信息
    private void submit() {
        // Both sides must be chosen before any upload starts.
        if (TextUtils.isEmpty(mFrontPath)) {
            toast(R.string.upload_id_front_empty);
            return;
        }
        if (TextUtils.isEmpty(mBackPath)) {
            toast(R.string.upload_id_back_empty);
            return;
        }
        // 上传失败时 ImageUtil 只提示，不回调
        ImageUtil.startImage(mFrontPath, front ->
                ImageUtil.startImage(mBackPath, back -> {
                    List<String> images = new ArrayList<>();
                    // Adding front before back gives IDCardImg the order [front, back].
                    images.add(front.get(0));
                    images.add(back.get(0));
                    EditidcardPar par = new EditidcardPar();
                    par.setIDCardImg(images);
                    par.setId(AppConfig.getInstance().getId());
                    par.setRefresh_token(AppConfig.getInstance().getToken());
                    // The dialog appears only after both uploads have finished. HttpCallBack's
                    // onFinish hides it after either success or failure.
                    showDialog();
                    addSubscription(Api.getApi().getEditidcard(par), new HttpCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            toast(R.string.upload_id_success);
                            // 审核状态界面，"time" 表示刚刚提交过
                            Intent intent = new Intent(getActivity(), IdCardStatusActivity.class);
                            // The "time" extra carries the submission time, formatted by
                            // StringHelper.
                            intent.putExtra("time", StringHelper.dateToString(System.currentTimeMillis()));
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            toast(message);
                        }

                        @Override
                        public void onFinish() {
                            hideDialog();
                        }
                    });
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass receives every result first. This method then acts only on results with
        // IDCardCamera.RESULT_CODE.
        super.onActivityResult(requestCode, resultCode, data);
        // 相机拍照返回图片的路径
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                // The request code is the card type passed to openCamera, so it tells which side
                // was photographed. Any other request code is ignored.
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    showPhoto(true, imagePath);
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    showPhoto(false, imagePath);
                }
            }
        }
    }
}
