/*
 * Tests, under Robolectric, where SplashActivity sends the user depending on the value HawkHelper
 * keeps as ts and on whether a session exists. When no ts is stored, the splash shows a consent
 * dialog. The dialog's two links open BrowserActivity. Confirming opens LoginCaptchaActivity and
 * stores "ty". Cancelling finishes the splash and starts nothing. With ts already "ty", the splash
 * opens login, or MainActivity once login(PHONE) has made a session.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.helper.HawkHelper;
import kxf.qs.android.ui.activity.BrowserActivity;
import kxf.qs.android.ui.activity.SplashActivity;
import kxf.qs.android.ui.activity.login.LoginCaptchaActivity;
import kxf.qs.android.ui.activity.main.MainActivity;

public class SplashTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentWithLinksThenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView consent = dialog.findViewById(R.id.tv_ui_cn);
        // The test relies on span index 0 being the rider agreement and index 1 the privacy
        // policy.
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(consent);
        // getNextStartedActivity removes the intent it returns, so the call after the second click
        // sees the privacy intent rather than the agreement again.
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/web/kxrideragreement.html"));
        links[1].onClick(consent);
        assertTrue(shadowOf(splash).getNextStartedActivity().getStringExtra("url").endsWith("/web/kxprivacy.html"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginCaptchaActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Confirming is what sets ts to "ty"; the third test sets that value directly so it skips
        // the dialog path.
        assertEquals("ty", HawkHelper.getTs());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed(); // back does not close the dialog, so it cannot strand the splash
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Null here means cancelling started no activity at all, not even login.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Cancelling leaves ts unset, the same state in which the first test shows the dialog
        // appearing.
        assertTrue(TextUtils.isEmpty(HawkHelper.getTs()));
    }

    @Test
    public void laterLaunchGoesToLoginOrWithASessionToMain() {
        HawkHelper.setTs("ty");
        SplashActivity splash = launch(SplashActivity.class, null);
        waitFor("login opened", () -> splash.isFinishing());
        assertEquals(LoginCaptchaActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // This creates a session while ts is still "ty", which is the only change before the
        // second launch, so that change alone moves the target from login to MainActivity.
        login(PHONE);
        Activity again = launch(SplashActivity.class, null);
        waitFor("main opened", () -> again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
