/*
 * Shows the review status of the user's identity card upload, reusing the health certificate
 * status layout with the photo, the expiry row and linearLayout17 hidden. initView fetches the
 * user profile, updates AppConfig's online, auth and avatar state, then branches on isAuth to set
 * the title, message, status icon and upload date. States 0 and 3 show pending and state 1 shows
 * passed. State 2 shows either a rejection with a re-upload button or, when a time extra was
 * passed in, a pending state dated today. The re-upload button opens UploadIdActivity and closes
 * this screen.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.StringHelper;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.setup.UploadIdActivity;

public class IdCardStatusActivity extends MyActivity {

    @BindView(R.id.titleBar4)
    TitleBar titleBar4;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.linearLayout8)
    LinearLayout linearLayout8;
    @BindView(R.id.iv_health)
    ImageView ivHealth;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_re_upload)
    AppCompatButton btnReUpload;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.linearLayout17)
    LinearLayout linearLayout17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_upload_success;
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE keeps the space of the hidden views, so the remaining views
        // keep their positions in the shared layout.
        linearLayout17.setVisibility(View.INVISIBLE);
        ivHealth.setVisibility(View.INVISIBLE);
        tvOutTime.setVisibility(View.INVISIBLE);
        // Read once here and captured by the callback, which checks its time extra in case 2.
        Intent intent = getIntent();
        UserPar userPar = new UserPar();
        userPar.setId(AppConfig.getInstance().getId());
        userPar.setRefresh_token(AppConfig.getInstance().getToken());
        // No loading dialog is shown for this request and onFinish does nothing. On failure only a
        // toast appears and the views keep their layout defaults.
        addSubscription(Api.getApi().getUser(userPar), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                AppConfig.getInstance().setIsOnline(data.getIsOnline());
                AppConfig.getInstance().setIsAuth(data.getIsAuth());
                AppConfig.getInstance().setHeadUrl(data.getHeadUrl());
                switch (data.getIsAuth()) {
                    case 0:
                        // Nothing has been reviewed yet, so today's date is shown as the upload
                        // date.
                        dealData(StringHelper.dateToString(System.currentTimeMillis()));
                        tvTitle.setText("已上传成功，审核中");
                        tvName.setText("平台将在24小时内给出审核结果");
                        GlideApp.with(getActivity()).load(R.drawable.ic_upload).into(ivStatus);
                        break;
                    case 1:
                        dealData(data.getIDCardTime());
                        tvTitle.setText("身份认证审核已通过");
                        tvName.setText("您可以开始抢单赚钱啦！\n祝您开工大吉，行驶中请注意人身安全");
                        GlideApp.with(getActivity()).load(R.drawable.ic_pass_status).into(ivStatus);
                        break;
                    case 2:

                        // Without a time extra the server's rejection and remark are shown. With
                        // one, the upload is treated as new and pending, dated today.
                        if (TextUtils.isEmpty(intent.getStringExtra("time"))) {
                            dealData(data.getIDCardTime());
                            tvTitle.setText("被驳回，请重新上传");
                            tvName.setText("驳回原因:".concat(data.getIdCardRemark()));
                            GlideApp.with(getActivity()).load(R.drawable.ic_refues_status).into(ivStatus);
                            btnReUpload.setVisibility(View.VISIBLE);
                        } else {
                            dealData(StringHelper.dateToString(System.currentTimeMillis()));
                            tvTitle.setText("已上传成功，审核中");
                            tvName.setText("平台将在24小时内给出审核结果");
                            GlideApp.with(getActivity()).load(R.drawable.ic_upload).into(ivStatus);
                        }

                        break;
                    case 3:
                        dealData(data.getIDCardTime());
                        tvTitle.setText("已上传成功，审核中");
                        tvName.setText("平台将在24小时内给出审核结果");
                        GlideApp.with(getActivity()).load(R.drawable.ic_upload).into(ivStatus);
                        break;
                }

            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the first ten characters of uptime as the upload date, so uptime must hold at least
     * ten characters or substring throws.
     */
    public void dealData(String uptime) {
        tvTime.setText("上传日期:".concat(uptime.substring(0, 10)));
    }


    @OnClick(R.id.btn_re_upload)
    public void onClick() {
        startActivity(new Intent(getActivity(), UploadIdActivity.class));
        // Finishing here means returning from UploadIdActivity does not land back on this status
        // screen.
        finish();
    }
}
