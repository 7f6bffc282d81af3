/*
 * Holds one page of order records as plain data: a total count, a token string and a list of
 * OlistBean entries. Nothing here computes or validates anything. Each getter hands back exactly
 * what the matching setter last stored. Fields that are never set keep Java defaults: 0 for int,
 * 0.0 for double, and null for String and List. Field names keep capitalised spellings such as
 * TotalCount, while accessors use get/set names, so any code that maps data by field name must
 * match the field spelling.
 */
package kxf.qs.android.bean;

import java.util.List;

public class ListBean {

    /**
     * Stored apart from the list, so it need not equal olist.size(). A page can report a larger
     * total than the entries it carries, and the value stays 0 until setTotalCount runs.
     */
    private int TotalCount;
    /**
     * Null until setOlist is called, so readers must handle null as well as an empty list before
     * iterating.
     */
    private List<OlistBean> olist;
    /**
     * Kept as a plain string alongside the page data; this class never checks, renews or clears
     * it.
     */
    private String refresh_token;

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
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * the result changes this bean's contents.
     */
    public List<OlistBean> getOlist() {
        return olist;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up here
     * too.
     */
    public void setOlist(List<OlistBean> olist) {
        this.olist = olist;
    }

    /**
     * One order record. It holds coordinates for three points (Cmp, User, End), contact and
     * address strings, a fee, time strings and integer status codes. Every setter writes only its
     * own field, so keeping related values consistent, such as a latitude and its longitude, is up
     * to whoever fills the record.
     */
    public static class OlistBean {

        /**
         * Coordinates are doubles that default to 0.0, so a point that was never set reads as 0.0,
         * 0.0 and cannot be told apart from a real value of zero.
         */
        private double CmpLat;
        private double CmpLng;
        private double UserLat;
        private double UserLng;
        private double EndLat;
        private double EndLng;
        private String CmpPhone;
        private String OrderNo;
        /**
         * Integer status code with no range check here; its meaning is decided by the code that
         * reads it.
         */
        private int CStatus;
        private String Phone;
        private String CmpAddress;
        private String UserAddress;
        /**
         * Double field; whatever value is set is returned unchanged, with no rounding.
         */
        private double DeliveryFee;
        /**
         * Times are kept as raw strings with no parsing, so their format is whatever was stored.
         */
        private String OrderAddTime;
        private String UserImid;
        private String CompanyName;
        private String CMemo;
        private int HelpBuyAddressType;
        /**
         * The odd spelling carries into getEndAddres and setEndAddres, so the field and both
         * accessors must be renamed together.
         */
        private String EndAddres;
        private String EndUserName;
        private String EndPhone;
        private String DeliverType;
        /**
         * Kept as a String here, while MapListBean.OlistBean keeps DeliverWeight as int. Values
         * cannot move between the two record types without conversion.
         */
        private String DeliverWeight;
        private String RunningErrandsImages;
        private String RunningErrandsRemark;
        /**
         * A String here but a double in MapListBean.OlistBean. MerchantDistance and UserDistance
         * below are Strings in both classes.
         */
        private String Distance;
        /**
         * The leading underscore carries into the accessor names get_OrderType and set_OrderType.
         */
        private int _OrderType;
        private String PickNum;
        private String CmpImid;
        private String MerchantDistance;
        private String UserDistance;
        private String DeliveryTime;
        private String Receiver;
        private String ReceivingTime;
        /**
         * Separate from CStatus; the two ints are stored independently and nothing keeps them in
         * step.
         */
        private int orderStatu;
        /**
         * Plain int with default 0, so an unset countdown and a countdown of zero look the same.
         */
        private int CountDown;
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

        public String getDeliverWeight() {
            return DeliverWeight;
        }

        public void setDeliverWeight(String deliverWeight) {
            DeliverWeight = deliverWeight;
        }



        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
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

        public int get_OrderType() {
            return _OrderType;
        }

        /**
         * The parameter drops the underscore, so no this. prefix is needed to reach _OrderType.
         */
        public void set_OrderType(int orderType) {
            _OrderType = orderType;
        }

        public String getCMemo() {
            return CMemo;
        }

        /**
         * The parameter has the field's exact name, so the this. prefix is what makes the
         * assignment reach the field.
         */
        public void setCMemo(String CMemo) {
            this.CMemo = CMemo;
        }

        public String getOrderAddTime() {
            return OrderAddTime;
        }

        public void setOrderAddTime(String orderAddTime) {
            OrderAddTime = orderAddTime;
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

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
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

        public int getHelpBuyAddressType() {
            return HelpBuyAddressType;
        }

        public void setHelpBuyAddressType(int helpBuyAddressType) {
            HelpBuyAddressType = helpBuyAddressType;
        }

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

        /**
         * Latitude and longitude have separate accessors. Setting only one of them leaves the
         * other at its previous value or at 0.0.
         */
        public double getUserLat() {
            return UserLat;
        }

        public void setUserLat(double userLat) {
            UserLat = userLat;

        }

        public double getUserLng() {
            return UserLng;
        }

        public void setUserLng(double userLng) {
            UserLng = userLng;
        }

        /**
         * Like every other getter here, this one returns the stored string as is, with no trimming
         * or null check.
         */
        public String getCmpPhone() {
            return CmpPhone;
        }

        public void setCmpPhone(String cmpPhone) {
            CmpPhone = cmpPhone;
        }
    }
}
