/*
 * Drives the income, order statistics and ratings screens under Robolectric against a backend
 * whose state the tests edit directly before or between launches. Helpers read text and adapter
 * counts by view id, pick dates through the shared date dialog, and simulate drags on the refresh
 * layout to trigger a refresh or a load-more. deliverAllToday rewrites every seed order so that
 * paging can be exercised. The waits on row counts show the page sizes: 20 for the income list and
 * 10 for the statistics and ratings lists. loadMoreFailsThenAgain swaps the session token to force
 * one failed load-more before a retry, and the tests then check which page arrived.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.EvaluateListBean;
import kxf.qs.android.bean.MyorderlistBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.ui.activity.BrowserActivity;
import kxf.qs.android.ui.activity.order.EvaluationActivity;
import kxf.qs.android.ui.activity.order.MyIncomeActivity;
import kxf.qs.android.ui.activity.order.OrderStatisticsActivity;

/** Ratings, earnings and order statistics of the seed's rider R1001 (six delivered orders, eight ratings). */
public class EarningsTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        // Casts straight to TextView, so a missing id or a view of another type fails the test
        // with an exception rather than an assertion message.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int id) {
        // Counts adapter items, not attached child views; rows scrolled off screen still count, so
        // tests that need rows drawn also check getChildCount or view holders.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Picks a date in the DateDialog opened by clicking the view. */
    private static void chooseDate(Activity activity, int id, LocalDate date) {
        // The click must open the dialog synchronously, because the latest dialog is read right
        // after it.
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_ui_date)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // DatePicker months are zero-based, hence getMonthValue() - 1 above: month 6 of a
        // LocalDate is set as 5.
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
    }

    /** Drags a finger over the refresh layout by dy (down: refresh, up: load more). */
    private void pull(View layout, float dy) {
        // All events share the down time t; each move is 16 ms after the last, so the gesture
        // spans ten frame-like steps.
        long t = SystemClock.uptimeMillis();
        // Starts from the layout's centre, which needs the layout to be measured; a zero-size
        // layout gives x = y = 0.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves split dy evenly: with dy = -400 each step moves 40 pixels up and the last ends
        // at y - 400.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The up event comes 200 ms after the down, at the full offset, ending the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Counts what the list's adapter announces: {data set changes, rows inserted}. */
    static int[] watch(RecyclerView list) {
        // seen[0] counts whole-dataset notifications and seen[1] sums the item counts of insert
        // notifications; the returned array keeps filling as the adapter notifies.
        int[] seen = new int[2];
        // Only notifications after registration are counted, so callers register just before the
        // action they measure.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen[0]++;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // Adds count rather than 1: one insert of 18 rows and 18 single inserts both give
                // 18.
                seen[1] += count;
            }
        });
        return seen;
    }

    /** Gives R1001 all 38 seed orders, delivered today a minute apart, newest first; returns their numbers in list order. */
    private List<String> deliverAllToday() throws Exception {
        // Order numbers are kept in seed-file order, which is also the expected list order because
        // the times count down.
        List<String> nos = new ArrayList<>();
        // The seed file supplies only the order numbers; the edits go to the live backend state
        // objects that order(...) returns.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/backend/seed.json")).getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject order = backend.state().order(e.getAsJsonObject().get("OrderNo").getAsString());
            // Status 3 and rider R1001 put each order among that rider's delivered ones, as the
            // 38-order totals in the tests show.
            order.addProperty("orderStatu", 3);
            order.addProperty("RiderUserID", "R1001");
            // Minute is 59 minus the index: the first order gets 12:59, the second 12:58, down to
            // 12:22 for the 38th, so seed order equals newest-first order.
            order.addProperty("DistributionTime", LocalDate.now() + String.format(" 12:%02d:00", 59 - nos.size()));
            nos.add(order.get("OrderNo").getAsString());
        }
        return nos;
    }

    /**
     * Unchecked cast: the adapter must be a MyAdapter whose items are T, or the caller gets a
     * ClassCastException when it uses the result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T item(Activity activity, int id, int position) {
        return ((MyAdapter<T>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getItem(position);
    }

    /** Pulls up at the end of the list's rows with the session expired, waits for the error, then pulls up again with it back. */
    private void loadMoreFailsThenAgain(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Scrolls to the last loaded row; the wait below makes sure that row is bound before the
        // upward pull.
        list.scrollToPosition(rows - 1);
        waitFor("at the end", () -> list.findViewHolderForAdapterPosition(rows - 1) != null);
        // Keeps the real token so it can be restored after the failure.
        String token = AppConfig.getInstance().getToken();
        // The backend rejects this token, so the next load-more fails with the toast that
        // waitForToast below waits for.
        AppConfig.getInstance().setToken("expired");
        // Pulls on the refresh layout, not the list; srl_main_order is looked up on whichever
        // screen is passed in, so each screen using this helper must have that id.
        pull(activity.findViewById(R.id.srl_main_order), -400);
        waitForToast("登录过期");
        // Restoring the token before idling gives the second pull a valid session.
        AppConfig.getInstance().setToken(token);
        // Advancing the main looper by a second lets work posted after the failure run before the
        // second pull; the tests then check that this pull brought the page that failed, not the
        // one after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(activity.findViewById(R.id.srl_main_order), -400);
    }

    @Test
    public void ratingsShowGradesAndFilterByStars() {
        login(PHONE);
        EvaluationActivity ratings = launch(EvaluationActivity.class, null);
        // Both conditions are awaited together so that neither the list nor the score assertions
        // below can race the load.
        waitFor("ratings", () -> rows(ratings, R.id.ry_evaluation) == 8 && text(ratings, R.id.tv_total_score).equals("4"));
        assertEquals("4", text(ratings, R.id.tv_service));
        assertEquals("4", text(ratings, R.id.tv_speed));
        assertEquals(4f, ((RatingBar) ratings.findViewById(R.id.rb_star)).getRating(), 0f);

        // rb_two filters to four stars (2 rows), rb_three to five stars (4 rows) and rb_one back
        // to all 8; the ids do not match the star counts.
        ratings.findViewById(R.id.rb_two).performClick();
        waitFor("four stars", () -> rows(ratings, R.id.ry_evaluation) == 2);
        // The row count can change before rows are drawn, so a text from a four-star row is
        // awaited on screen as well.
        waitFor("a four-star row", () -> visibleTexts(ratings).contains("准时送达，餐还是热的"));
        ratings.findViewById(R.id.rb_three).performClick();
        waitFor("five stars", () -> rows(ratings, R.id.ry_evaluation) == 4);
        ratings.findViewById(R.id.rb_one).performClick();
        waitFor("all", () -> rows(ratings, R.id.ry_evaluation) == 8);
    }

    @Test
    public void earningsOverADateRange() {
        login(PHONE);
        MyIncomeActivity income = launch(MyIncomeActivity.class, null);
        // Seed totals for R1001: six orders worth 46.3.
        waitFor("totals", () -> text(income, R.id.tv_all_num).equals("6"));
        assertEquals("46.3", text(income, R.id.tv_all_price));

        // Only the start date is set; from five days ago the range holds 4 of the six orders,
        // worth 28.3.
        LocalDate from = LocalDate.now().minusDays(5);
        chooseDate(income, R.id.tv_calendar, from);
        // The picked date shows in the field in ISO form, as LocalDate.toString gives it.
        assertEquals(from.toString(), text(income, R.id.tv_calendar));
        waitFor("range", () -> text(income, R.id.tv_delivery_num).equals("4") && rows(income, R.id.rl_income) == 4);
        assertEquals("28.3", text(income, R.id.tv_expected_num));
        waitFor("rows shown", () -> visibleTexts(income).contains("KX500101"));

        // an empty range (from after to): the empty view, no rows left on screen
        chooseDate(income, R.id.tv_calendar, LocalDate.now().plusDays(1));
        waitFor("empty", () -> income.findViewById(R.id.il_ts).getVisibility() == View.VISIBLE);
        assertEquals("0", text(income, R.id.tv_delivery_num));
        assertEquals(0, rows(income, R.id.rl_income));
        // An adapter count of 0 is not enough: the test also waits until the RecyclerView has
        // dropped its child views.
        waitFor("rows cleared", () -> ((ViewGroup) income.findViewById(R.id.rl_income)).getChildCount() == 0);
    }

    @Test
    public void earningsLoadMoreAppendsTheWholePage() throws Exception {
        deliverAllToday(); // pages of 20 and 18
        login(PHONE);
        MyIncomeActivity income = launch(MyIncomeActivity.class, null);
        RecyclerView list = income.findViewById(R.id.rl_income);
        // Waits for child views too, so that scrollToPosition acts on a laid-out list.
        waitFor("first page", () -> rows(income, R.id.rl_income) == 20 && list.getChildCount() > 0);
        // The delivery count is the full 38 while only 20 rows are loaded, so the header total
        // does not come from the list size.
        assertEquals("38", text(income, R.id.tv_delivery_num));
        list.scrollToPosition(19);
        waitFor("at the end", () -> list.findViewHolderForAdapterPosition(19) != null);
        // Registered after the first page so only the load-more is counted; 18 inserted rows means
        // the whole second page was appended.
        int[] seen = watch(list);
        pull(income.findViewById(R.id.srl_main_order), -400);
        waitFor("second page", () -> rows(income, R.id.rl_income) == 38);
        assertEquals(18, seen[1]);
        // Scrolling to index 37 checks that the appended rows can be bound, not just counted.
        list.scrollToPosition(37);
        waitFor("last row shown", () -> list.findViewHolderForAdapterPosition(37) != null);
    }

    @Test
    public void earningsNewDatesStartAgainFromTheFirstPage() throws Exception {
        List<String> nos = deliverAllToday();
        login(PHONE);
        MyIncomeActivity income = launch(MyIncomeActivity.class, null);
        RecyclerView list = income.findViewById(R.id.rl_income);
        // Each pair is {date field, day offset from today}: first tv_calendar2 set to tomorrow,
        // then tv_calendar set to yesterday; both picks keep today's 38 orders in range.
        int[][] picks = {{R.id.tv_calendar2, 1}, {R.id.tv_calendar, -1}};
        for (int[] pick : picks) {
            // On the second pass this wait is met by the first page of the range picked in the
            // first pass.
            waitFor("first page", () -> rows(income, R.id.rl_income) == 20 && list.getChildCount() > 0);
            list.scrollToPosition(19);
            waitFor("at the end", () -> list.findViewHolderForAdapterPosition(19) != null);
            pull(income.findViewById(R.id.srl_main_order), -400);
            waitFor("second page", () -> rows(income, R.id.rl_income) == 38);
            // Picking a date after two pages are loaded must reset paging: the list drops back to
            // 20 rows and its first row is again the newest order.
            chooseDate(income, pick[0], LocalDate.now().plusDays(pick[1]));
            waitFor("first page of the new range", () -> rows(income, R.id.rl_income) == 20);
            assertEquals(nos.get(0), EarningsTest.<MyorderlistBean.MyIncomeOrdersBean>item(income, R.id.rl_income, 0).getOrderNo());
        }
    }

    @Test
    public void loadMoreAfterAFailureAsksForTheSamePage() throws Exception {
        List<String> nos = deliverAllToday();
        login(PHONE);
        MyIncomeActivity income = launch(MyIncomeActivity.class, null);
        waitFor("first page", () -> rows(income, R.id.rl_income) == 20);
        // The failed load-more must not advance the page: after the retry, row 20 must be
        // nos.get(20), the first order of page two.
        loadMoreFailsThenAgain(income, R.id.rl_income, 20);
        waitFor("second page", () -> rows(income, R.id.rl_income) == 38);
        assertEquals(nos.get(20), EarningsTest.<MyorderlistBean.MyIncomeOrdersBean>item(income, R.id.rl_income, 20).getOrderNo());

        // Statistics page by 10, so after the failed and retried load-more, row 10 must be the
        // eleventh newest order.
        OrderStatisticsActivity stats = launch(OrderStatisticsActivity.class, null);
        waitFor("statistics", () -> rows(stats, R.id.recycler_view) == 10);
        loadMoreFailsThenAgain(stats, R.id.recycler_view, 10);
        waitFor("statistics page 2", () -> rows(stats, R.id.recycler_view) == 20);
        assertEquals(nos.get(10), EarningsTest.<MyorderlistBean.MyIncomeOrdersBean>item(stats, R.id.recycler_view, 10).getOrderNo());

        // 24 ratings, the 16 added newest
        Field field = backend.state().getClass().getDeclaredField("ratings");
        // ratings is a private field of the backend state, read by reflection; field.get returns
        // the live list, so rows added to it reach the backend.
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<JsonObject> ratings = (List<JsonObject>) field.get(backend.state());
        for (int i = 0; i < 16; i++) {
            // Each copy starts from the first seed rating and then gets its own text and time.
            JsonObject rating = ratings.get(0).deepCopy();
            rating.addProperty("Evaluation", "评价" + i);
            // Times count down from second 59, so copy 0 is newest and copy i sits at list
            // position i; 16 copies plus the 8 seed ratings make 24, three pages of 10.
            rating.addProperty("CreateTime", String.format("2099-01-01 00:00:%02d", 59 - i));
            ratings.add(rating);
        }
        EvaluationActivity evaluation = launch(EvaluationActivity.class, null);
        waitFor("ratings", () -> rows(evaluation, R.id.ry_evaluation) == 10);
        loadMoreFailsThenAgain(evaluation, R.id.ry_evaluation, 10);
        waitFor("ratings page 2", () -> rows(evaluation, R.id.ry_evaluation) == 20);
        // Row 10 must be copy 10, the first row of page two, so the retry fetched the page that
        // failed.
        assertEquals("评价10", EarningsTest.<EvaluateListBean.ListBean>item(evaluation, R.id.ry_evaluation, 10).getEvaluation());
    }

    @Test
    public void statisticsAndTheirHelpPage() throws Exception {
        login(PHONE);
        OrderStatisticsActivity stats = launch(OrderStatisticsActivity.class, null);
        // R1001 has six delivered orders in the seed.
        waitFor("statistics", () -> text(stats, R.id.tv_all_num).equals("6") && rows(stats, R.id.recycler_view) == 6);
        int today = 0;
        int month = 0;
        // The six seed orders of R1001; the expected day and month counts come from their stored
        // delivery times rather than fixed numbers, so the assertions follow the times in the
        // seed.
        for (String no : new String[]{"KX500101", "KX500102", "KX500701", "KX502101", "KX502201", "KX502301"}) {
            String date = backend.state().order(no).get("DistributionTime").getAsString();
            today += date.startsWith(LocalDate.now().toString()) ? 1 : 0;
            // The first seven characters of an ISO date are year and month, so this counts the
            // orders of the current month.
            month += date.startsWith(LocalDate.now().toString().substring(0, 7)) ? 1 : 0;
        }
        assertEquals(String.valueOf(today), text(stats, R.id.tv_day_num));
        assertEquals(String.valueOf(month), text(stats, R.id.tv_month_num));

        ViewGroup bar = stats.findViewById(R.id.textView5);
        // The help entry is taken as the last child of the title bar.
        TextView help = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("统计说明", help.getText().toString());
        help.performClick();
        // The intent is read before launching so its url extra can be compared with what the
        // browser loads.
        String url = shadowOf(stats).peekNextStartedActivity().getStringExtra("url");
        assertEquals("http://localhost:" + backend.httpPort() + "/web/tjShuoming.html?type=ios&contents=1", url);
        Activity browser = launchNext(stats);
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        // Fetches the help page from the backend as well and checks that it holds the same title;
        // the \A delimiter reads the whole stream as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("统计说明"));
        }
    }

    @Test
    public void statisticsRefreshedToNothingClearTheRows() {
        login(PHONE);
        OrderStatisticsActivity stats = launch(OrderStatisticsActivity.class, null);
        RecyclerView list = stats.findViewById(R.id.recycler_view);
        waitFor("rows shown", () -> list.getChildCount() > 0 && visibleTexts(stats).contains("KX500101"));
        login("13800138002"); // the session is now a new rider with no orders
        // Registered after the new login so only the refresh is counted.
        int[] seen = watch(list);
        // A positive dy drags down, which refreshes.
        pull(stats.findViewById(R.id.srl_main_order), 400);
        waitFor("empty", () -> stats.findViewById(R.id.il_ts).getVisibility() == View.VISIBLE);
        assertEquals("0", text(stats, R.id.tv_all_num));
        // Exactly one onChanged: the empty result is applied in a single whole-dataset
        // notification.
        assertEquals(1, seen[0]);
        waitFor("rows cleared", () -> list.getChildCount() == 0);
    }
}
