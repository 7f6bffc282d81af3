/*
 * Lets the user supply a health-document image, by camera or by picking from the gallery, and then
 * move on to HealthTimeActivity. initView reads the "flag" extra, which picks the sample drawable,
 * the camera request code and whether the choose button is shown. Camera results arrive in
 * onActivityResult and gallery picks in PhotoActivity's listener. Both paths show the image, put
 * its path in Constant.JK_IMG and set type to 1, which the save button checks. initData indexes by
 * flag, so initView must run first.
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

public class UploadHealthActivity extends MyActivity {

    @BindView(R.id.iv_health_class)
    ImageView ivHealthClass;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.fl_choose_image)
    FrameLayout flChooseImage;
    @BindView(R.id.v_spcae)
    View vSpcae;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Stays 0 until an image has been taken or picked, then becomes 1.
     */
    private int type=0;
    private int flag=0;
    /**
     * Indexed directly by flag, so flag must be 0 to 3. For example, flag 3 shows imgIds[3], while
     * flag 4 would throw in initData.
     */
    private int[] imgIds=new int[]{R.drawable.health_card_bigger,R.drawable.health_book_bigger,R.drawable.health_paper_bigger,R.drawable.health_et_bigger};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_health;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, which selects the first sample drawable.
        flag = getIntent().getIntExtra("flag",0);
        // Stored one-based, so flag 0 is saved as health type 1.
        AppConfig.getInstance().setHealthType(flag+1);

    }

    @Override
    protected void initData() {
        // Only flag 3 makes the spacer and the choose button visible here.
        if (flag==3){
            vSpcae.setVisibility(View.VISIBLE);
            ivChoose.setVisibility(View.VISIBLE);
        }
        GlideApp .with(this).load(imgIds[flag]).into(ivHealthClass);
    }

    @Override
    @OnClick({R.id.iv_camera, R.id.iv_choose, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                // Flags 2 and 3 open the camera with 4, the same value onActivityResult tests
                // before rotating the preview. Other flags use 3 and are shown unrotated.
                if (flag==2||flag==3){
                    IDCardCamera.create(getActivity())
                            .openCamera(4);
                }else {
                    IDCardCamera.create(getActivity())
                            .openCamera(3);
                }

                break;
            case R.id.iv_choose:
                PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelected(List<String> data) {
                        // Only the first selected path is shown and stored.
                        GlideApp .with(getActivity()).load(data.get(0)).into(ivHealthClass);
                        type=1;
                        Constant.JK_IMG = data.get(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.btn_save:
                if (type==1){
                    startActivity(new Intent(getActivity(), HealthTimeActivity.class));
                }
                break;
        }
    }

    /**
     * 拍摄完成后的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code are ignored, so type and JK_IMG keep their earlier values.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            // An empty or null path is skipped, leaving the save button's state unchanged.
            if (!TextUtils.isEmpty(imagePath)) {

                if (requestCode == 4) {
                    //竖拍的照片，旋转90度显示
                    GlideApp.with(getActivity())
                            .load(imagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivHealthClass);
                    // Pivoting on the view's centre makes the 90-degree turn spin the image in
                    // place rather than about its corner.
                    ivHealthClass.setPivotX(ivHealthClass.getWidth() / 2);
                    ivHealthClass.setPivotY(ivHealthClass.getHeight() / 2);
                    ivHealthClass.setRotation(90);
                } else {
                    // Memory and disk caching are both skipped, so a new capture at the same path
                    // is loaded fresh instead of showing an older cached bitmap.
                    GlideApp.with(getActivity())
                            .load(imagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivHealthClass);

                }
                // Setting type to 1 is what lets the save button open HealthTimeActivity, so
                // saving does nothing until a photo has been taken or picked here.
                type=1;
                // Whichever of camera or gallery finished last decides the stored path.
                Constant.JK_IMG = imagePath;

            }
        }
}
}
