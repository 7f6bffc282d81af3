/*
 * Robolectric tests cover the rider's profile screens: avatar upload, the feedback text limits,
 * changing the phone number with an SMS code, and order settings with their help dialogs. Each
 * test logs in, launches one activity and polls the fake backend or AppConfig with waitFor,
 * because requests complete asynchronously. The private helpers find and click walk a dialog's
 * view tree depth-first, in child order, to reach a list or a button by its text.
 */
package kxf.qs.android.ui;

import static kxf.qs.android.ui.HealthTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.ui.activity.setup.AvatarSettingActivity;
import kxf.qs.android.ui.activity.setup.FeedbackActivity;
import kxf.qs.android.ui.activity.setup.ModifyPhoneActivity;
import kxf.qs.android.ui.activity.setup.OrderSettingActivity;

public class ProfileSetupTest extends AppTestBase {

    @Test
    public void avatarIsPickedUploadedSavedAndShown() throws Exception {
        login(PHONE);
        AvatarSettingActivity avatar = launch(AvatarSettingActivity.class, null);
        // Waits until the screen's load has put the rider's stored avatar path into AppConfig.
        waitFor("avatar loaded", () -> "/Files/rider_r1001.png".equals(AppConfig.getInstance().getHeadUrl()));
        tap(avatar.findViewById(R.id.btn_avatar));
        HealthTest.pickPhoto(avatar);
        waitForToast("更换成功");
        String head = backend.state().rider("R1001").get("HeadUrl").getAsString();
        // The backend stores the upload under /RunningImg/ and writes the file beneath the
        // photo.dir system property.
        assertTrue(head.startsWith("/RunningImg/"));
        assertTrue(new File(System.getProperty("photo.dir"), head).isFile());

        // A second launch reloads the new path, and its image view shows the photo server URL
        // joined to that path.
        Activity again = launch(AvatarSettingActivity.class, null);
        waitFor("new avatar loaded", () -> head.equals(AppConfig.getInstance().getHeadUrl()));
        assertEquals(Constant.PHOTO_SERVER_URL + head, HealthTest.shownModel(again.findViewById(R.id.imageView4)));
    }

