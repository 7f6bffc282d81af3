/*
 * Exercises the main screen end to end against the test backend. It covers the four order tabs,
 * and going offline and back online from the toolbar and from the prompt's dialog. It also covers
 * position reports over SocketService, the 301 answer to an unknown token, the new-order sound,
 * and every side-panel entry down to logging out. The tests read the backend's record for rider
 * R1001 to see what the app sent. They follow started and stopped services through the shadow of
 * the Robolectric application.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.helper.HawkHelper;
import kxf.qs.android.model.SocketMsgModel;
import kxf.qs.android.service.SocketService;
import kxf.qs.android.ui.activity.SplashActivity;
import kxf.qs.android.ui.activity.login.LoginCaptchaActivity;
import kxf.qs.android.ui.activity.main.HealthUploadSuccessActivity;
import kxf.qs.android.ui.activity.main.HelathActivity;
import kxf.qs.android.ui.activity.main.IdCardStatusActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.order.EvaluationActivity;
import kxf.qs.android.ui.activity.order.MyIncomeActivity;
import kxf.qs.android.ui.activity.order.OrderStatisticsActivity;
import kxf.qs.android.ui.activity.setup.AvatarSettingActivity;
import kxf.qs.android.ui.activity.setup.FeedbackActivity;
import kxf.qs.android.ui.activity.setup.ModifyPhoneActivity;
import kxf.qs.android.ui.activity.setup.OrderSettingActivity;
import kxf.qs.android.ui.activity.setup.UploadIdActivity;
import kxf.qs.android.ui.fragment.MainListAFragment;
import kxf.qs.android.utils.PlayerUtils;

public class MainScreenTest extends AppTestBase {

    /**
     * The Robolectric application, whose shadow records started and stopped services, grants
     * permissions and hands out system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fourTabsGoingOfflineAndBackOnline() {
        login(PHONE);
        MainActivity main = launch(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"新任务", "待取货", "配送中", "退款单"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // While online the toolbar offers 下线, so seeing that text means the rider's state has
        // loaded as online.
        waitFor("online state", () -> visibleTexts(main).contains("下线"));
        // getNextStartedService consumes the entry, so later peekNextStartedService checks see
        // only services started after this one.
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The loop keeps the view of the last MainListAFragment among the fragments; with none,
        // tabA stays null and the list lookup below throws.
        View tabA = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabA = f instanceof MainListAFragment ? f.getView() : tabA;
        }
        RecyclerView orders = tabA.findViewById(R.id.rv_main_order);
        waitFor("new orders listed", () -> orders.getAdapter().getItemCount() > 0);

        // Tapping the right title while online sends the rider offline. The backend's IsOnline
        // drops to 0, SocketService is stopped and the tab shows its not-working prompt.
        rightTitle(main).performClick();
        waitForToast("您已下线");
        assertEquals(0, backend.state().rider("R1001").get("IsOnline").getAsInt());
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("您还没有开工\n无法接单哦", ((TextView) tabA.findViewById(R.id.tv_prompt)).getText().toString());
        assertTrue(tabA.findViewById(R.id.il_ts).isShown());

        // Tapping the order area while offline opens a dialog whose tv_ui_cancel button reads 上线.
        // Tapping that button sets IsOnline back to 1 and starts the service again.
        tabA.findViewById(R.id.ll_orders).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView goOnline = dialog.findViewById(R.id.tv_ui_cancel);
        assertEquals("上线", goOnline.getText().toString());
        goOnline.performClick();
        waitFor("back online", () -> backend.state().rider("R1001").get("IsOnline").getAsInt() == 1);
        // peekNextStartedService leaves the intent in place, so this only waits for a start
        // without consuming it.
        waitFor("service restarted", () -> shadowOf(app).peekNextStartedService() != null);

        // Each tab keeps its own custom view, so every title stays shown as the selection moves.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        assertTrue(visibleTexts(tabs).containsAll(Arrays.asList(titles)));
        assertTrue(tabs.getTabAt(1).getCustomView() != tabs.getTabAt(2).getCustomView());

        // An unknown token: the server's 301 reaches HttpCallBack.onFailure and is toasted.
        AppConfig.getInstance().setToken("bogus");
        rightTitle(main).performClick();
        waitForToast("登录过期");
        // The refused request leaves the rider online on the backend.
        assertEquals(1, backend.state().rider("R1001").get("IsOnline").getAsInt());
    }

    @Test
    public void positionGoesOverTheSocketWhileOnlineAndStopsWithTheOfflineMessage() throws Exception {
        // One second between periodic position reports, so that a report follows each fix quickly.
        Constant.SOCKET_TIME = 1;
        // Granted before the screen and the service start, so both run with location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login(PHONE);
        MainActivity main = launch(MainActivity.class, null);
        waitFor("service started", () -> shadowOf(app).peekNextStartedService() != null);
        // Threads alive now are recorded so that the idle-thread check at the end looks only at
        // threads created from here on.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        // The service is built from the intent the screen started it with. It is then driven
        // through onCreate and onStartCommand by hand.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 0);

        // The fix must reach the backend unchanged, because the latitude is compared with == and
        // the longitude with a delta of 0.
        locate(30.6012, 114.4021);
        waitFor("position reported", () -> lat() == 30.6012);
        assertEquals(114.4021, backend.state().rider("R1001").get("Lng").getAsDouble(), 0);

        // Going offline: only the Code-1000 message can carry the next position, as the
        // periodic report now waits a minute.
        Constant.SOCKET_TIME = 60;
        Thread.sleep(1500);
        // The position posted under code 111 is the one the offline message is then expected to
        // carry.
        EventBus.getDefault().post(new SocketMsgModel<>(111, new LatLng(30.7, 114.5)));
        rightTitle(main).performClick();
        waitForToast("您已下线");
        // Restored before the service is destroyed, so that any report after that would show up
        // well within the three-second wait below.
        Constant.SOCKET_TIME = 1;
        service.destroy();
        waitFor("offline message", () -> lat() == 30.7);

        // The service does not reconnect (a new connection would report within a second).
        backend.state().rider("R1001").addProperty("Lat", 0.0);
        Thread.sleep(3000);
        assertEquals(0.0, lat(), 0);

        // Nor does it leave idle socket threads or a periodic foreground notice behind.
        waitFor("idle socket threads to end", () -> Thread.getAllStackTraces().entrySet().stream()
                .noneMatch(t -> t.getKey().getName().startsWith("Socket-") && !before.contains(t.getKey())
                        && Arrays.toString(t.getValue()).contains("getTask")));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notices posted so far are cleared; two minutes of main-looper time must then post none.
        notices.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(0, shadowOf(notices).size());
    }

    @Test
    public void locationSocketAnswers301ForAnUnknownToken() {
        Constant.SOCKET_TIME = 1;
        // There is no login here; the bogus token is set directly, so the socket's answer is the
        // 301 error.
        AppConfig.getInstance().setToken("bogus");
        List<String> errors = new ArrayList<>();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        service.get().setReceiveMsgListener(new SocketService.ReceiveMsgListener() {
            @Override
            public void receive(String receive) {
            }

            @Override
            public void error(String error) {
                // The callback may arrive off the test thread, so the list is guarded by its own
                // monitor, and the wait below reads it under the same lock.
                synchronized (errors) {
                    errors.add(error);
                }
            }
        });
        service.startCommand(0, 0);
        waitFor("301", () -> {
            synchronized (errors) {
                return errors.contains("登录过期！");
            }
        });
        service.destroy();
    }

    @Test
    public void newOrderSoundPlaysWhenTheBackendTellsOfNewOrders() throws Exception {
        login(PHONE);
        // soundPool is private, so reflection reads it off the PlayerUtils singleton before the
        // screen starts, and its shadow records each sound played.
        Field pool = PlayerUtils.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(PlayerUtils.Companion.getInstance());
        launch(MainActivity.class, null);
        waitFor("new-order sound", () -> shadowOf(sounds).wasResourcePlayed(R.raw.rider_fresh_order));
    }

    @Test
    public void sidePanelOpensEveryScreenAndLogsOut() {
        HawkHelper.setTs("ty");
        // This second number logs in a rider whose health and identity entries lead to the upload
        // screens. PHONE's rider, further down, sees the status screens instead.
        login("13800138002");
        MainActivity fresh = launch(MainActivity.class, null);
        DrawerLayout drawer = fresh.findViewById(R.id.dl_main);
        ((android.view.ViewGroup) fresh.findViewById(R.id.tb_main)).getChildAt(0).performClick();
        waitFor("panel open", () -> {
            // computeScroll advances the drawer's opening on each poll so that isDrawerOpen can
            // turn true.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        assertTrue(visibleTexts(fresh).containsAll(java.util.Arrays.asList("我的收益", "订单统计", "骑手评价",
                "头像设置", "接单设置", "修改手机号", "意见反馈", "健康证", "身份认证", "退出登录")));
        int[] entries = {R.id.tv_menu_income, R.id.tv_menu_statistics, R.id.tv_menu_evaluation, R.id.tv_menu_avatar,
                R.id.tv_menu_order_setting, R.id.tv_menu_modify_phone, R.id.tv_menu_feedback,
                R.id.tv_menu_health, R.id.tv_menu_id_card};
        Class<?>[] screens = {MyIncomeActivity.class, OrderStatisticsActivity.class, EvaluationActivity.class,
                AvatarSettingActivity.class, OrderSettingActivity.class, ModifyPhoneActivity.class,
                FeedbackActivity.class, HelathActivity.class, UploadIdActivity.class};
        // entries and screens are parallel arrays: each menu entry must start the screen at the
        // same index.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), tap(fresh, entries[i]));
        }

        login(PHONE);
        MainActivity main = launch(MainActivity.class, null);
        waitFor("online state", () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(HealthUploadSuccessActivity.class.getName(), tap(main, R.id.tv_menu_health));
        assertEquals(IdCardStatusActivity.class.getName(), tap(main, R.id.tv_menu_id_card));

        // Logging out opens the login screen, clears the token, stops SocketService and finishes
        // the main screen.
        assertEquals(LoginCaptchaActivity.class.getName(), tap(main, R.id.tv_menu_logout));
        assertTrue(android.text.TextUtils.isEmpty(HawkHelper.getToken()));
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // With the token cleared, the splash screen finishes and hands over to the login screen.
        SplashActivity splash = launch(SplashActivity.class, null);
        waitFor("splash done", splash::isFinishing);
        assertEquals(LoginCaptchaActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the entry and names the screen that it started. */
    private static String tap(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        // Idling the main looper runs what the click posted. getNextStartedActivity then consumes
        // that start, so each call names a new screen, and it throws a NullPointerException if
        // nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static View rightTitle(MainActivity main) {
        // The right title is the toolbar's third child.
        return ((android.view.ViewGroup) main.findViewById(R.id.tb_main)).getChildAt(2);
    }

    private void locate(double lat, double lng) {
        // The fix is stamped with the current time and fed through the shadow LocationManager as a
        // GPS fix. Idling the main looper then delivers it to listeners running there.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private double lat() {
        // Reads the latitude the backend has stored for rider R1001, which is what the socket
        // tests compare against.
        return backend.state().rider("R1001").get("Lat").getAsDouble();
    }
}
