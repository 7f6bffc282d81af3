/*
 * Shows the signed-in user's avatar and lets them replace it. initView calls getMyUser, which
 * fetches the user record with the stored id and token, caches the online, auth and head-URL
 * values in AppConfig, and loads the picture from the photo server. The button opens
 * PhotoActivity, and the chosen picture is drawn at once. The picture is then handed to
 * ImageUtil.startImage, and the first value its callback returns is posted as the new head URL
 * through Api.getEdithead.
 */
package kxf.qs.android.ui.activity.setup;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;

import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.parameter.EditheadPar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.PhotoActivity;
import kxf.qs.android.utils.ImageUtil;

public class AvatarSettingActivity extends MyActivity {

    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.btn_avatar)
    AppCompatButton btnAvatar;
    @BindView(R.id.titleBar2)
    TitleBar titleBar2;

    private String mAvatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar_setting;
    }

    @Override
    protected void initView() {
        getMyUser();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_avatar)
    public void onViewClicked() {
        // Only the first path in the selection is used, so the list must hold at least one entry
        // or get(0) throws.
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // The local file is drawn before any request is made; a later failure only shows a
                // toast and leaves this picture in place.
                GlideApp.with(getActivity()).load(data.get(0)).into(imageView4);

                ImageUtil.startImage(data.get(0), consumer -> {
                    EditheadPar editheadPar = new EditheadPar();
                    // The head URL sent is the first entry of the list that ImageUtil passes to
                    // this callback, not data.get(0).
                    editheadPar.setHeadUrl(consumer.get(0));
                    editheadPar.setId(AppConfig.getInstance().getId());
                    editheadPar.setRefresh_token(AppConfig.getInstance().getToken());

                    addSubscription(Api.getApi().getEdithead(editheadPar), new HttpCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean s) {
                            toast("更换成功");
                        }

                        @Override
                        public void onFailure(String error) {
                            toast(error);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reads the user's record with the same id and token that the avatar update uses, then
     * refreshes the cached AppConfig fields; failures do nothing and leave the image view as it
     * was.
     */
    private void getMyUser() {
        UserPar userPar = new UserPar();
        userPar.setId(AppConfig.getInstance().getId());
        userPar.setRefresh_token(AppConfig.getInstance().getToken());

        addSubscription(Api.getApi().getUser(userPar), new HttpCallBack<UserBean>() {

            @Override
            public void onSuccess(UserBean userBean) {
                AppConfig.getInstance().setIsOnline(userBean.getIsOnline());
                AppConfig.getInstance().setIsAuth(userBean.getIsAuth());
                // The head URL is stored in AppConfig first and read back from there, so the
                // loaded address is PHOTO_SERVER_URL followed by the stored value.
                AppConfig.getInstance().setHeadUrl(userBean.getHeadUrl());
                //Glide加载头像
                GlideApp.with(getActivity())
                        .load(Constant.PHOTO_SERVER_URL + AppConfig.getInstance().getHeadUrl())
                        .placeholder(R.drawable.min_avatr)
                        .error(R.drawable.min_avatr)
                        .fallback(R.drawable.min_avatr)
                        .into(imageView4);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
