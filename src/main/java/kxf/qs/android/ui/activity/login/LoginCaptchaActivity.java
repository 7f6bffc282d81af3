/*
 * Logs the rider in with a phone number and an SMS code. InputTextHelper enables the login button
 * only while the number has 11 characters and a code has been entered. The captcha view requests a
 * code with type 2 and starts its countdown only after the request succeeds. Login sends type 2
 * with the phone and the code, stores the returned session and profile fields in AppConfig, and
 * replaces this screen with MainActivity.
 */
package kxf.qs.android.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.LoginBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.InputTextHelper;
import kxf.qs.android.parameter.GetCodePar;
import kxf.qs.android.parameter.RiderloginPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.main.MainActivity;

/**
 * 验证码登录
 */
public class LoginCaptchaActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_obtain_captcha)
    CountdownView tvObtainCaptcha;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_captcha;
    }

    @Override
    protected void initView() {
        // Both fields are registered with the helper. btnLogin is the view it gates through the
        // onInputChange result below.
        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etYzm)
                .setMain(btnLogin)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // 手机号 11 位并且填了验证码才能登录
                        return etPhone.getText().toString().length() == 11
                                && etYzm.getText().toString().length() > 0;
                    }
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_obtain_captcha, R.id.btn_login})
    public void onViewClicked(View view) {
        // The two clickable views share one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_obtain_captcha:
                //判断手机号是否正确
                if (etPhone.getText().toString().length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }
                sendCode();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    //发送登录验证码
    private void sendCode() {
        GetCodePar getCodePar = new GetCodePar();
        getCodePar.setPhone(etPhone.getText().toString());
        // 2 登录
        getCodePar.setCtype(2);
        addSubscription(Api.getApi().sendcode(getCodePar), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                toast(R.string.login_code_sent);
                // The countdown starts only after the server accepts the request, so a failed send
                // does not start it.
                tvObtainCaptcha.start();
            }

            @Override
            public void onFailure(String error) {
                // error is the server's msg, or the exception's message after a network error;
                // either may be null.
                toast(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //验证码登录
    private void login() {
        RiderloginPar riderloginPar = new RiderloginPar();
        // 2 验证码登录
        riderloginPar.setLoginType(2);
        riderloginPar.setPhone(etPhone.getText().toString());
        riderloginPar.setYZM(etYzm.getText().toString());
        // The progress dialog is shown before the request and hidden in onFinish, which
        // HttpCallBack runs after both success and failure.
        showDialog();
        addSubscription(Api.getApi().getRiderlogin(riderloginPar), new HttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                // 保存登录信息（同时写入 Hawk）
                AppConfig.getInstance().setToken(bean.getRefresh_token());
                AppConfig.getInstance().setId(bean.getId());
                AppConfig.getInstance().setImid(bean.getImid());
                AppConfig.getInstance().setImtoken(bean.getImtoken());
                AppConfig.getInstance().setIsOnline(bean.getIsOnline());
                AppConfig.getInstance().setIsAuth(bean.getIsAuth());
                AppConfig.getInstance().setIsHealthAuth(bean.getIsHealthAuth());
                AppConfig.getInstance().setHeadUrl(bean.getHeadUrl());

                // finish removes the login screen, so Back from MainActivity does not return to
                // it.
                startActivity(new Intent(getActivity(), MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

            @Override
            public void onFinish() {
                hideDialog();
            }
        });
    }
}
