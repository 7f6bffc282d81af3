/*
 * Records health type 3, then takes one health image from the ID-card camera or the gallery
 * picker, shows it, and stores its path in the static Constant.JK_IMG. The camera result is loaded
 * without caching, while the gallery result uses normal caching. Save proceeds to
 * HealthTimeActivity only after an image has set type.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.ui.activity.PhotoActivity;

public class UploadHealth3Activity extends MyActivity {

    @BindView(R.id.v_spcae)
    View vSpcae;
    @BindView(R.id.iv_health_class)
    ImageView ivHealthClass;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.fl_choose_image)
    FrameLayout flChooseImage;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Set to 1 once a camera image path comes back or a gallery image is picked; only then does
     * save open HealthTimeActivity.
     */
    private int type = 0;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Stored through the AppConfig singleton on entry, before any image exists.
        AppConfig.getInstance().setHealthType(3);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_camera, R.id.iv_choose, R.id.btn_save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the camera with 4, the same value onActivityResult tests before rotating the
            // preview.
            case R.id.iv_camera:
                //拍照
                IDCardCamera.create(getActivity())
                        .openCamera(4);
                break;
            case R.id.iv_choose:
                //选择照片
                PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelected(List<String> data) {
                        // A gallery pick shows and stores the first image and unlocks save.
                        GlideApp.with(getActivity())
                                .load(data.get(0))
                                .into(ivHealthClass);
                        // A later camera shot or pick replaces this path; only the latest one is
                        // kept.
                        type = 1;
                        Constant.JK_IMG = data.get(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.btn_save:
                // Without an image, the tap is ignored silently.
                if (type == 1) {
                    startActivity(new Intent(getActivity(), HealthTimeActivity.class));
                    // finish drops this step from the back stack, so returning from
                    // HealthTimeActivity does not show it again.
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_health3;
    }

    /**
     * Ignores every result code except IDCardCamera.RESULT_CODE, and an empty path changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 点击相机拍照获取图片的path
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {

                // On request code 4 the preview is turned 90 degrees around its centre; otherwise
                // it is shown upright. Both loads skip Glide's memory and disk caches, so a reused
                // file path shows the fresh photo.
                if (requestCode == 4) {

                    GlideApp.with(getActivity())
                            .load(imagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivHealthClass);

                    // The pivot uses integer halves, so a height of 481 pixels gives 240.
                    ivHealthClass.setPivotX(ivHealthClass.getWidth() / 2);
                    ivHealthClass.setPivotY(ivHealthClass.getHeight() / 2);
                    ivHealthClass.setRotation(90);
                } else {
                    GlideApp.with(getActivity())
                            .load(imagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivHealthClass);
                }
                // Both branches unlock save and replace the shared path.
                type = 1;
                Constant.JK_IMG = imagePath;
            }
        }
    }
}
