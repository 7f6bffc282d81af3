/*
 * Holds one page of order records as plain data: a token, a total count and a list of OlistBean
 * entries. It has the same outer shape and accessor names as ListBean. Its nested record stores
 * DeliverWeight as int and Distance as double, where ListBean uses Strings for both. Getters
 * return exactly what setters stored. Unset fields keep Java defaults: 0, 0.0, or null for strings
 * and the list.
 */
package kxf.qs.android.bean;

import java.util.List;

public class MapListBean {

    private String refresh_token;
    /**
     * Not derived from olist and can differ from its size; it is 0 until set.
     */
    private int TotalCount;
    /**
     * Null until setOlist runs, so callers must handle null as well as an empty list.
     */
    private List<OlistBean> olist;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns the live list reference, so changes made through the result change this bean.
     */
    public List<OlistBean> getOlist() {
        return olist;
    }

    public void setOlist(List<OlistBean> olist) {
        this.olist = olist;
    }

    /**
     * One order record with coordinates for three points (Cmp, User, End), contacts, addresses,
     * fee, times and integer codes. Field declaration order differs from ListBean.OlistBean, which
     * has no effect on behaviour. Every setter writes only its own field.
     */
    public static class OlistBean {

        /**
         * Doubles that default to 0.0, so missing coordinates read as 0.0 and look like a real
         * position of zero.
         */
        private double CmpLat;
        private double UserLat;
        private double CmpLng;
        private double UserLng;
        private double EndLat;
        private double EndLng;
        private String CompanyName;
        private String CMemo;
        private String OrderNo;
        /**
         * Integer status code with no range check; its meaning is decided by the code that reads
         * it.
         */
        private int CStatus;
        private String CmpPhone;
        private String Phone;
        private String CmpAddress;
        private String UserAddress;
        private double DeliveryFee;
        private String OrderAddTime;
        private String UserImid;
        private String EndAddres;
        private String EndUserName;
        private String EndPhone;
        private String DeliverType;
        /**
         * An int here, unlike the String in ListBean.OlistBean. An unset weight reads as 0, the
         * same as a real weight of zero.
         */
        private int DeliverWeight;
        /**
         * A double here, while MerchantDistance and UserDistance below stay Strings, so the three
         * distances cannot be compared without converting the strings first.
         */
        private double Distance;
        /**
         * The underscore carries into get_OrderType and set_OrderType; the setter parameter drops
         * it.
         */
        private int _OrderType;
        private String RunningErrandsRemark;
        private String RunningErrandsImages;
        private int HelpBuyAddressType;
        private int CountDown;
        /**
         * Stored apart from CStatus; nothing keeps the two codes consistent.
         */
        private int orderStatu;
        private String CmpImid;
        private String MerchantDistance;
        private String UserDistance;
        /**
         * Times are raw strings with no parsing, so their format is whatever was stored.
         */
        private String DeliveryTime;
        private String Receiver;
        private String ReceivingTime;

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
        }

        public String getUserImid() {
            return UserImid;
        }

        public void setUserImid(String userImid) {
            UserImid = userImid;
        }

        public String getCmpImid() {
            return CmpImid;
        }

        public void setCmpImid(String cmpImid) {
            CmpImid = cmpImid;
        }

        public String getOrderAddTime() {
            return OrderAddTime;
        }

        public void setOrderAddTime(String orderAddTime) {
            OrderAddTime = orderAddTime;
        }

        public String getEndAddres() {
            return EndAddres;
        }

        public void setEndAddres(String endAddres) {
            EndAddres = endAddres;
        }

        public String getEndUserName() {
            return EndUserName;
        }

        public void setEndUserName(String endUserName) {
            EndUserName = endUserName;
        }

        public String getEndPhone() {
            return EndPhone;
        }

        public void setEndPhone(String endPhone) {
            EndPhone = endPhone;
        }

        public String getDeliverType() {
            return DeliverType;
        }

        public void setDeliverType(String deliverType) {
            DeliverType = deliverType;
        }

        /**
         * Returns an int, so callers written against ListBean's String getter need a conversion
         * here.
         */
        public int getDeliverWeight() {
            return DeliverWeight;
        }

