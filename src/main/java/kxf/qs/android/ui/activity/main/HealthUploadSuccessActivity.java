/*
 * Shows the review status of the user's health certificate and, when it arrives with a newly
 * chosen date, submits the local photo with that date. initView fetches the user profile and
 * copies the online, auth and avatar state into AppConfig. It then branches on the health review
 * state to fill the screen through dealData and, for a new submission, calls upload. Values 0 and
 * 3 show a pending state and 1 shows a passed state. Value 2 shows either a rejection with a
 * re-upload button or, when a time extra is present, a new pending submission; other values leave
 * the screen unfilled.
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
import kxf.qs.android.constant.Constant;
import kxf.qs.android.helper.KapBitmapHalper;
import kxf.qs.android.helper.StringHelper;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.parameter.EdithealthurlPar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.utils.ImageUtil;

public class HealthUploadSuccessActivity extends MyActivity {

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

    /**
     * The id extra as text: "1" for an expiry date and "2" for a start date. It is set in
     * initView.
     */
    private String mId;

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
        showDialog();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // A start date (id 2) is sent and shown as the expiry date a year later, the term a health
        // certificate is valid for.
        String t = intent.getStringExtra("time");
        // t must hold at least four characters here, or substring throws. The first four
        // characters are read as the year and incremented, and the rest is kept, so a label
        // starting with year N is shown and sent with year N+1 and the same month and day.
        String time = "2".equals(mId) ? (Integer.parseInt(t.substring(0, 4)) + 1) + t.substring(4) : t;
        UserPar userPar = new UserPar();
        userPar.setId(AppConfig.getInstance().getId());
        userPar.setRefresh_token(AppConfig.getInstance().getToken());
        // The screen is filled only after this user request returns. On failure a toast is shown
        // and the views keep their layout defaults; in both cases the loading dialog is hidden in
        // onFinish.
        addSubscription(Api.getApi().getUser(userPar), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                AppConfig.getInstance().setIsOnline(data.getIsOnline());
                AppConfig.getInstance().setIsAuth(data.getIsAuth());
                AppConfig.getInstance().setHeadUrl(data.getHeadUrl());

                switch (data.getIsHealthAuth()) {
                    case 0:
                        // Not yet reviewed: shows the local photo, the computed expiry text and
                        // today's date as the upload date, then submits the photo.
                        dealData(Constant.JK_IMG, time, StringHelper.dateToString(System.currentTimeMillis()));
                        tvTitle.setText("已上传成功，审核中");
                        tvName.setText("平台将在24小时内给出审核结果");
                        GlideApp.with(getActivity()).load(R.drawable.ic_upload).into(ivStatus);
                        upload(time);
                        break;
                    case 1:
                        // Passed: the photo, expiry date and upload date all come from the server
                        // record.
                        dealData(Constant.PHOTO_SERVER_URL + data.getHealthUrl(), data.getHealthDate(), data.getHealthUpDate());
                        tvTitle.setText("身份认证审核已通过");
                        tvName.setText("您可以开始抢单赚钱啦！\n祝您开工大吉，行驶中请注意人身安全");
                        GlideApp.with(getActivity()).load(R.drawable.ic_pass_status).into(ivStatus);
                        break;
                    case 2:

                        // An empty time extra means no new date was passed in, so the server's
                        // rejection and remark are shown. With a time extra, the new pick is
                        // submitted exactly as in case 0.
                        if (TextUtils.isEmpty(intent.getStringExtra("time"))) {
                            dealData(Constant.PHOTO_SERVER_URL + data.getHealthUrl(), data.getHealthDate(), data.getHealthUpDate());
                            tvTitle.setText("被驳回，请重新上传");
                            tvName.setText("驳回原因:".concat(data.getHealthAuthRemark()));
                            GlideApp.with(getActivity()).load(R.drawable.ic_refues_status).into(ivStatus);
                            btnReUpload.setVisibility(View.VISIBLE);
                        } else {
                            dealData(Constant.JK_IMG, time, StringHelper.dateToString(System.currentTimeMillis()));
                            tvTitle.setText("已上传成功，审核中");
                            tvName.setText("平台将在24小时内给出审核结果");
                            GlideApp.with(getActivity()).load(R.drawable.ic_upload).into(ivStatus);
                            upload(time);
                        }

                        break;
                    case 3:
                        // Already under review: shows the server record without submitting again.
                        dealData(Constant.PHOTO_SERVER_URL + data.getHealthUrl(), data.getHealthDate(), data.getHealthUpDate());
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
                hideDialog();
            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * uptime must have at least ten characters, and the first ten are shown as the upload date.
     * Glide shows min_avatr while loading, on error and when img is null.
     */
    public void dealData(String img, String time, String uptime) {
        GlideApp.with(getActivity()).load(img).placeholder(R.drawable.min_avatr).error(R.drawable.min_avatr).fallback(R.drawable.min_avatr).into(ivHealth);
        tvTime.setText("上传日期:".concat(uptime.substring(0, 10)));
        tvOutTime.setText("健康证到期时间:".concat(time));
        // The local photo's bitmap is set only when the local photo is the one shown, so it never
        // replaces the server's image.
        if (TextUtils.equals(img, Constant.JK_IMG)) {
            ivHealth.setImageBitmap(KapBitmapHalper.GetImageBitMap());
        }

    }

    private void upload(String healthDate) {


        // The callback's list supplies the health URL from its first entry; an empty list would
        // throw at get(0).
        ImageUtil.startImage(Constant.JK_IMG, list -> {

            EdithealthurlPar getPar = new EdithealthurlPar();
            getPar.setHealthDate(healthDate);
            getPar.setId(AppConfig.getInstance().getId());
            getPar.setHealthUrl(list.get(0));
            // Health type, user id and token are read from AppConfig, so they must already be
            // stored there when this runs.
            getPar.setHealthType(AppConfig.getInstance().getHealthType());
            getPar.setRefresh_token(AppConfig.getInstance().getToken());

            // A success result is ignored and the screen stays in its pending state; only a
            // failure is reported, by toast.
            addSubscription(Api.getApi().getEdithealthurl(getPar), new HttpCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onFailure(String message) {
                    toast(message);
                }

                @Override
                public void onFinish() {

                }
            });
        });


    }

    @OnClick(R.id.btn_re_upload)
    public void onClick() {
        // This status screen is not finished, so it stays open beneath the chooser.
        startActivity(new Intent(getActivity(), HelathActivity.class));
    }
}
