/*
 * Robolectric tests drive the main screen's second page, the list of orders a rider has taken,
 * against the fake backend from AppTestBase. Each test calls open, which logs in, launches the
 * screen and waits until a given order is listed. The tests then click buttons in rows and poll
 * backend order statuses and the list with waitFor, because every reload is asynchronous. The
 * tests treat status 53 as picked up and 1002 as offered for transfer. The static helpers chain:
 * row finds the order through position, scrolls to it and idles the main looper until its holder
 * is laid out, and click reads the intents started by the activity that open stores in main.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.main.PhotoUploadActivity;
import kxf.qs.android.ui.fragment.MainListBFragment;

/** The to-pick-up tab of the main screen (orders taken: 1001, buying: 1003). */
public class PickUpTabTest extends AppTestBase {

    /**
     * Set by open and used by click to read the intents the screen starts, so open must run before
     * any click through it.
     */
    private MainActivity main;

    @Test
    public void confirmsShopPickupAndRunsAPurchaseToItsPhotoProof() {
        RecyclerView list = open(PHONE, "KX300101");
        View shop = row(list, "KX300101");
        assertEquals("确认取货", text(shop.findViewById(R.id.tv_btn_confirm)));
        shop.findViewById(R.id.tv_btn_confirm).performClick();
        // Confirming a shop pickup changes the status and triggers a reload that drops the row, so
        // both are awaited rather than asserted at once.
        waitFor("picked up", () -> backend.state().orderStatus("KX300101") == 53);
        waitFor("row gone", () -> position(list, "KX300101") < 0);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // A purchase order uses the same confirm button, and the button's label follows the
        // order's status.
        View buy = row(list, "KX302301");
        assertEquals("开始采购", text(buy.findViewById(R.id.tv_btn_confirm)));
        buy.findViewById(R.id.tv_btn_confirm).performClick();
        waitFor("buying", () -> backend.state().orderStatus("KX302301") == 1003);
        // The row is looked up again on each poll, because the reload may bind the order to a
        // different holder.
        waitFor("purchase can finish", () -> "采购完成".equals(text(row(list, "KX302301").findViewById(R.id.tv_btn_confirm))));
        // Finishing a purchase, and picking up an errand, go to the pickup photos.
        for (String no : new String[]{"KX302301", "KX302101"}) {
            // Each click drains intents started earlier, so the returned intent belongs to this
            // click alone.
            Intent photos = click(main, row(list, no).findViewById(R.id.tv_btn_confirm));
            assertEquals(PhotoUploadActivity.class.getName(), photos.getComponent().getClassName());
            assertEquals(no, photos.getStringExtra("orderNo"));
        }
        // Opening the photo screen changes no status: the purchase stays buying and the errand
        // stays taken.
        assertEquals(1003, backend.state().orderStatus("KX302301"));
        assertEquals(1001, backend.state().orderStatus("KX302101"));
    }

