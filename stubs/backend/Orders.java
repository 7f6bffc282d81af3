// Stand-in for the platform's backend: the order routes. Lists by status with paging and
// distances, the status changes the screens ask for, details, refunds, earnings and ratings,
// answered as the app's beans (ListBean, OrderResult, OrderListDetailModel, OrderDetailRunModel,
// MyorderlistBean, EvaluateListBean, RiderevaluategradeBean, NewZhuanBean) read them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import static backend.State.intv;
import static backend.State.num;
import static backend.State.str;

class Orders {

    /** ListBean.OlistBean fields copied from an order into a list row. */
    private static final String[] OLIST_KEYS = {"OrderNo", "_OrderType", "orderStatu", "CStatus", "OrderAddTime",
            "DeliveryFee", "CMemo", "PickNum", "ReceivingTime", "CompanyName", "CmpAddress", "CmpPhone", "CmpLat",
            "CmpLng", "CmpImid", "Receiver", "Phone", "UserAddress", "UserLat", "UserLng", "UserImid", "EndAddres",
            "EndUserName", "EndPhone", "EndLat", "EndLng", "DeliverType", "DeliverWeight", "RunningErrandsImages",
            "RunningErrandsRemark", "HelpBuyAddressType"};

    private final State state;

    Orders(State state) {
        this.state = state;
    }

    private static boolean errand(JsonObject o) {
        int type = intv(o, "_OrderType");
        return type == 21 || type == 22 || type == 23;
    }

    /** The order with its merchant's and customer's fields filled in (OlistBean names). */
    private JsonObject full(JsonObject o) {
        JsonObject f = o.deepCopy();
        JsonObject m = state.merchants.get(str(o, "CompanyID"));
        if (m != null) {
            f.addProperty("CompanyName", str(m, "BusinessName"));
            f.addProperty("CmpAddress", str(m, "BusinessAddress"));
            f.addProperty("CmpPhone", str(m, "ContractPhone"));
            f.addProperty("CmpLat", num(m, "Lat"));
            f.addProperty("CmpLng", num(m, "Lng"));
            f.addProperty("CmpImid", str(m, "Imid"));
        }
        JsonObject u = state.users.get(str(o, "UserID"));
        if (u != null) {
            f.addProperty("Receiver", str(u, "Receiver"));
            f.addProperty("Phone", str(u, "Phone"));
            f.addProperty("UserAddress", str(u, "Address"));
            f.addProperty("UserLat", num(u, "Lat"));
            f.addProperty("UserLng", num(u, "Lng"));
            f.addProperty("UserImid", str(u, "Imid"));
        }
        if (errand(o) && !f.has("Receiver")) {
            f.addProperty("Receiver", str(o, "EndUserName"));
        }
        if (!f.has("DeliveryTime")) {
            f.addProperty("DeliveryTime", String.valueOf(intv(o, "DeliveryMinutes")));
        }
        return f;
    }

    /** Where the rider goes first (merchant, or the errand's start) and then (customer, or the errand's end). */
    private static double[] route(JsonObject f) {
        return errand(f)
                ? new double[]{num(f, "UserLat"), num(f, "UserLng"), num(f, "EndLat"), num(f, "EndLng")}
                : new double[]{num(f, "CmpLat"), num(f, "CmpLng"), num(f, "UserLat"), num(f, "UserLng")};
    }

    private static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** The position the list is measured from: the one the request carries, else the rider's last reported one. */
    private static double[] position(JsonObject rider, JsonObject req) {
        if (num(req, "RiderLat") != 0 || num(req, "RiderLng") != 0) {
            return new double[]{num(req, "RiderLat"), num(req, "RiderLng")};
        }
        return new double[]{num(rider, "Lat"), num(rider, "Lng")};
    }

    private JsonObject row(JsonObject o, double[] pos) {
        JsonObject f = full(o);
        JsonObject r = new JsonObject();
        for (String k : OLIST_KEYS) {
            if (f.has(k)) {
                r.add(k, f.get(k));
            }
        }
        double[] rt = route(f);
        double toStart = State.km(pos[0], pos[1], rt[0], rt[1]);
        r.addProperty("Distance", String.format("%.2f", toStart));
        r.addProperty("MerchantDistance", distanceText(toStart));
        r.addProperty("UserDistance", distanceText(State.km(rt[0], rt[1], rt[2], rt[3])));
        r.addProperty("DeliveryTime", str(f, "DeliveryTime"));
        r.addProperty("CountDown", intv(state.settings, "CountDown"));
        return r;
    }