    @Test
    public void feedbackNeedsTenCharactersKeeps500AndIsSent() {
        login(PHONE);
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        EditText text = feedback.findViewById(R.id.editText);
        View submit = feedback.findViewById(R.id.btn_queren);
        // Submit stays disabled below ten characters; three are too few.
        assertFalse(submit.isEnabled());
        text.setText("太慢了");
        assertFalse(submit.isEnabled());

        // Five hundred copies of one character fill the field to its limit; appending one more is
        // refused with the over-limit toast and the length stays at 500.
        text.setText(new String(new char[500]).replace('\0', '好'));
        text.setSelection(500);
        text.getText().append("多");
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(500, text.length());
        assertEquals("500", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        // a paste several characters too long: the excess is cut at once, the cursor after what stays
        text.setText(new String(new char[498]).replace('\0', '好'));
        text.setSelection(498);
        text.getText().insert(498, "多少多少");
        // 498 + 4 inserted = 502, so the last two are cut, leaving the first two inserted
        // characters.
        assertEquals(new String(new char[498]).replace('\0', '好') + "多少", text.getText().toString());
        assertEquals(500, text.getSelectionStart());
        assertEquals("500", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());

        ((EditText) feedback.findViewById(R.id.ed_lx)).setText("13800138000");
        // Thirteen characters pass the ten-character minimum and enable submit.
        text.setText("订单太多的时候地图加载很慢");
        assertTrue(submit.isEnabled());
        tap(submit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // The first recorded feedback holds the text and the logged-in rider's id.
        JsonObject sent = backend.state().feedback().get(0);
        assertEquals("订单太多的时候地图加载很慢", sent.get("Remark").getAsString());
        assertEquals("R1001", sent.get("RiderUserID").getAsString());
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewNumber() {
        login(PHONE);
        ModifyPhoneActivity modify = launch(ModifyPhoneActivity.class, null);
        EditText phone = modify.findViewById(R.id.et_phone);
        EditText code = modify.findViewById(R.id.et_yzm);
        TextView send = modify.findViewById(R.id.tv_obtain_captcha);

        // Ten digits fail the phone check before any request is made, so no code is recorded.
        phone.setText("1390013900");
        tap(send);
        waitForToast("手机号输入不正确");
        assertNull(backend.state().lastCode("1390013900"));

        phone.setText("13900139000");
        tap(send);
        waitFor("code sent", () -> backend.state().lastCode("13900139000") != null);
        // The send button stays disabled while its countdown runs.
        waitFor("countdown", () -> !send.isEnabled());
        String sent = backend.state().lastCode("13900139000");
        // A wrong code is chosen as whichever of two six-digit values differs from the one sent.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        tap(modify.findViewById(R.id.btn_determine));
        waitForToast("验证码错误");
        // A wrong code leaves the rider's phone unchanged.
        assertEquals(PHONE, backend.state().rider("R1001").get("Phone").getAsString());

        code.setText(sent);
        tap(modify.findViewById(R.id.btn_determine));
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("13900139000", backend.state().rider("R1001").get("Phone").getAsString());
    }

    @Test
    public void orderSettingsChangeModeAndCountAndExplainThem() {
        login(PHONE); // mode 0, 3 orders at a time
        OrderSettingActivity settings = launch(OrderSettingActivity.class, null);
        TextView count = settings.findViewById(R.id.tv_num);
        // The count shows with its unit suffix once the settings have loaded.
        waitFor("settings loaded", () -> "3单".contentEquals(count.getText()));
        JsonObject rider = backend.state().rider("R1001");

        // This option selects mode 1 and swaps which explanation is shown.
        tap(settings.findViewById(R.id.ll_two));
        waitFor("mode saved", () -> rider.get("ReceivingMode").getAsInt() == 1);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_show2).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_show1).getVisibility());

        tap(count);
        waitFor("picker shown", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView options = find(picker, ListView.class);
        // The fifth option, position 4, is expected to save a count of 5.
        options.performItemClick(null, 4, 4);
        // The picker's confirm button is found by its text.
        click(picker, "确定");
        waitFor("count saved", () -> rider.get("OnceSumSingular").getAsInt() == 5 && "5单".contentEquals(count.getText()));
        assertEquals(1, rider.get("ReceivingMode").getAsInt());
        tap(settings.findViewById(R.id.iv_j)); // the mode's icons choose it too
        waitFor("mode saved by its icon", () -> rider.get("ReceivingMode").getAsInt() == 0
                && settings.findViewById(R.id.tv_show1).getVisibility() == View.VISIBLE);
        tap(settings.findViewById(R.id.iv_t));
        waitFor("other mode saved by its icon", () -> rider.get("ReceivingMode").getAsInt() == 1);
        // Settings that did not load give no count to send: a mode tap saves nothing, no crash.
        String token = AppConfig.getInstance().getToken();
        // With a bad token the settings fail to load, so the mode tap below has no count to send.
        AppConfig.getInstance().setToken("bogus");
        tap(launch(OrderSettingActivity.class, null).findViewById(R.id.ll_one));
        assertEquals(1, rider.get("ReceivingMode").getAsInt());
        AppConfig.getInstance().setToken(token);

        // Each pair holds a help icon and the string its dialog must show.
        int[][] helps = {{R.id.iv_ts1, R.string.ts_title}, {R.id.iv_ts2, R.string.ts2_title}};
        for (int[] help : helps) {
            tap(settings.findViewById(help[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(settings.getString(help[1])));
            tap(dialog.findViewById(R.id.tv_confirm));
            assertFalse(dialog.isShowing());
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // The root itself is checked first, so a view of the wanted type is returned as is; null
        // means no match anywhere in the tree.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean click(View view, String text) {
        // Only an exact text match counts, and the result of performClick decides whether the
        // search stops or goes on to the next siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
