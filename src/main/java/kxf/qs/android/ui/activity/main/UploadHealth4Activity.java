/*
 * Lets the user supply a photo of a health certificate, either from the ID-card camera or from the
 * photo picker, and previews it in ivHealthClass. Only after that does the save button move on to
 * HealthTimeActivity. Both paths store the chosen file path in the shared static Constant.JK_IMG
 * and set type to 1, the flag the save handler checks. initView records health type 4 in the
 * AppConfig singleton, and the camera is opened with request code 4.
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

/**
 * Desc   : 提交健康证
 */
public class UploadHealth4Activity extends MyActivity {

    @BindView(R.id.iv_health_class)
    ImageView ivHealthClass;

    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.fl_choose_image)
    FrameLayout flChooseImage;
    @BindView(R.id.v_spcae)
    View vSpcae;
    /**
     * 0 until an image has been picked or captured, then 1; nothing sets it back to 0, so once
     * set, save stays enabled for this activity.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_health4;
    }

    @Override
    protected void initView() {

        AppConfig.getInstance().setHealthType(4);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.btn_save, R.id.iv_camera, R.id.iv_choose})
    public void onClick(View view) {
        switch (view.getId()) {

            //提交
            case R.id.btn_save:
                // With no image yet, tapping save does nothing; with one, the next screen opens
                // and this one finishes, so going back does not return here.
                if (type == 1) {
                    startActivity(new Intent(getActivity(), HealthTimeActivity.class));
                    finish();
                }
                break;

            //打开相机
            case R.id.iv_camera:
                // The 4 comes back as requestCode in onActivityResult, where it selects the
                // rotated preview.
                IDCardCamera.create(getActivity()).openCamera(4);
                break;

            //打开相册
            case R.id.iv_choose:
                PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelected(List<String> data) {
                        // Only the first selected path is used; on cancel, type and JK_IMG keep
                        // whatever an earlier pick or capture set.
                        GlideApp.with(getActivity())
                                .load(data.get(0))
                                .into(ivHealthClass);
                        type=1;
                        Constant.JK_IMG=data.get(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying any other result code are ignored, as is an empty path, so neither the
        // preview nor type changes.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                // Both branches bypass Glide's memory and disk caches, so if the camera writes a
                // file at a path loaded before, the new picture is shown instead of a cached one.
                if (requestCode == 4) {
                    //显示图片
                    GlideApp.with(getActivity())
                            .load(path)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                            .into(ivHealthClass);
                    // The pivot is the view's centre, e.g. (300, 200) for a 600x400 view, so the
                    // 90-degree turn rotates the image in place instead of about a corner.
                    ivHealthClass.setPivotX(ivHealthClass.getWidth() / 2);
                    ivHealthClass.setPivotY(ivHealthClass.getHeight() / 2);
                    ivHealthClass.setRotation(90);
                } else {
                    GlideApp.with(getActivity())
                            .load(path)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                            .into(ivHealthClass);
                }
                type=1;
                Constant.JK_IMG=path;
            }

        }
    }

}
