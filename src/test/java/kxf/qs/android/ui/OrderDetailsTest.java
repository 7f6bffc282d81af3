/*
 * Opens the shop-order and errand-order details screens on orders the test backend knows. It
 * checks the text each field shows, the goods, price and photo rows, and the message shown for an
 * unknown order number. open builds the intent with the number in the OrderNo extra, and text
 * reads a field's text.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;

public class OrderDetailsTest extends AppTestBase {

    private <A extends Activity> A open(Class<A> type, String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("OrderNo", orderNo);
        return launch(type, intent);
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shopAndErrandOrdersShowTheBackendsOrder() {
        login(PHONE);
        OrderDetailsActivity shop = open(OrderDetailsActivity.class, "KX300101");
        // The order number appearing marks the reply as shown; the other fields are checked after
        // it.
        waitFor("shop order", () -> text(shop, R.id.tv_order_number).equals("KX300101"));
        assertEquals("武汉市武昌区中北路108号", text(shop, R.id.address_qu));
        assertEquals("武汉市洪山区珞喻路129号华中师大东门", text(shop, R.id.address));
        // The times are taken from the backend's record instead of fixed strings.
        assertEquals(backend.state().order("KX300101").get("DeliveryTime").getAsString(), text(shop, R.id.tv_xx));
        assertEquals(backend.state().order("KX300101").get("OrderAddTime").getAsString(), text(shop, R.id.time));
        // With no memo, the field shows 暂无备注.
        assertEquals("暂无备注", text(shop, R.id.cmemo));
        waitFor("goods rows", () -> visibleTexts(shop).contains("米饭"));
        List<String> texts = visibleTexts(shop);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("宫保鸡丁", "28.0", "x1", "2.0", "x2")));
        // The goods list holds exactly two rows.
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.rv_shop)).getAdapter().getItemCount());

        OrderDetailsRunActivity run = open(OrderDetailsRunActivity.class, "KX402301");
        waitFor("errand order", () -> text(run, R.id.tv_order_no).equals("KX402301"));
        assertEquals("帮我买", text(run, R.id.tv_type));
        // The leading spaces are part of the expected text.
        assertEquals("           买两瓶矿泉水和一包抽纸  商品预估价: ¥15.0", text(run, R.id.txt_tel));
        assertEquals("用户指定地址", text(run, R.id.tv_address_one));
        assertEquals("武汉市武昌区中北路中百超市", text(run, R.id.tv_fu_one));
        assertEquals("13800001111 张伟", text(run, R.id.tv_fu_two));
        assertEquals("¥23.0", text(run, R.id.tv_price));
        assertEquals("无", text(run, R.id.tv_order_bz));
        waitFor("price rows", () -> visibleTexts(run).contains("商品预估价"));
        assertTrue(visibleTexts(run).containsAll(Arrays.asList("配送费", "¥8.0", "¥15.0")));
        // the pickup photos the rider sent
        assertEquals(2, ((RecyclerView) run.findViewById(R.id.rv_shop)).getAdapter().getItemCount());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() {
        login(PHONE);
        OrderDetailsActivity shop = open(OrderDetailsActivity.class, "KX999999");
        waitForToast("订单不存在");
        // The order-number field stays empty when the order is unknown.
        assertEquals("", text(shop, R.id.tv_order_number));
        // Reset so that the errand screen has to raise its own toast.
        ShadowToast.reset();
        open(OrderDetailsRunActivity.class, "KX999999");
        waitForToast("订单不存在");
    }
}