    @Test
    public void offersAnOrderForTransferWhileItsCountdownRuns() {
        RecyclerView list = open(PHONE, "KX300101");
        // Taken 3 minutes ago, transferable for 10: the row counts down what is left.
        long taken = LocalDateTime.parse(backend.state().order("KX300101").get("ReceivingTime").getAsString(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The label reads minutes:seconds; for example, taken 180 s ago gives left = 600 − 180 =
        // 420, shown as 7:00, and a drift of up to 2 s between the label's tick and this poll is
        // accepted.
        waitFor("countdown", () -> {
            Matcher shown = Pattern.compile("(\\d+):(\\d\\d)可转单").matcher(text(row(list, "KX300101").findViewById(R.id.tv_price)));
            long left = 600 - (System.currentTimeMillis() / 1000 - taken);
            return shown.matches() && Math.abs(Long.parseLong(shown.group(1)) * 60 + Long.parseLong(shown.group(2)) - left) <= 2;
        });
        offer(list, "KX300101");
        waitFor("offered", () -> backend.state().orderStatus("KX300101") == 1002);
        waitFor("row gone", () -> position(list, "KX300101") < 0);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferIsRefusedPastItsWindowOrOverTheDailyLimit() {
        RecyclerView list = open(PHONE, "KX300701");
        // Taken 15 minutes ago: no countdown, and the server refuses.
        assertEquals(View.INVISIBLE, row(list, "KX300701").findViewById(R.id.tv_price).getVisibility());
        offer(list, "KX300701");
        waitForToast("已超过可转单时间");
        // Each offer must finish and reload the list before the next one, and after these three
        // the next offer is refused with the daily-limit toast.
        for (String no : new String[]{"KX300101", "KX302101", "KX302201"}) {
            offer(list, no);
            // The list reloads before the next offer (the dialog resolves its row when confirmed).
            waitFor(no + " offered", () -> backend.state().orderStatus(no) == 1002 && position(list, no) < 0);
        }
        offer(list, "KX302301");
        waitForToast("超过单日最高转单量 ");
        // Neither refusal changed a status: both orders remain taken.
        assertEquals(1001, backend.state().orderStatus("KX302301"));
        assertEquals(1001, backend.state().orderStatus("KX300701"));
    }

    @Test
    public void callsNavigatesAndAnnouncesNewOrders() {
        // The tab speaks when setLanguage(Locale.CHINESE) answers LANG_AVAILABLE (Chinese, another country).
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        RecyclerView list = open(PHONE, "KX300101");
        row(list, "KX300101").findViewById(R.id.tv_btn_contact).performClick();
        // The contact dialog names whose number it holds; clicking its entry dials that number and
        // closes the dialog.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("商家", text(call.findViewById(R.id.tv_user)));
        Intent dial = click(main, call.findViewById(R.id.linearLayout));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02787654321", dial.getDataString());
        assertFalse(call.isShowing());
        // A purchase has only the customer's number.
        row(list, "KX302301").findViewById(R.id.tv_btn_contact).performClick();
        Dialog run = ShadowDialog.getLatestDialog();
        assertEquals("tel:13800001111", click(main, run.findViewById(R.id.linearLayout2)).getDataString());

        // The two navigation icons open the map at the shop and at the customer, with coordinates
        // compared to within 1e-9.
        assertPlace(click(main, row(list, "KX300101").findViewById(R.id.iv_navigation_name)), 30.56, 114.33);
        assertPlace(click(main, row(list, "KX300101").findViewById(R.id.iv_navigation_home)), 30.529, 114.358);

        // The speech engine is created later by the tab's announcement timer, so the test waits
        // for it and then fires its init callback with SUCCESS so that the tab speaks.
        waitFor("announcement", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The order counts in the sentence come from the backend's seeded orders for this rider.
        assertEquals("您有8个新订单，5个转单，请及时查看", tts.getLastSpokenText());
    }

    @Test
    public void confirmingTheLastOrderEmptiesTheList() {
        // Logs in as a second rider, whose listed order KX300102 is the one this test confirms.
        RecyclerView list = open("13800138001", "KX300102");
        row(list, "KX300102").findViewById(R.id.tv_btn_confirm).performClick();
        waitFor("picked up", () -> backend.state().orderStatus("KX300102") == 53);
        // The adapter empties first and the drawn rows leave afterwards, so each is awaited on its
        // own.
        waitFor("list empty", () -> list.getAdapter().getItemCount() == 0);
        waitFor("rows off the screen", () -> list.getChildCount() == 0);
        // The empty prompt is searched from two levels above the list, where it sits beside it.
        assertTrue(visibleTexts((View) list.getParent().getParent()).contains("暂无订单信息"));
    }

    @Test
    public void aRowTakenOverByAnotherOrderKeepsOnlyItsOwnCountdown() {
        // KX300101 comes first with 30 s left to transfer it, KX302201 second with 5 minutes.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Order data is edited under the state's lock so that no backend request sees a
        // half-edited order.
        synchronized (backend.state()) {
            // Taken 570 s ago leaves 600 − 570 = 30 s of transfer window.
            backend.state().order("KX300101").addProperty("ReceivingTime", LocalDateTime.now().minusSeconds(570).format(f));
            // Delivery due in 1 minute, against 2 minutes for KX302201, puts KX300101 first in the
            // list.
            backend.state().order("KX300101").addProperty("DeliveryTime", LocalDateTime.now().plusMinutes(1).format(f));
            backend.state().order("KX302201").addProperty("DeliveryTime", LocalDateTime.now().plusMinutes(2).format(f));
        }
        RecyclerView list = open(PHONE, "KX300101");
        row(list, "KX300101").findViewById(R.id.tv_btn_confirm).performClick();
        waitFor("picked up", () -> position(list, "KX300101") < 0);
        // KX302201 now shows in the row KX300101 had; the ending countdown of KX300101 must not
        // hide its transfer label.
        NewOrdersTabTest.pass(Duration.ofSeconds(40));
        // After 40 s the 30 s countdown of KX300101 has ended; the reused row must still show
        // KX302201's label.
        assertEquals(View.VISIBLE, row(list, "KX302201").findViewById(R.id.tv_price).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedPageKeepsTheRowsAndATransferReloadsTheFirstPage() {
        // Five more orders taken make two pages.
        synchronized (backend.state()) {
            // Five more taken orders bring the list to 11, one more than a 10-row page.
            for (String no : new String[]{"KX400101", "KX400701", "KX402101", "KX402201", "KX402301"}) {
                backend.state().order(no).addProperty("orderStatu", 1001);
            }
        }
        RecyclerView list = open(PHONE, "KX300101");
        String token = AppConfig.getInstance().getToken();
        // An expired token makes the load-more request fail with the login-expired toast.
        AppConfig.getInstance().setToken("expired");
        NewOrdersTabTest.pullUpAtTheEnd(list);
        waitForToast("登录过期");
        // The list's translation returning to 0 marks the end of the pull-up animation.
        waitFor("load-more ended", () -> list.getTranslationY() == 0);
        // The failed page leaves the first page's 10 rows untouched.
        assertEquals(10, list.getAdapter().getItemCount());
        AppConfig.getInstance().setToken(token);
        NewOrdersTabTest.pullUpAtTheEnd(list);
        waitFor("next page", () -> list.getAdapter().getItemCount() == 11);

        // Down the list and back up, holders come back for other orders and show only their own.
        for (int k = 0; k < 22; k++) {
            ListBean.OlistBean o = ((MyAdapter<ListBean.OlistBean>) list.getAdapter()).getItem(k < 11 ? k : 21 - k);
            View row = row(list, o.getOrderNo());
            // Types 21 and above show no phone, and show the user address only when the help-buy
            // address type is 1.
            if (o.get_OrderType() >= 21) {
                assertEquals(o.getOrderNo(), "", text(row.findViewById(R.id.tv_phone)));
                assertEquals(o.getOrderNo(), o.getHelpBuyAddressType() == 1 ? o.getUserAddress() : "", text(row.findViewById(R.id.tv_address)));
            }
            // The extra-time view is shown exactly when the time text ends in the minutes unit.
            assertEquals(o.getOrderNo(), text(row.findViewById(R.id.tv_time)).endsWith("分钟"), row.findViewById(R.id.tv_time_duoyu).isShown());
        }

        // An offer reloads from the first page, so 11 − 1 orders remain and the first page holds
        // 10.
        offer(list, "KX300101");
        waitFor("offered", () -> backend.state().orderStatus("KX300101") == 1002);
        waitFor("reloaded", () -> position(list, "KX300101") < 0);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void announcementsReleaseTheirEngineAndStopWithTheView() throws Exception {
        open(PHONE, "KX300101");
        waitFor("announcement", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        synchronized (backend.state()) {
            // A newly offered order gives the next announcement something new to say.
            backend.state().order("KX300102").addProperty("orderStatu", 1002);
        }
        // Advancing the clock by Constant.TTS_TIME seconds runs the announcement timer once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constant.TTS_TIME));
        waitFor("next announcement", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != first);
        // The earlier engine must be shut down when the next announcement creates a new one.
        assertTrue(shadowOf(first).isShutdown());

        // The pager lets the page's view go: a transfer offered afterwards is not announced, once
        // the new-orders tab, still there, has sounded it.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainListBFragment).findFirst().get();
        // Detaching the tab drops its view, as the pager does with a page it lets go.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Reset clears the last engine, so a null at the end means no new engine was made.
        ShadowTextToSpeech.reset();
        ShadowSoundPool sound = NewOrdersTabTest.sound();
        sound.clearPlayed();
        synchronized (backend.state()) {
            backend.state().order("KX500103").addProperty("orderStatu", 1002);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constant.TTS_TIME));
        // The new-orders tab still plays its sound for the transfer, which shows that the timer
        // ran.
        waitFor("sounded", () -> sound.wasResourcePlayed(R.raw.rider_fresh_order));
        NewOrdersTabTest.pass(Duration.ZERO);
        // No engine was created after reset, so the detached tab stayed silent.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private RecyclerView open(String phone, String listed) {
        login(phone);
        main = launch(MainActivity.class, null);
        RecyclerView list = tab(main, MainListBFragment.class, 1);
        // The first load is asynchronous, so this waits for the given order before returning.
        waitFor(listed + " listed", () -> position(list, listed) >= 0);
        return list;
    }

    private void offer(RecyclerView list, String orderNo) {
        row(list, orderNo).findViewById(R.id.tv_price).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog is identified by its question text before the test confirms it.
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("您是否确认将此订单转让出去？"));
        ask.findViewById(R.id.tv_ui_confirm).performClick();
    }

    // ---- shared with DeliveringTabTest ----

    /** Shows the main screen's tab and returns its order list. */
    static RecyclerView tab(MainActivity main, Class<? extends Fragment> type, int index) {
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(index, false);
        // The first attached fragment of the given type wins, and an AssertionError is thrown when
        // none is found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_main_order);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not in the main screen");
    }

    @SuppressWarnings("unchecked")
    static int position(RecyclerView list, String orderNo) {
        MyAdapter<ListBean.OlistBean> adapter = (MyAdapter<ListBean.OlistBean>) list.getAdapter();
        // This is a linear scan of the adapter's items; it returns −1 when the order is absent,
        // which the waits use to detect a removed row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (orderNo.equals(adapter.getItem(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    /** The row showing the order, laid out on screen. */
    static View row(RecyclerView list, String orderNo) {
        int i = position(list, orderNo);
        assertTrue(orderNo + " listed", i >= 0);
        // Scrolling only requests a layout, so the looper is idled in 10 ms steps, at most 100
        // times (1 s), until the holder exists; if it is still missing, the last line throws.
        list.scrollToPosition(i);
        for (int k = 0; k < 100 && list.findViewHolderForAdapterPosition(i) == null; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks the view and returns the activity it started. */
    static Intent click(Activity host, View view) {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drop what was started before
        }
        view.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        return started;
    }

    static void assertPlace(Intent map, double lat, double lng) {
        assertEquals(BikeMapActivity.class.getName(), map.getComponent().getClassName());
        // A missing extra falls back to 0, which fails against these non-zero coordinates.
        assertEquals(lat, map.getDoubleExtra("Lat", 0), 1e-9);
        assertEquals(lng, map.getDoubleExtra("Lng", 0), 1e-9);
    }

    static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
