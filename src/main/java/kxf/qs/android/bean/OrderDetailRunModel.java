/*
 * Holds the full detail of one order as plain data. It covers type and status codes with their
 * display names, begin and end addresses, contacts and coordinates, delivery details, prices, and
 * two lists: name/value payment lines and image strings. Nothing is computed here. Each price,
 * code and name is stored on its own, so consistency between them is up to whoever fills the
 * model. Unset fields read 0, 0.0 or null.
 */
package kxf.qs.android.bean;

import java.util.List;

public class OrderDetailRunModel {

    private String CreateDateTime;
    private String OrderTypeName;
    /**
     * Integer status code with no range check in this class.
     */
    private int OrderCStatu;
    private String OrderNo;
    private int HelpBuyAddressType;
    private String RunningErrandsRemark;
    private double ProPrice;
    private String BeginAddress;
    private String BeginUserName;
    private String BeginPhone;
    private String EndAddres;
    private String EndUserName;
    private String EndPhone;
    /**
     * Minute and MinuteDate are separate strings with no parsing, and nothing links one to the
     * other.
     */
    private String Minute;
    private String DeliverType;
    /**
     * An int, so an unset weight reads as 0, the same as a real weight of zero.
     */
    private int DeliverWeight;
    private String DeliverRemark;
    /**
     * DeliverPrice, ProPrice and OrderPrice are independent doubles. OrderPrice is stored, not
     * summed from the others.
     */
    private double DeliverPrice;
    private double Distance;
    private double OrderPrice;
    private int RUserId;
    /**
     * Begin and end coordinates default to 0.0 when unset, which looks like a real position.
     */
    private double BeginLng;
    private double BeginLat;
    private double EndLng;
    private double EndLat;
    /**
     * Stored apart from OrderTypeName. Changing one does not update the other.
     */
    private int OrderType;
    /**
     * Kept as an int code rather than a boolean, so values other than 0 and 1 pass through
     * unchanged.
     */
    private int Anonymous;
    private String MinuteDate;
    /**
     * List of name/value lines whose values are strings. Null until set, and the getter returns
     * the live reference.
     */
    private List<OrderPayDetaliListBean> _OrderPayDetaliList;
    /**
     * Image entries as strings; null when never set, so callers must check before iterating.
     */
    private List<String> ListRunningErrandsImages;
    private String PayTypeName;
    /**
     * Stored apart from PayTypeName. Nothing keeps the code and its name consistent.
     */
    private int PayType;
    public String getPayTypeName() {
        return PayTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        PayTypeName = payTypeName;
    }


    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    /**
     * The parameter has the field's exact name, so the this. prefix is required here. Without it
     * the parameter would be assigned to itself and the field would stay unchanged. The same
     * pattern holds for the setters below.
     */
    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public void setOrderTypeName(String OrderTypeName) {
        this.OrderTypeName = OrderTypeName;
    }

    public int getOrderCStatu() {
        return OrderCStatu;
    }

    public void setOrderCStatu(int OrderCStatu) {
        this.OrderCStatu = OrderCStatu;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public int getHelpBuyAddressType() {
        return HelpBuyAddressType;
    }

    public void setHelpBuyAddressType(int HelpBuyAddressType) {
        this.HelpBuyAddressType = HelpBuyAddressType;
    }

    public String getRunningErrandsRemark() {
        return RunningErrandsRemark;
    }

    public void setRunningErrandsRemark(String RunningErrandsRemark) {
        this.RunningErrandsRemark = RunningErrandsRemark;
    }

    public double getProPrice() {
        return ProPrice;
    }

    public void setProPrice(double ProPrice) {
        this.ProPrice = ProPrice;
    }

    public String getBeginAddress() {
        return BeginAddress;
    }

    public void setBeginAddress(String BeginAddress) {
        this.BeginAddress = BeginAddress;
    }

    public String getBeginUserName() {
        return BeginUserName;
    }

    public void setBeginUserName(String BeginUserName) {
        this.BeginUserName = BeginUserName;
    }

    public String getBeginPhone() {
        return BeginPhone;
    }

    public void setBeginPhone(String BeginPhone) {
        this.BeginPhone = BeginPhone;
    }

    public String getEndAddres() {
        return EndAddres;
    }

    public void setEndAddres(String EndAddres) {
        this.EndAddres = EndAddres;
    }

    public String getEndUserName() {
        return EndUserName;
    }

    public void setEndUserName(String EndUserName) {
        this.EndUserName = EndUserName;
    }

    public String getEndPhone() {
        return EndPhone;
    }

    public void setEndPhone(String EndPhone) {
        this.EndPhone = EndPhone;
    }

    public String getMinute() {
        return Minute;
    }

    public void setMinute(String Minute) {
        this.Minute = Minute;
    }

    public String getDeliverType() {
        return DeliverType;
    }

    public void setDeliverType(String DeliverType) {
        this.DeliverType = DeliverType;
    }

    public int getDeliverWeight() {
        return DeliverWeight;
    }

    public void setDeliverWeight(int DeliverWeight) {
        this.DeliverWeight = DeliverWeight;
    }

    public String getDeliverRemark() {
        return DeliverRemark;
    }

    public void setDeliverRemark(String DeliverRemark) {
        this.DeliverRemark = DeliverRemark;
    }

    public double getDeliverPrice() {
        return DeliverPrice;
    }

    public void setDeliverPrice(double DeliverPrice) {
        this.DeliverPrice = DeliverPrice;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double OrderPrice) {
        this.OrderPrice = OrderPrice;
    }

    public int getRUserId() {
        return RUserId;
    }

    public void setRUserId(int RUserId) {
        this.RUserId = RUserId;
    }

    public double getBeginLng() {
        return BeginLng;
    }

    public void setBeginLng(double BeginLng) {
        this.BeginLng = BeginLng;
    }

    public double getBeginLat() {
        return BeginLat;
    }

    public void setBeginLat(double BeginLat) {
        this.BeginLat = BeginLat;
    }

    public double getEndLng() {
        return EndLng;
    }

    public void setEndLng(double EndLng) {
        this.EndLng = EndLng;
    }

    public double getEndLat() {
        return EndLat;
    }

    public void setEndLat(double EndLat) {
        this.EndLat = EndLat;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public int getAnonymous() {
        return Anonymous;
    }

    public void setAnonymous(int Anonymous) {
        this.Anonymous = Anonymous;
    }

    public String getMinuteDate() {
        return MinuteDate;
    }

    public void setMinuteDate(String MinuteDate) {
        this.MinuteDate = MinuteDate;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<OrderPayDetaliListBean> get_OrderPayDetaliList() {
        return _OrderPayDetaliList;
    }

    public void set_OrderPayDetaliList(List<OrderPayDetaliListBean> _OrderPayDetaliList) {
        this._OrderPayDetaliList = _OrderPayDetaliList;
    }

    public List<String> getListRunningErrandsImages() {
        return ListRunningErrandsImages;
    }

    public void setListRunningErrandsImages(List<String> ListRunningErrandsImages) {
        this.ListRunningErrandsImages = ListRunningErrandsImages;
    }

    /**
     * One payment detail line: a label and a value, both kept as text. Any number in ItemValue
     * stays a string.
     */
    public static class OrderPayDetaliListBean {

        private String ItemName;
        private String ItemValue;

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public void setItemValue(String ItemValue) {
            this.ItemValue = ItemValue;
        }
    }
}