        public void setDeliverWeight(int deliverWeight) {
            DeliverWeight = deliverWeight;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public double getEndLng() {
            return EndLng;
        }

        public void setEndLng(double endLng) {
            EndLng = endLng;
        }

        public double getEndLat() {
            return EndLat;
        }

        public void setEndLat(double endLat) {
            EndLat = endLat;
        }

        public String getRunningErrandsRemark() {
            return RunningErrandsRemark;
        }

        public void setRunningErrandsRemark(String runningErrandsRemark) {
            RunningErrandsRemark = runningErrandsRemark;
        }

        public String getRunningErrandsImages() {
            return RunningErrandsImages;
        }

        public void setRunningErrandsImages(String runningErrandsImages) {
            RunningErrandsImages = runningErrandsImages;
        }

        public int getHelpBuyAddressType() {
            return HelpBuyAddressType;
        }

        public void setHelpBuyAddressType(int helpBuyAddressType) {
            HelpBuyAddressType = helpBuyAddressType;
        }

        public int get_OrderType() {
            return _OrderType;
        }

        public void set_OrderType(int orderType) {
            _OrderType = orderType;
        }

        public String getCMemo() {
            return CMemo;
        }

        /**
         * The parameter shares the field's name, so the this. prefix is what makes the assignment
         * reach the field.
         */
        public void setCMemo(String CMemo) {
            this.CMemo = CMemo;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            DeliveryTime = deliveryTime;
        }

        public double getDeliveryFee() {
            return DeliveryFee;
        }

        public void setDeliveryFee(double deliveryFee) {
            DeliveryFee = deliveryFee;
        }

        public String getMerchantDistance() {
            return MerchantDistance;
        }

        public void setMerchantDistance(String merchantDistance) {
            MerchantDistance = merchantDistance;
        }

        public String getUserDistance() {
            return UserDistance;
        }

        public void setUserDistance(String userDistance) {
            UserDistance = userDistance;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getCmpAddress() {
            return CmpAddress;
        }

        public void setCmpAddress(String cmpAddress) {
            CmpAddress = cmpAddress;
        }

        public String getUserAddress() {
            return UserAddress;
        }

        public void setUserAddress(String userAddress) {
            UserAddress = userAddress;
        }

        /**
         * Reads PickNum, which is declared further down the class. Java allows members to use a
         * field declared later, so this works as normal.
         */
        public String getPickNum() {
            return PickNum;
        }

        public void setPickNum(String pickNum) {
            PickNum = pickNum;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getCStatus() {
            return CStatus;
        }

        public void setCStatus(int CStatus) {
            this.CStatus = CStatus;
        }

        public int getCountDown() {
            return CountDown;
        }

        public void setCountDown(int countDown) {
            CountDown = countDown;
        }

        public int getOrderStatu() {
            return orderStatu;
        }

        public void setOrderStatu(int orderStatu) {
            this.orderStatu = orderStatu;
        }

        public String getReceivingTime() {
            return ReceivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            ReceivingTime = receivingTime;
        }

        /**
         * Declared after most accessors. Where a field sits in the class body does not change
         * behaviour, only reading order.
         */
        private String PickNum;

        public double getCmpLat() {
            return CmpLat;
        }

        public void setCmpLat(double cmpLat) {
            CmpLat = cmpLat;
        }

        public double getCmpLng() {
            return CmpLng;
        }

        public void setCmpLng(double cmpLng) {
            CmpLng = cmpLng;
        }

        public double getUserLat() {
            return UserLat;
        }

        /**
         * Writes only the latitude. The matching longitude must be set separately or it stays 0.0.
         */
        public void setUserLat(double userLat) {
            UserLat = userLat;
        }

        public double getUserLng() {
            return UserLng;
        }

        public void setUserLng(double userLng) {
            UserLng = userLng;
        }

        public String getCmpPhone() {
            return CmpPhone;
        }

        /**
         * Stores the phone string as given, with no format check.
         */
        public void setCmpPhone(String cmpPhone) {
            CmpPhone = cmpPhone;
        }
    }
}