    /** Orders on offer to this rider: new ones near it, and transfers other riders offer. */
    private List<JsonObject> onOffer(String id, double[] pos) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : state.orders.values()) {
            int s = intv(o, "orderStatu");
            if (s == 1000 || s == 1002 && !id.equals(str(o, "RiderUserID"))) {
                double[] rt = route(full(o));
                if (pos[0] == 0 && pos[1] == 0 || State.km(pos[0], pos[1], rt[0], rt[1]) <= num(state.settings, "nearKm")) {
                    found.add(o);
                }
            }
        }
        return found;
    }

    /** ListBean: 1000 on offer (nearest first), 1001 taken (with 1003 buying), 53 picked up, 4 refunds waiting. */
    JsonObject list(JsonObject rider, JsonObject req, int status, String token) {
        String id = str(rider, "Id");
        double[] pos = position(rider, req);
        List<JsonObject> rows = new ArrayList<>();
        if (status == 1000) {
            for (JsonObject o : onOffer(id, pos)) {
                rows.add(row(o, pos));
            }
            rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(str(r, "Distance"))));
        } else {
            for (JsonObject o : state.orders.values()) {
                int s = intv(o, "orderStatu");
                boolean match = status == 1001 ? s == 1001 || s == 1003 : s == status;
                if (match && id.equals(str(o, "RiderUserID")) && !(status == 4 && o.has("RefundResult"))) {
                    rows.add(row(o, pos));
                }
            }
            rows.sort(Comparator.comparing(r -> str(r, "DeliveryTime")));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("TotalCount", rows.size());
        bean.add("olist", page(rows, intv(req, "PageIndex"), intv(req, "PageSize")));
        bean.addProperty("refresh_token", token);
        return bean;
    }

    /** One page (PageIndex from 1; PageSize 10 when not given). */
    private static JsonArray page(List<JsonObject> rows, int index, int size) {
        index = Math.max(index, 1);
        size = size > 0 ? size : 10;
        JsonArray a = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    /** Counts the offered orders this route has not yet told the (online) rider of: {new, transfers}. */
    private int[] news(JsonObject rider, JsonObject req, String route) {
        int[] n = new int[2];
        if (intv(rider, "IsOnline") != 1) {
            return n;
        }
        String id = str(rider, "Id");
        Set<String> told = state.told.computeIfAbsent(id + "/" + route, k -> new HashSet<>());
        for (JsonObject o : onOffer(id, position(rider, req))) {
            int s = intv(o, "orderStatu");
            if (told.add(str(o, "OrderNo") + "/" + s + "/" + str(o, "RiderUserID"))) {
                n[s == 1000 ? 0 : 1]++;
            }
        }
        return n;
    }

    /** NewZhuanBean: each field non-empty when there is something new. */
    JsonObject zhuanDanNum(JsonObject rider, JsonObject req) {
        int[] n = news(rider, req, "num");
        JsonObject bean = new JsonObject();
        bean.addProperty("是否有转单", n[1] > 0 ? n[1] + "个转单" : "");
        bean.addProperty("是否有新订单", n[0] > 0 ? n[0] + "个新订单" : "");
        return bean;
    }

    /** The text the pick-up tab speaks; no Data when nothing is new. */
    String ttsMsg(JsonObject rider, JsonObject req) {
        int[] n = news(rider, req, "tts");
        List<String> parts = new ArrayList<>();
        if (n[0] > 0) {
            parts.add("您有" + n[0] + "个新订单");
        }
        if (n[1] > 0) {
            parts.add(n[1] + "个转单");
        }
        return parts.isEmpty() ? null : String.join("，", parts) + "，请及时查看";
    }

    private static JsonObject result(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", code);
        return r;
    }

    /**
     * Moves an order as the screens ask; OrderResult: 0 rider offline, 1 taken by another or not
     * in a state for this, 2 over the daily transfer limit, 3 success, -1 account not certified or
     * closed, -2 RiderUserID is not the logged-in rider.
     */
    JsonObject operate(JsonObject rider, JsonObject req) {
        String id = str(rider, "Id");
        if (str(req, "RiderUserID") != null && !id.equals(str(req, "RiderUserID"))) {
            return result(-2);
        }
        if (intv(rider, "RStatus") == 1) {
            return result(-1);
        }
        JsonObject o = state.orders.get(str(req, "OrderNo"));
        if (o == null) {
            return result(1);
        }
        int s = intv(o, "orderStatu");
        int type = intv(o, "_OrderType");
        boolean mine = id.equals(str(o, "RiderUserID"));
        int to = intv(req, "orderStatu");
        switch (to) {
            case 1001: // grab a new order, or accept a transfer
                if (intv(rider, "IsAuth") != 1) {
                    return result(-1);
                }
                if (intv(rider, "IsOnline") != 1) {
                    return result(0);
                }
                if (s != 1000 && !(s == 1002 && !mine)) {
                    return result(1);
                }
                if (s == 1000) {
                    o.addProperty("DeliveryTime", LocalDateTime.now().plusMinutes(intv(o, "DeliveryMinutes")).format(State.TIME));
                } else {
                    o.addProperty("TransferFrom", str(o, "RiderUserID"));
                }
                o.addProperty("RiderUserID", id);
                o.addProperty("ReceivingTime", State.now());
                break;
            case 1002: // offer for transfer, within CountDown minutes of taking it
                if (!mine || s != 1001) {
                    return result(1);
                }
                if (LocalDateTime.now().isAfter(State.time(str(o, "ReceivingTime")).plusMinutes(intv(state.settings, "CountDown")))) {
                    throw new Backend.Fail("已超过可转单时间");
                }
                List<String> offers = state.transfers.computeIfAbsent(id, k -> new ArrayList<>());
                String today = LocalDate.now().toString();
                if (offers.stream().filter(t -> t.startsWith(today)).count() >= intv(state.settings, "transferLimit")) {
                    return result(2);
                }
                offers.add(State.now());
                o.addProperty("TransferTime", State.now());
                break;
            case 1003: // start buying (errand purchase)
                if (!mine || s != 1001 || type != 23) {
                    return result(1);
                }
                break;
            case 53: // picked up; errands bring photos
                if (!mine || s != (type == 23 ? 1003 : 1001)) {
                    return result(1);
                }
                if (errand(o)) {
                    JsonArray images = new JsonArray();
                    if (req.has("RiderImages") && req.get("RiderImages").isJsonArray()) {
                        for (JsonElement e : req.getAsJsonArray("RiderImages")) {
                            images.add(Backend.path(e.getAsString()));
                        }
                    }
                    if (images.size() == 0) {
                        throw new Backend.Fail("请上传取货照片");
                    }
                    o.add("RiderImages", images);
                }
                o.addProperty("PickTime", State.now());
                break;
            case 3: // delivered; errands need the pickup code the receiver holds
                if (!mine || s != 53) {
                    return result(1);
                }
                if (errand(o) && !Objects.equals(str(o, "PickUpCode"), str(req, "PickUpCode"))) {
                    throw new Backend.Fail("取货码错误");
                }
                o.addProperty("DistributionTime", State.now());
                break;
            default:
                throw new Backend.Fail("不支持的订单操作");
        }
        o.addProperty("orderStatu", to);
        return result(3);
    }

    JsonObject order(JsonObject req) {
        JsonObject o = state.orders.get(str(req, "OrderNo"));
        if (o == null) {
            throw new Backend.Fail("订单不存在");
        }
        return o;
    }

    /** The delivered time, else the time it is due. */
    private static String dueText(JsonObject f) {
        String due = str(f, "DistributionTime") != null ? str(f, "DistributionTime") : str(f, "DeliveryTime");
        return due.contains(" ") ? due : "预计" + due + "分钟内送达";
    }

    /** OrderListDetailModel (shop orders, types 1 and 7). */
    JsonObject orderDetail(JsonObject o) {
        JsonObject f = full(o);
        JsonObject order = new JsonObject();
        order.addProperty("Id", str(f, "OrderNo"));
        order.addProperty("OrderNo", str(f, "OrderNo"));
        order.addProperty("OrderType", intv(f, "_OrderType"));
        order.addProperty("orderStatu", intv(f, "orderStatu"));
        order.addProperty("OrderTime", str(f, "OrderAddTime"));
        order.addProperty("CompanyID", str(f, "CompanyID"));
        order.addProperty("CompanyName", str(f, "CompanyName"));
        order.addProperty("Phone", str(f, "Phone"));
        order.addProperty("CMemo", str(f, "CMemo"));
        order.addProperty("DistributionFee", num(f, "DeliveryFee"));
        order.addProperty("DistributionTime", dueText(f));
        order.addProperty("RefundMemo", str(f, "RefundMemo"));
        order.addProperty("RefundDate", str(f, "RefundDate"));
        order.addProperty("RefundCmemo", str(f, "RefundCmemo"));
        order.addProperty("PayType", 1);
        JsonArray goods = new JsonArray();
        double sum = 0;
        if (f.has("goods")) {
            for (JsonElement e : f.getAsJsonArray("goods")) {
                goods.add(e);
                sum += num(e.getAsJsonObject(), "DisCountPrice") * intv(e.getAsJsonObject(), "Num");
            }
        }
        order.addProperty("SalePrice", money(sum));
        JsonObject m = state.merchants.get(str(o, "CompanyID"));
        JsonObject store = new JsonObject();
        if (m != null) {
            for (String k : new String[]{"HeadUrl", "BusinessName", "BusinessAddress", "BusinessTime", "ContractPhone"}) {
                store.addProperty(k, str(m, k));
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("Receiver", str(f, "Receiver"));
        address.addProperty("Phone", str(f, "Phone"));
        address.addProperty("Address", str(f, "UserAddress"));
        address.addProperty("Lat", num(f, "UserLat"));
        address.addProperty("Lng", num(f, "UserLng"));
        JsonObject model = new JsonObject();
        model.add("order", order);
        model.add("store", store);
        model.add("address", address);
        model.add("storeGoodsList", goods);
        return model;
    }

    /** OrderDetailRunModel (errands, types 21, 22 and 23). */
    JsonObject runDetail(JsonObject o, String base) {
        JsonObject f = full(o);
        int type = intv(f, "_OrderType");
        JsonObject d = new JsonObject();
        d.addProperty("OrderNo", str(f, "OrderNo"));
        d.addProperty("OrderType", type);
        d.addProperty("OrderTypeName", type == 21 ? "帮送" : type == 22 ? "帮取" : "代购");
        d.addProperty("OrderCStatu", intv(f, "orderStatu"));
        d.addProperty("CreateDateTime", str(f, "OrderAddTime"));
        d.addProperty("HelpBuyAddressType", intv(f, "HelpBuyAddressType"));
        d.addProperty("RunningErrandsRemark", str(f, "RunningErrandsRemark"));
        d.addProperty("ProPrice", num(f, "ProPrice"));
        d.addProperty("BeginAddress", str(f, "UserAddress"));
        d.addProperty("BeginUserName", str(f, "BeginUserName"));
        d.addProperty("BeginPhone", str(f, "Phone"));
        d.addProperty("BeginLat", num(f, "UserLat"));
        d.addProperty("BeginLng", num(f, "UserLng"));
        d.addProperty("EndAddres", str(f, "EndAddres"));
        d.addProperty("EndUserName", str(f, "EndUserName"));
        d.addProperty("EndPhone", str(f, "EndPhone"));
        d.addProperty("EndLat", num(f, "EndLat"));
        d.addProperty("EndLng", num(f, "EndLng"));
        d.addProperty("Minute", dueText(f));
        d.addProperty("MinuteDate", str(f, "DeliveryTime"));
        d.addProperty("DeliverType", str(f, "DeliverType"));
        d.addProperty("DeliverWeight", intv(f, "DeliverWeight"));
        d.addProperty("DeliverRemark", str(f, "DeliverRemark"));
        d.addProperty("DeliverPrice", num(f, "DeliveryFee"));
        double[] rt = route(f);
        d.addProperty("Distance", Math.round(State.km(rt[0], rt[1], rt[2], rt[3]) * 10) / 10.0);
        d.addProperty("OrderPrice", money(num(f, "DeliveryFee") + num(f, "ProPrice")));
        d.addProperty("PayType", 1);
        d.addProperty("PayTypeName", "在线支付");
        JsonArray pay = new JsonArray();
        pay.add(payItem("配送费", num(f, "DeliveryFee")));
        if (type == 23) {
            pay.add(payItem("商品预估价", num(f, "ProPrice")));
        }
        d.add("_OrderPayDetaliList", pay);
        JsonArray images = new JsonArray();
        if (f.has("RiderImages")) {
            for (JsonElement e : f.getAsJsonArray("RiderImages")) {
                images.add(base + e.getAsString());
            }
        }
        d.add("ListRunningErrandsImages", images);
        return d;
    }

    private static JsonObject payItem(String name, double value) {
        JsonObject i = new JsonObject();
        i.addProperty("ItemName", name);
        i.addProperty("ItemValue", String.valueOf(money(value)));
        return i;
    }

    void refund(String id, JsonObject req, boolean accept) {
        JsonObject o = state.orders.get(str(req, "OrderNo"));
        if (o == null || intv(o, "orderStatu") != 4 || !id.equals(str(o, "RiderUserID")) || o.has("RefundResult")) {
            throw new Backend.Fail("退款订单不存在或已处理");
        }
        o.addProperty("RefundResult", accept ? "同意" : "拒绝");
        if (!accept) {
            o.addProperty("RefundCmemo", str(req, "Remark"));
            o.addProperty("orderStatu", o.has("RefundFrom") ? intv(o, "RefundFrom") : 1001);
        }
    }

    /**
     * MyorderlistBean over the rider's delivered orders: with strTime "yyyy-MM-dd|yyyy-MM-dd" the
     * list, DayNum and DayPrice cover that range, without it all orders and today; MonthNum is this
     * month, SumOrderNum and TotalPrice all time.
     */
    JsonObject myOrderList(String id, JsonObject req) {
        String today = LocalDate.now().toString();
        String from = today;
        String to = today;
        boolean range = str(req, "strTime") != null && str(req, "strTime").contains("|");
        if (range) {
            String[] parts = str(req, "strTime").split("\\|");
            from = parts[0].trim();
            to = parts.length > 1 ? parts[1].trim() : from;
        }
        String month = today.substring(0, 7);
        int dayNum = 0, monthNum = 0, sum = 0;
        double dayPrice = 0, total = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : state.orders.values()) {
            if (intv(o, "orderStatu") != 3 || !id.equals(str(o, "RiderUserID"))) {
                continue;
            }
            String date = str(o, "DistributionTime").substring(0, 10);
            double fee = num(o, "DeliveryFee");
            boolean in = date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
            sum++;
            total += fee;
            monthNum += date.startsWith(month) ? 1 : 0;
            if (in) {
                dayNum++;
                dayPrice += fee;
            }
            if (in || !range) {
                JsonObject f = full(o);
                JsonObject r = new JsonObject();
                r.addProperty("OrderType", intv(f, "_OrderType"));
                r.addProperty("StrName", errand(f) ? (intv(f, "_OrderType") == 21 ? "帮送" : intv(f, "_OrderType") == 22 ? "帮取" : "代购") : str(f, "CompanyName"));
                r.addProperty("DistributionTime", str(f, "DistributionTime"));
                r.addProperty("DistributionPrice", fee);
                r.addProperty("OrderNo", str(f, "OrderNo"));
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "DistributionTime")).reversed());
        JsonObject bean = new JsonObject();
        bean.addProperty("DayNum", dayNum);
        bean.addProperty("DayPrice", money(dayPrice));
        bean.addProperty("MonthNum", monthNum);
        bean.addProperty("SumOrderNum", sum);
        bean.addProperty("TotalPrice", money(total));
        bean.add("myIncomeOrders", page(rows, intv(req, "PageIndex"), intv(req, "PageSize")));
        return bean;
    }

    // ---- ratings ---------------------------------------------------------------------------

    private List<JsonObject> ratingsOf(String id) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : state.ratings) {
            if (id.equals(str(r, "RiderUserID"))) {
                mine.add(r);
            }
        }
        return mine;
    }

    /** EvaluateListBean: State 0 all, else the ratings of that many stars overall; by CreateTime. */
    JsonObject evaluateList(String id, JsonObject req) {
        int stars = intv(req, "State");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : ratingsOf(id)) {
            if (stars == 0 || intv(r, "Rider_AllGrade") == stars) {
                rows.add(r);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(r -> str(r, "CreateTime"));
        rows.sort(req.has("IsDesc") && req.get("IsDesc").getAsBoolean() ? byTime.reversed() : byTime);
        JsonObject bean = new JsonObject();
        bean.addProperty("iCount", rows.size());
        bean.add("list", page(rows, intv(req, "PageIndex"), intv(req, "PageSize")));
        return bean;
    }

    /** RiderevaluategradeBean: the rounded averages of the rider's ratings. */
    JsonObject grades(String id) {
        List<JsonObject> mine = ratingsOf(id);
        double all = 0, speed = 0, service = 0;
        for (JsonObject r : mine) {
            all += num(r, "Rider_AllGrade");
            speed += num(r, "Rider_SpeedGrade");
            service += num(r, "Rider_ServiceGrade");
        }
        int n = Math.max(mine.size(), 1);
        JsonObject bean = new JsonObject();
        bean.addProperty("SumGrade", Math.round(all / n));
        bean.addProperty("SpeedGrade", Math.round(speed / n));
        bean.addProperty("ServiceGrade", Math.round(service / n));
        return bean;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
