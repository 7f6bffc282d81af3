/*
 * Robolectric tests cover the refunds tab of the main screen, where a rider refuses or accepts
 * refund requests held by the fake backend. openTab must run first, because it fills the tabs, tab
 * and rv fields that every other helper reads. Each tap waits until the reloaded list no longer
 * holds the handled order; the paging helpers expect 10 rows per page and a restart from page 1
 * after any action.
 */
package kxf.qs.android.ui;

import static kxf.qs.android.ui.DeliveringTabTest.distinctRows;
import static kxf.qs.android.ui.DeliveringTabTest.giveAllOrders;
import static kxf.qs.android.ui.EarningsTest.watch;
import static kxf.qs.android.ui.NewOrdersTabTest.pullUpAtTheEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean.OlistBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.fragment.MainListDFragment;

public class RefundsTabTest extends AppTestBase {

    private TabLayout tabs;
    private Fragment tab;
    private RecyclerView rv;

    /** Logs in, opens the refunds tab by its title and waits for the rider's refunds. */
    private void openTab() {
        login(PHONE);
        MainActivity main = launch(MainActivity.class, null);
        tabs = main.findViewById(R.id.tl_main);
        // The title is checked before the click, so a reordered tab set fails here.
        assertEquals("退款单", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).view.performClick();
        // The last attached MainListDFragment is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MainListDFragment ? f : tab;
        }
        rv = tab.getView().findViewById(R.id.rv_main_order);
        // Both the data and at least one drawn row are awaited, so row lookups can succeed.
        waitFor("refunds listed", () -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
    }

    @SuppressWarnings("unchecked")
    private List<OlistBean> rows() {
        return ((MyAdapter<OlistBean>) rv.getAdapter()).getData();
    }

    private View row(int i) {
        rv.scrollToPosition(i);
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a button of the first row; the wait dialog shows until the list has been reloaded without it. */
    private String tapFirst(int button) {
        // The size is taken before the tap, so the reload is expected to shrink the list by
        // exactly one.
        int before = rows().size();
        String no = rows().get(0).getOrderNo();
        row(0).findViewById(button).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The rows drawn follow the list: none once it is empty.
        waitFor("row gone", () -> rows().size() == before - 1
                && (before == 1 ? rv.getChildCount() == 0 : rv.findViewHolderForAdapterPosition(0) != null));
        // The wait dialog closes only after the reload.
        assertFalse(wait.isShowing());
        assertTrue(rows().stream().noneMatch(o -> o.getOrderNo().equals(no)));
        return no;
    }

    @Test
    public void refuseAndAcceptARefund() {
        openTab();
        // In this tab the contact button refuses the refund.
        String refused = tapFirst(R.id.tv_btn_contact);
        assertEquals("拒绝", backend.state().order(refused).get("RefundResult").getAsString());
        // A refused order returns to the status recorded in RefundFrom.
        assertEquals(backend.state().order(refused).get("RefundFrom").getAsInt(), backend.state().orderStatus(refused));

        String accepted = tapFirst(R.id.tv_btn_confirm);
        assertEquals("同意", backend.state().order(accepted).get("RefundResult").getAsString());
        assertEquals(4, backend.state().orderStatus(accepted));
    }

    @Test
    public void refundHandledElsewhereToastsAndTheLastOneEmptiesTheList() {
        openTab();
        String no = rows().get(0).getOrderNo();
        synchronized (backend.state()) {
            // Marks the refund as already agreed, as if someone else had handled it.
            backend.state().order(no).addProperty("RefundResult", "同意");
        }
        row(0).findViewById(R.id.tv_btn_confirm).performClick();
        waitForToast("退款订单不存在或已处理");

        // Accepting the others reloads the list without the one handled elsewhere, until none is left.
        row(1).findViewById(R.id.tv_btn_confirm).performClick();
        waitFor("handled ones gone", () -> rows().stream().noneMatch(o -> o.getOrderNo().equals(no)));
        while (!rows().isEmpty()) {
            tapFirst(R.id.tv_btn_confirm);
        }
        // With no rows left, the empty prompt is shown with its no-orders text.
        View prompt = tab.getView().findViewById(R.id.il_ts);
        assertTrue(prompt.isShown());
        assertEquals("暂无订单信息", ((TextView) prompt.findViewById(R.id.tv_prompt)).getText().toString());
    }

    @Test
    public void aRefundWithoutADeliveryTimeIsListed() {
        // With four refunds already agreed, KX600101 and its null DeliveryTime is the order that
        // the test reads from the first row.
        for (String no : new String[]{"KX600701", "KX602101", "KX602201", "KX602301"}) {
            backend.state().order(no).addProperty("RefundResult", "同意");
        }
        backend.state().order("KX600101").add("DeliveryTime", JsonNull.INSTANCE);
        openTab();
        // The customer's name and the last four digits of the phone show even without a delivery
        // time.
        assertEquals("王芳(尾号3333)", ((TextView) row(0).findViewById(R.id.tv_phone_home)).getText().toString());
    }

    /** Loads the second page: 10 rows more. */
    private void loadMore() {
        int[] added = watch(rv);
        pullUpAtTheEnd(rv);
        // Two pages hold 20 rows; added[1] is expected to count the 10 the second page brings.
        waitFor("second page", () -> rows().size() == 20);
        assertEquals(10, added[1]);
    }

    /** With two pages loaded, taps a button of the first row: the list starts again from page 1, without it. */
    private void tapOnSecondPage(int button) {
        loadMore();
        String no = rows().get(0).getOrderNo();
        row(0).findViewById(button).performClick();
        // After the tap the list restarts at page 1: 10 distinct rows, none of them the handled
        // order.
        waitFor("first page again", () -> rows().size() == 10 && distinctRows(rv) == 10
                && rows().stream().noneMatch(o -> o.getOrderNo().equals(no)));
    }

    @Test
    public void refundsOnALaterPageAndAFailedLoadMore() throws Exception {
        giveAllOrders(backend, 4);
        openTab();
        waitFor("first page", () -> rows().size() == 10);
        tapOnSecondPage(R.id.tv_btn_contact);
        tapOnSecondPage(R.id.tv_btn_confirm);
        loadMore();
        // Leaving the tab and coming back reloads page 1 only.
        tabs.getTabAt(0).view.performClick();
        tabs.getTabAt(3).view.performClick();
        waitFor("first page on return", () -> rows().size() == 10 && distinctRows(rv) == 10);

        // A failed load-more stops its spinner.
        loadMore();
        // An expired token makes the load-more request fail, and a translation of 0 then shows
        // that the spinner has stopped.
        AppConfig.getInstance().setToken("expired");
        pullUpAtTheEnd(rv);
        waitForToast("登录过期");
        waitFor("spinner stopped", () -> rv.getTranslationY() == 0);
    }
}
