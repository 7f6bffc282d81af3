/*
 * Robolectric tests of the main screen's third tab (MainListCFragment at index 2). Each test logs
 * in as PHONE against a fresh backend and acts on list rows found by order number. The tests cover
 * confirming a delivery with a right or wrong pickup code, and the chat, call and navigation
 * buttons. They also cover paging: whole pages of 10, keeping the loaded rows when a page request
 * fails, and reloading the first page on returning to the tab. The row, click and wait helpers are
 * static and shared with the other tab tests.
 */
package kxf.qs.android.ui;

import static kxf.qs.android.ui.EarningsTest.watch;
import static kxf.qs.android.ui.NewOrdersTabTest.pullUpAtTheEnd;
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
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.ImActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.fragment.MainListCFragment;
import kxf.qs.android.ui.fragment.MainListDFragment;

/** The delivering tab of the main screen (orders picked up: 53). */
public class DeliveringTabTest extends AppTestBase {

    /**
     * Set by open() or by the paging test before any use; JUnit makes a new instance for each
     * test, so it never carries over between tests.
     */
    private MainActivity main;

    @Test
    public void confirmsAnErrandDeliveryWithItsPickupCode() {
        RecyclerView list = open();
        // The right code is read from the backend's own record of the order, so the test follows
        // whatever code the seed holds.
        enterCode(list, "KX402101", backend.state().order("KX402101").get("PickUpCode").getAsString());
        // The backend status is awaited before the row's removal, since the list changes only
        // after the confirm reply has been handled.
        waitFor("delivered", () -> backend.state().orderStatus("KX402101") == 3);
        waitFor("row gone", () -> position(list, "KX402101") < 0);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPickupCodeIsRefused() {
        RecyclerView list = open();
        enterCode(list, "KX402201", "0000");
        waitForToast("取货码错误");
        // Still 53, picked up: the refused code leaves the order unchanged and still listed.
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
        // Resolving the intent through the package manager checks that the manifest routes this
        // view intent to ImActivity, not just that some intent was made.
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

        // The navigation icon must start a map intent carrying the order's coordinates, and
        // BikeMapActivity must accept that intent and stay open.
        Intent map = click(main, row(list, "KX402101").findViewById(R.id.iv_navigation_home));
        assertPlace(map, 30.506, 114.398);
        assertFalse(launch(BikeMapActivity.class, map).isFinishing());
    }

    @Test
    public void loadsWholePagesKeepsThemWhenOneFailsAndStartsAgainOnReturn() throws Exception {
        // Done before login and launch, so the first request already sees every order in status
        // 53.
        giveAllOrders(backend, 53);
        login(PHONE);
        main = launch(MainActivity.class, null);
        RecyclerView list = tab(main, MainListCFragment.class, 2);
        // The wait requires both the 10 adapter items and laid-out rows before the test pulls up
        // at the end.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // The check below expects 10 in the second slot of watch's counts once page two has come
        // in, so page two must arrive as 10 added rows.
        int[] inserted = watch(list);
        pullUpAtTheEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals(10, inserted[1]);

        // A failed third page leaves the two loaded and stops the spinner; the next pull asks for it again.
        String token = AppConfig.getInstance().getToken();
        // A bad token makes the third page request fail; the real token is restored afterwards.
        AppConfig.getInstance().setToken("expired");
        pullUpAtTheEnd(list);
        // A translationY back at 0 is taken to mean the loading spinner has closed.
        waitFor("spinner stopped", () -> list.getTranslationY() == 0);
        assertEquals(20, list.getAdapter().getItemCount());
        AppConfig.getInstance().setToken(token);
        pullUpAtTheEnd(list);
        // distinctRows is 30 only when the third page is appended with no order repeated; a
        // duplicate gives -1.
        waitFor("third page", () -> distinctRows(list) == 30);

        // Coming back to the tab loads the first page again.
        tab(main, MainListDFragment.class, 3);
        tab(main, MainListCFragment.class, 2);
        // Exactly 10 distinct rows shows that the earlier 30 were replaced rather than kept.
        waitFor("first page again", () -> list.getAdapter().getItemCount() == 10 && distinctRows(list) == 10);
    }

    private RecyclerView open() {
        login(PHONE);
        main = launch(MainActivity.class, null);
        RecyclerView list = tab(main, MainListCFragment.class, 2);
        // The tests act on KX402101, so its row appearing is what marks the list as ready.
        waitFor("orders listed", () -> position(list, "KX402101") >= 0);
        return list;
    }

    private void enterCode(RecyclerView list, String orderNo, String code) {
        row(list, orderNo).findViewById(R.id.tv_btn_confirm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The title check ensures the latest dialog is the pickup-code prompt and not some other
        // dialog.
        assertEquals("请输入取货码", text(input.findViewById(R.id.tv_ui_title)));
        ((EditText) input.findViewById(R.id.et_ui_input)).setText(code);
        // Confirm dismisses the dialog and hands on the text; the reply comes later, which is why
        // callers wait afterwards.
        input.findViewById(R.id.tv_ui_confirm).performClick();
    }

    // ---- shared with RefundsTabTest ----

    /** Gives the seed's 38 orders to the rider R1001 in this status: pages of 10, 10, 10 and 8. */
    static void giveAllOrders(Backend backend, int status) throws Exception {
        // The seed path is relative, so tests must run with the module root as the working
        // directory.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/backend/seed.json")).getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject order = backend.state().order(e.getAsJsonObject().get("OrderNo").getAsString());
            order.addProperty("orderStatu", status);
            order.addProperty("RiderUserID", "R1001");
        }
    }

    /** The number of rows, or -1 when an order is listed twice. */
    @SuppressWarnings("unchecked")
    static int distinctRows(RecyclerView list) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The cast assumes the tab's adapter is a MyAdapter of order beans; rows are told
            // apart by order number.
            seen.add(((MyAdapter<ListBean.OlistBean>) list.getAdapter()).getItem(i).getOrderNo());
        }
        // For example, 30 items with one order listed twice give 29 distinct numbers and return
        // -1, which no wait for a row count accepts.
        return seen.size() == list.getAdapter().getItemCount() ? seen.size() : -1;
    }
}
