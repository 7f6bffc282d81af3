package kxf.qs.android.ui;

import static kxf.qs.android.ui.PickUpTabTest.assertPlace;
import static kxf.qs.android.ui.PickUpTabTest.click;
import static kxf.qs.android.ui.PickUpTabTest.position;
import static kxf.qs.android.ui.PickUpTabTest.row;
import static kxf.qs.android.ui.PickUpTabTest.tab;
import static kxf.qs.android.ui.PickUpTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.ImActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.fragment.MainListCFragment;

/** The delivering tab of the main screen (orders picked up: 53). */
public class DeliveringTabTest extends AppTestBase {

    private MainActivity main;

    @Test
    public void confirmsAnErrandDeliveryWithItsPickupCode() {
        RecyclerView list = open();
        enterCode(list, "KX402101", backend.state().order("KX402101").get("PickUpCode").getAsString());
        waitFor("delivered", () -> backend.state().orderStatus("KX402101") == 3);
        waitFor("row gone", () -> position(list, "KX402101") < 0);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPickupCodeIsRefused() {
        RecyclerView list = open();
        enterCode(list, "KX402201", "0000");
        waitForToast("取货码错误");
        assertEquals(53, backend.state().orderStatus("KX402201"));
        assertTrue(position(list, "KX402201") >= 0);
    }

    @Test
    public void chatsCallsAndNavigates() {
        RecyclerView list = open();
        row(list, "KX400101").findViewById(R.id.tv_btn_news).performClick();
        Intent chat = click(main, ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout2));
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("user-3001", chat.getData().getQueryParameter("targetId"));
        assertEquals(ImActivity.class.getName(),
                main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        ImActivity im = launch(ImActivity.class, chat);
        assertTrue(visibleTexts(im).contains("张伟"));

        // An errand pairs its sender's number with its receiver's.
        row(list, "KX402101").findViewById(R.id.tv_btn_call).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("用户", text(call.findViewById(R.id.tv_user)));
        assertEquals("13800005555", text(call.findViewById(R.id.tv_merchant_phone)));
        assertEquals("tel:13800006666", click(main, call.findViewById(R.id.linearLayout2)).getDataString());

        Intent map = click(main, row(list, "KX402101").findViewById(R.id.iv_navigation_home));
        assertPlace(map, 30.506, 114.398);
        assertFalse(launch(BikeMapActivity.class, map).isFinishing());
    }

    private RecyclerView open() {
        login(PHONE);
        main = launch(MainActivity.class, null);
        RecyclerView list = tab(main, MainListCFragment.class, 2);
        waitFor("orders listed", () -> position(list, "KX402101") >= 0);
        return list;
    }

    private void enterCode(RecyclerView list, String orderNo, String code) {
        row(list, orderNo).findViewById(R.id.tv_btn_confirm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("请输入取货码", text(input.findViewById(R.id.tv_ui_title)));
        ((EditText) input.findViewById(R.id.et_ui_input)).setText(code);
        input.findViewById(R.id.tv_ui_confirm).performClick();
    }
}
