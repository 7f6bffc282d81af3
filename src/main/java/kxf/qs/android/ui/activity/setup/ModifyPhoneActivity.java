/*
 * Changes the account's bound phone number in two requests. The code button first checks that the
 * phone field has exactly 11 characters, then asks Api.sendcode for a code and starts the
 * countdown view only once that request succeeds. The confirm button is registered with
 * InputTextHelper through a listener that needs an 11-character phone and a code of at least 6
 * characters. Pressing it calls phone(), which posts the number, the code and the stored id and
 * token. Success shows a toast and closes the screen.
 */
package kxf.qs.android.ui.activity.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.InputTextHelper;
import kxf.qs.android.parameter.EditcallnumberPar;
import kxf.qs.android.parameter.GetCodePar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * 修改绑定的手机号
 */

public class ModifyPhoneActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_obtain_captcha)
    CountdownView tvObtainCaptcha;
    @BindView(R.id.btn_determine)
    AppCompatButton btnDetermine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {

        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etYzm)
                .setMain(btnDetermine)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {


                        // Only lengths are checked: any 11 characters pass as a phone, and a
                        // 7-character code passes too.
                        return etPhone.getText().toString().length() == 11
                                && etYzm.getText().toString().length() >= 6;
                    }
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_obtain_captcha, R.id.btn_determine})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_obtain_captcha:
                //判断手机号是否正确
                if (etPhone.getText().toString().length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }
                GetCodePar getCodePar = new GetCodePar();
                getCodePar.setPhone(etPhone.getText().toString());
                getCodePar.setVeriCode(1003);
                addSubscription(Api.getApi().sendcode(getCodePar), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The countdown starts only after the send succeeds; on failure the error
                        // is shown and the countdown is not started.
                        tvObtainCaptcha.start();
                    }

                    @Override
                    public void onFailure(String error) {

                        toast(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            case R.id.btn_determine:

                phone();
                break;
        }
    }


    //编辑绑定电话
    private void phone() {
        // Both fields are read at click time; the new number goes in as the call number, together
        // with the code and the stored id and refresh token.
        EditcallnumberPar editcallnumberPar = new EditcallnumberPar();
        editcallnumberPar.setCallNumber(etPhone.getText().toString());
        editcallnumberPar.setYzm(etYzm.getText().toString());
        editcallnumberPar.setId(AppConfig.getInstance().getId());
        editcallnumberPar.setRefresh_token(AppConfig.getInstance().getToken());

        addSubscription(Api.getApi().getEditcallnumber(editcallnumberPar), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {

                toast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                toast(error);

            }

            @Override
            public void onFinish() {

            }
        });


    }

}
