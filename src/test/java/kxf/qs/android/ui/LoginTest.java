/*
 * Drives the SMS-code login screen against the test backend. One test sends a code and checks the
 * send button's countdown. It then logs in with the code the backend issued and checks the stored
 * session. The other test checks that a malformed number gets no code and that a wrong code leaves
 * no session.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.helper.HawkHelper;
import kxf.qs.android.ui.activity.login.LoginCaptchaActivity;
import kxf.qs.android.ui.activity.main.MainActivity;

public class LoginTest extends AppTestBase {

    @Test
    public void smsCodeLoginCountsDownOpensMainAndKeepsSession() {
        LoginCaptchaActivity login = launch(LoginCaptchaActivity.class, null);
        TextView send = login.findViewById(R.id.tv_obtain_captcha);
        // The idle label is kept so that its return can be checked once the countdown ends.
        String label = send.getText().toString();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        send.performClick();
        waitForToast("验证码已发送");
        // While counting down, the button shows digits followed by 秒 and is disabled.
        assertTrue(send.getText().toString().matches("\\d+秒"));
        assertFalse(send.isEnabled());
        // The next two checks require that 61 seconds of main-looper time are enough for the
        // countdown to run out, restoring the label and re-enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(label, send.getText().toString());
        assertTrue(send.isEnabled());

        ((EditText) login.findViewById(R.id.et_yzm)).setText(backend.state().lastCode(PHONE));
        // The code typed is the one the backend last issued for PHONE, so this login is meant to
        // succeed and finish the screen.
        login.findViewById(R.id.btn_login).performClick();
        waitFor("main opened", login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token kept by HawkHelper is one the backend maps to rider R1001. The same token and
        // id reach AppConfig, and the health-auth flag is 1.
        assertEquals("R1001", backend.state().riderOf(HawkHelper.getToken()));
        assertEquals("R1001", HawkHelper.getId());
        assertEquals(HawkHelper.getToken(), AppConfig.getInstance().getToken());
        assertEquals(1, AppConfig.getInstance().getIsHealthAuth());
    }

    @Test
    public void badPhoneSendsNoCodeAndWrongCodeIsRefused() {
        LoginCaptchaActivity login = launch(LoginCaptchaActivity.class, null);
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("1380013800");
        login.findViewById(R.id.tv_obtain_captcha).performClick();
        waitForToast(login.getString(R.string.common_phone_input_error));
        assertNull(backend.state().lastCode("1380013800"));
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce

        phone.setText(PHONE);
        login.findViewById(R.id.tv_obtain_captcha).performClick();
        waitForToast("验证码已发送");
        // The wrong code is chosen to differ from the issued one: if the backend issued 000000 it
        // is 111111, otherwise it is 000000.
        String wrong = "000000".equals(backend.state().lastCode(PHONE)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_yzm)).setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no token, and getToken then gives the empty string rather than
        // null.
        assertEquals("", HawkHelper.getToken());
    }
}
