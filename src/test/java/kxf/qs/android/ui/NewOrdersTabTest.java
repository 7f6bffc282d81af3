/*
 * Tests the new-orders tab of the main screen against the test backend. It covers paging by
 * pulling up, grabbing orders and accepting transfers, the texts rows show, and failed and
 * repeated page loads. It also covers polling after the tab's view is gone and the offline prompt.
 * openTab sets the shared fields main, tab and rv, which rows, find, row and tapButtonAndWait
 * read, so each test calls it first. The static helpers drive the main looper by hand to fake
 * touches, time and the replies of background requests.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean.OlistBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;
import kxf.qs.android.ui.fragment.MainListAFragment;
import kxf.qs.android.utils.PlayerUtils;

public class NewOrdersTabTest extends AppTestBase {

    /**
     * Set by openTab; null until it has run.
     */
    private MainActivity main;
    private Fragment tab;
    private RecyclerView rv;

    /** Opens the main screen on the new-orders tab and waits for its first page. */
    private void openTab(boolean waitForRows) {
        main = launch(MainActivity.class, null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last MainListAFragment found; the list is then looked up in its view.
            tab = f instanceof MainListAFragment ? f : tab;
        }
        rv = tab.getView().findViewById(R.id.rv_main_order);
        if (waitForRows) {
            // A first page is taken to hold exactly ten rows.
            waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        }
    }

    @SuppressWarnings("unchecked")
    private List<OlistBean> rows() {
        // Read through the adapter on every call, so each reload shows up in the next call.
        return ((MyAdapter<OlistBean>) rv.getAdapter()).getData();
    }

    /**
     * Gives the index of the first row that matches; if no row matches, the test fails with an
     * AssertionError.
     */
    private int find(Predicate<OlistBean> p) {
        for (int i = 0; i < rows().size(); i++) {
            if (p.test(rows().get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such row");
    }

    private View row(int i) {
        // A holder exists only once its row is laid out, so the scroll is followed by a wait
        // before the view is taken.
        rv.scrollToPosition(i);
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Load more: pull up at the end of the list, as the refresh layout's listener is reached. */
    /** Scrolls the list to its end and drags a finger up over its refresh layout (load more). */
    static void pullUpAtTheEnd(RecyclerView list) {
        // Up to 100 steps of 10 ms main-looper time, one second in all, are given for the last row
        // to be bound; the drag is done even if it never is.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        for (int k = 0; k < 100 && list.findViewHolderForAdapterPosition(last) == null; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        pullUp((View) list.getParent());
    }

    static void pullUp(View srl) {
        // Worked example: for a 1000-pixel-high layout, the finger goes down at y=800, moves to
        // 770 and then to 400, and lifts there. The steps are 10 ms apart, so the content is
        // dragged up by 400 pixels. The events go straight to the layout's dispatchTouchEvent.
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        float y = srl.getHeight() * 0.8f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Lets the given time pass on the main looper, then a second for the replies of its requests. */
    static void pass(Duration time) {
        // Each of the hundred rounds advances the looper by 10 ms and also sleeps 10 ms of real
        // time. This way replies made on other threads can be posted and then run.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            SystemClock.sleep(10);
        }
    }

    private void tapButtonAndWait(int i, String toast) {
        // The order number is read before the tap because the list reloads afterwards.
        // ShadowToast.reset keeps an older toast with the same text from ending the wait.
        String no = rows().get(i).getOrderNo();
        ShadowToast.reset();
        row(i).findViewById(R.id.tv_btn).performClick();
        waitForToast(toast);
        // The wait is done when the list is refilled and the tapped order is no longer in it.
        waitFor("list reloaded", () -> rv.getAdapter().getItemCount() > 0
                && rows().stream().noneMatch(o -> o.getOrderNo().equals(no)));
    }

    @Test
    public void listLoadsMoreGrabsAcceptsTransferAndOpensDetails() {
        login(PHONE);
        openTab(true);
        // A direct query for new orders (orderStatu 1000), page 1, with the rider's id, token and
        // position from AppConfig. blockingFirst waits for the reply, which gives the total the
        // list should reach.
        ListPar par = new ListPar();
        par.setOrderStatu(1000);
        par.setPageIndex(1);
        par.setRiderUserID(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        par.setRiderLat(AppConfig.getInstance().getLat());
        par.setRiderLng(AppConfig.getInstance().getLng());
        int total = Api.getApi().getList(par).blockingFirst().getData().getTotalCount();
        // More than ten means there is a further page to load.
        assertTrue(total > 10);

        pullUpAtTheEnd(rv);
        // After one pull-up, the list must hold every row the backend counted.
        waitFor("next page", () -> rv.getAdapter().getItemCount() == total);

        // Accept a transfer another rider offers.
        int offer = find(o -> o.getOrderStatu() == 1002);
        String transferNo = rows().get(offer).getOrderNo();
        assertEquals("接受转单", ((TextView) row(offer).findViewById(R.id.tv_btn)).getText().toString());
        tapButtonAndWait(offer, "成功");
        assertEquals(1001, backend.state().orderStatus(transferNo));
        assertEquals("R1001", backend.state().order(transferNo).get("RiderUserID").getAsString());
        assertEquals("R1002", backend.state().order(transferNo).get("TransferFrom").getAsString());

        // Grab a new order.
        int fresh = find(o -> o.getOrderStatu() == 1000);
        String grabNo = rows().get(fresh).getOrderNo();
        assertEquals("抢单", ((TextView) row(fresh).findViewById(R.id.tv_btn)).getText().toString());
        tapButtonAndWait(fresh, "成功");
        assertEquals(1001, backend.state().orderStatus(grabNo));
        assertEquals("R1001", backend.state().order(grabNo).get("RiderUserID").getAsString());

        // Tapping a row opens the details screen of its kind.
        int errand = find(o -> o.get_OrderType() >= 21);
        row(errand).performClick();
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsRunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(rows().get(errand).getOrderNo(), run.getStringExtra("OrderNo"));
        int shop = find(o -> o.get_OrderType() == 1 || o.get_OrderType() == 7);
        row(shop).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows().get(shop).getOrderNo(), details.getStringExtra("OrderNo"));
    }

    @Test
    public void deliveryTimesAndAnOrderTakenByAnotherRider() {
        login(PHONE);
        openTab(true);
        // Minutes are shown as an estimate, a full time (a transfer's) as it is.
        int fresh = find(o -> o.getOrderStatu() == 1000);
        // The row wraps the minutes as 预计<minutes>分钟内.
        assertEquals("预计" + rows().get(fresh).getDeliveryTime() + "分钟内",
                ((TextView) row(fresh).findViewById(R.id.tv_time)).getText().toString());
        int offer = find(o -> o.getOrderStatu() == 1002);
        String full = rows().get(offer).getDeliveryTime();
        // The expected form is yyyy-MM-dd HH:mm:ss.
        assertTrue(full.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(full, ((TextView) row(offer).findViewById(R.id.tv_time)).getText().toString());
        // Down the list and back up, holders come back for other orders: an errand, or a purchase
        // the rider buys nearby, shows no address of the order its holder showed before.
        for (int k = 0; k < 20; k++) {
            // k runs from 0 to 19 and i goes from 0 to 9 and back: k=10 gives 9 and k=19 gives 0.
            // Holders used lower down are therefore rebound on the way up.
            int i = k < 10 ? k : 19 - k;
            OlistBean o = rows().get(i);
            String address = ((TextView) row(i).findViewById(R.id.tv_address)).getText().toString();
            if (o.get_OrderType() >= 21 && o.getHelpBuyAddressType() != 1) {
                // The order number is the failure message, so it names the row whose address was
                // wrong.
                assertEquals(o.getOrderNo(), "", address);
            }
        }

        String no = rows().get(fresh).getOrderNo();
        // Under the state object's lock, the order is made taken by R1002 on the backend while the
        // row still offers it. The grab that follows is refused, and the order stays with R1002.
        synchronized (backend.state()) {
            backend.state().order(no).addProperty("orderStatu", 1001);
            backend.state().order(no).addProperty("RiderUserID", "R1002");
        }
        tapButtonAndWait(fresh, "订单信息已取消或者已接单");
        assertEquals("R1002", backend.state().order(no).get("RiderUserID").getAsString());
    }

    @Test
    public void aFailedPageKeepsTheRowsAndComingBackReloadsTheFirstPage() {
        login(PHONE);
        openTab(true);
        String token = AppConfig.getInstance().getToken();
        // With an unknown token, the next page fails with 登录过期; once the load-more offset is back
        // to 0, the ten rows are still there.
        AppConfig.getInstance().setToken("expired");
        pullUpAtTheEnd(rv);
        waitForToast("登录过期");
        waitFor("load-more ended", () -> rv.getTranslationY() == 0);
        assertEquals(10, rows().size());
        // Pulling again asks for the same page.
        AppConfig.getInstance().setToken(token);
        pullUpAtTheEnd(rv);
        waitFor("next page", () -> rows().size() > 10);
        int loaded = rows().size();

        // To the next tab and back: the list starts again from the first page.
        ViewPager pager = main.findViewById(R.id.vp_main);
        // false skips the smooth scroll; leaving for tab 1 and coming back reloads tab 0 from its
        // first page, ten rows again.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        waitFor("reloaded", () -> rows().size() != loaded);
        assertEquals(10, rows().size());
    }

    @Test
    public void pollingStopsWithTheView() throws Exception {
        login(PHONE);
        openTab(true);
        // While the view is present, polling plays the new-order sound and creates a
        // text-to-speech instance. The instance is kept to tell a later announcement apart.
        ShadowSoundPool sound = sound();
        waitFor("new-order sound", () -> sound.wasResourcePlayed(R.raw.rider_fresh_order));
        waitFor("announcement", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech announced = ShadowTextToSpeech.getLastTextToSpeechInstance();

        // The pager lets the page's view go: a transfer offered afterwards plays no sound, once the
        // to-pick-up tab, still there, has announced it.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Plays are cleared so that only sounds after the detach count.
        sound.clearPlayed();
        synchronized (backend.state()) {
            // KX300102 becomes an order with status 1002.
            backend.state().order("KX300102").addProperty("orderStatu", 1002);
        }
        // TTS_TIME seconds of looper time let the next polling round come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constant.TTS_TIME));
        waitFor("announced", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != announced);
        // One more second for any late reply before checking that no sound was played.
        pass(Duration.ZERO);
        assertFalse(sound.wasResourcePlayed(R.raw.rider_fresh_order));
    }

    /** The new-order sound's pool. */
    static ShadowSoundPool sound() throws Exception {
        // Same reflective read as in MainScreenTest. It is returned as the shadow so callers can
        // check and clear the plays.
        Field pool = PlayerUtils.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(PlayerUtils.Companion.getInstance()));
    }

    @Test
    public void offlineRiderSeesThePromptAndGoesOnlineFromItsDialog() {
        // The rider is set offline on the backend before login loads its state.
        synchronized (backend.state()) {
            backend.state().rider("R1001").addProperty("IsOnline", 0);
        }
        login(PHONE);
        // No rows are expected, so openTab does not wait for a first page; a non-null head URL
        // marks the user data as fetched instead.
        openTab(false);
        waitFor("user fetched", () -> AppConfig.getInstance().getHeadUrl() != null);
        View prompt = tab.getView().findViewById(R.id.il_ts);
        assertTrue(prompt.isShown());
        assertEquals("您还没有开工\n无法接单哦", ((TextView) prompt.findViewById(R.id.tv_prompt)).getText().toString());
        assertEquals(0, rv.getAdapter().getItemCount());

        // The prompt's dialog button puts the rider online. The first page of ten then loads, the
        // prompt hides and the refresh layout shows.
        tab.getView().findViewById(R.id.ll_orders).performClick();
        TextView goOnline = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel);
        assertEquals("上线", goOnline.getText().toString());
        goOnline.performClick();
        waitFor("orders listed", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals(1, backend.state().rider("R1001").get("IsOnline").getAsInt());
        assertFalse(prompt.isShown());
        assertTrue(tab.getView().findViewById(R.id.ll_refresh).isShown());
    }
}
