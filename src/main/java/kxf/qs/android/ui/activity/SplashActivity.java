/*
 * Decides where the app goes from the launch screen, based on values read through HawkHelper. With
 * a stored token and id, it waits two seconds on a plain thread and then opens MainActivity.
 * Otherwise, if no agreement flag is stored, it shows a dialog whose text links to the agreement
 * and privacy pages, and only its confirm button stores the flag and opens LoginCaptchaActivity.
 * With the flag already stored, it waits two seconds and opens LoginCaptchaActivity. Back presses
 * and swipe gestures do nothing, and the status bar is hidden.
 */
package kxf.qs.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.helper.HawkHelper;
import kxf.qs.android.ui.activity.login.LoginCaptchaActivity;
import kxf.qs.android.ui.activity.main.MainActivity;

public final class SplashActivity extends MyActivity {

    /**
     * Shared by every branch; each branch calls setClass just before startActivity, so the target
     * is whichever class was set last.
     */
    Intent intent = new Intent();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both values must be non-empty to skip login; a token without an id still goes to the
        // agreement check.
        if (!TextUtils.isEmpty(HawkHelper.getToken()) && !TextUtils.isEmpty(HawkHelper.getId())) {
            intent.setClass(getApplicationContext(), MainActivity.class);
            // The two-second sleep runs off the main thread so the splash layout stays drawn; an
            // exception during sleep or start is only printed, leaving the activity open.
            new Thread() {
                public void run() {
                    try {
                        sleep(2000);
                        startActivity(intent);
                        finish();
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                };
            }.start();
        }else {
            // 尚未同意协议，弹出协议对话框
            if (TextUtils.isEmpty(HawkHelper.getTs())){
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("登陆即代表阅读并同意");

                // start stays 0 for every span below, because each span covers its whole string.
                int start, end;
                start = 0;
                end = spannableStringBuilder.length();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#868686"));
                // INCLUSIVE_INCLUSIVE lets this grey span grow over text later appended at its
                // end.
                spannableStringBuilder.setSpan(
                        foregroundColorSpan
                        , start
                        , end
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableString agreementSpan = new SpannableString("《来狗外卖用户协议》");
                end = agreementSpan.length();
                ClickableSpan agreementClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        BrowserActivity.start(getActivity(),Constant.LOAD_WEBVIEWURL+"/kxrideragreement.html");
                    }
                };
                agreementSpan.setSpan(agreementClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final String fontColor = "#FE2947";
                // Overriding updateDrawState paints the title in fontColor and turns the underline
                // off, so the title shows as coloured text without an underline.
                UnderlineSpan agreementUnderlineSpan = new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(fontColor));
                        ds.setUnderlineText(false);
                    }
                };
                agreementSpan.setSpan(agreementUnderlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString policySpan = new SpannableString("《来狗外卖隐私政策》");
                // The range comes from agreementSpan's length, which equals policySpan's because
                // both titles have ten characters.
                end = agreementSpan.length(); ;
                ClickableSpan policyClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        BrowserActivity.start(getActivity(),Constant.LOAD_WEBVIEWURL+"/kxprivacy.html");
                    }
                };
                policySpan.setSpan(policyClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan policyUnderlineSpan = new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(fontColor));
                        ds.setUnderlineText(false);
                    }
                };
                policySpan.setSpan(policyUnderlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appending a SpannableString copies its spans into the builder, shifted to their
                // new offsets.
                spannableStringBuilder.append(agreementSpan);
                spannableStringBuilder.append("和");
                spannableStringBuilder.append(policySpan);


                final BaseDialog baseDialog = new BaseDialog(getActivity());
                baseDialog.setContentView(R.layout.dialog_ks);
                baseDialog.setGravity(Gravity.CENTER);
                // Sets the dialog width to the full display width.
                baseDialog.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
                baseDialog.setWindowAnimations(AnimAction.IOS);
                View contentView = baseDialog.getContentView();
                TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                TextView tv_ui_cn = contentView.findViewById(R.id.tv_ui_cn);
                tv_ui_cn.setText(spannableStringBuilder);
                // Without LinkMovementMethod, taps would not reach the ClickableSpans and the
                // titles would not open BrowserActivity.
                tv_ui_cn.setMovementMethod(LinkMovementMethod.getInstance());
                // Removes the coloured background a TextView draws behind a tapped link.
                tv_ui_cn.setHighlightColor(Color.TRANSPARENT);
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-empty value makes getTs() non-empty on later launches, so the
                        // dialog is skipped and the else branch below runs.
                        HawkHelper.setTs("ty");
                        intent.setClass(getApplicationContext(), LoginCaptchaActivity.class);
                        startActivity(intent);
                        baseDialog.dismiss();
                        finish();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling closes the splash without storing the flag, so the dialog
                        // appears again on the next launch.
                        finish();
                        baseDialog.dismiss();
                    }
                });
                // The dialog has no other exit besides the two buttons, because the back key is
                // ignored in this activity: back or a touch outside must not close it.
                baseDialog.setCancelable(false);
                baseDialog.show();
            }else {
                // 已经点击同意
                intent.setClass(getApplicationContext(), LoginCaptchaActivity.class);
                new Thread() {
                    public void run() {
                        try {
                            sleep(2000);
                            startActivity(intent);
                            finish();
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    };
                }.start();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isSwipeEnable() {
        // Swipe-to-close is off, so the splash can only be left by the flows in initView.
        return false;
    }

    /**
     * Left empty so the back key does nothing during the delay or while the dialog is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        // Full-screen mode with a hidden status bar and a transparent navigation bar, on top of
        // the base activity's bar settings.
        return super.createStatusBarConfig()
                // 隐藏状态栏
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                // 透明导航栏
                .transparentNavigationBar();
    }

}
