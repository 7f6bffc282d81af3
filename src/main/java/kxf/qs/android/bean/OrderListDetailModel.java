/*
 * Holds one order's detail as a tree of plain data objects: the outer object keeps references to
 * an order, a store, a card, a goods item, a meal, an address and a list of store goods, and each
 * of these is a nested static class with private fields and public get/set pairs. No method
 * computes, checks or converts anything; each getter returns its field as stored and each setter
 * overwrites it, so data goes in only through setters and comes out only through getters. No class
 * declares a constructor, so every new object starts with null references, 0 for int fields and
 * 0.0 for double fields, and no call order is required. Setters store the passed reference itself,
 * so an object or list reached through a getter is the same instance the model keeps. Several
 * nested types repeat the same field names with different numeric types, so values moved between
 * them may need explicit conversion.
 */
package kxf.qs.android.bean;

import java.util.List;

/**
 * Only the implicit public no-argument constructor exists, so new OrderListDetailModel() leaves
 * all seven references null until the matching setters run. equals and hashCode are not overridden
 * here or in any nested class, so two models with identical contents are unequal under equals and
 * fall into separate HashSet entries.
 */
public class OrderListDetailModel {
    /**
     * Root of the order branch; everything under OrderBean, including its card info and both goods
     * lists, is reached through this one reference and is null-guarded by it.
     */
    private OrderBean order;
    private StoreBean store;
    private CardBean card;
    private GoodsBean goods;
    private MealBean meal;
    private AddressBean address;
    /**
     * Element type is StoreGoodsListBean, not OrderBean.GoodsListBean; the two share field names
     * but not numeric types, so a list of one cannot be assigned to a field declared with the
     * other.
     */
    private List<StoreGoodsListBean> storeGoodsList;

    /**
     * Returns the stored reference, so getOrder().setOrderNo(x) changes the order this model
     * holds; before setOrder runs, or after setOrder(null), it returns null and such a chain
     * throws NullPointerException.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * Stores the argument without copying; edits made later to the same OrderBean through another
     * variable are seen here, and a second call simply replaces the first reference.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Same reference semantics as getOrder: null until setStore runs, and edits through the
     * returned object change this model's store.
     */
    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * Returns the GoodsBean as set; it is a separate object from the entries in OrderBean's
     * goodsList and OrderGoodsList, and nothing here keeps them in step.
     */
    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * The MealBean returned carries its own three parts, each of which can also be null
     * independently of this reference.
     */
    public MealBean getMeal() {
        return meal;
    }

    public void setMeal(MealBean meal) {
        this.meal = meal;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Accepts null and any AddressBean; no field in AddressBean is checked, so an address with Lat
     * and Lng still at 0.0 is stored like any other.
     */
    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Returns the list object itself, not a copy, so add or remove calls on the result change this
     * model's list; it is null until setStoreGoodsList runs, so iterating it needs a null check
     * first.
     */
    public List<StoreGoodsListBean> getStoreGoodsList() {
        return storeGoodsList;
    }

    /**
     * Keeps the caller's list instance; if the caller later clears that list, getStoreGoodsList
     * returns the same, now empty, list.
     */
    public void setStoreGoodsList(List<StoreGoodsListBean> storeGoodsList) {
        this.storeGoodsList = storeGoodsList;
    }

    /**
     * Order record with scalar fields for prices, times and codes plus one nested card object and
     * two lists; static, so it can be created with new OrderListDetailModel.OrderBean() without
     * any outer instance.
     */
    public static class OrderBean {
        /**
         * Id is a String here, while RUserID below is an int, so the two identifier kinds cannot
         * be compared or swapped without conversion.
         */
        private String Id;
        private String GoodsMealID;
        private String Logo;
        private String CompanyName;
        private String GoodsPic;
        /**
         * OrderTime, PayTime and UseTime are plain Strings; no parsing or format check happens
         * here, so any text, including an empty string, is stored and returned unchanged.
         */
        private String OrderTime;
        private String PayTime;
        private String UseTime;
        /**
         * OrginalPrice, SalePrice and PackingFee are binary doubles, so arithmetic on them is not
         * exact in decimal: adding 0.1 and 0.2 yields 0.30000000000000004 rather than 0.3, which
         * matters when summing or comparing these amounts.
         */
        private double OrginalPrice;
        private double SalePrice;
        private double PackingFee;
        private String Phone;
        /**
         * orderStatu starts with a lowercase letter unlike its neighbours; its accessors are still
         * getOrderStatu and setOrderStatu, and an unset order reads as 0.
         */
        private int orderStatu;
        private String OrderNo;
        private String GoodsName;
        private int OrderType;
        /**
         * Reward is an int, so it holds whole values only; 0 is both the default and a value a
         * setter can store, and the two cannot be told apart.
         */
        private int Reward;
        private String Label;
        private String AppointMent;
        private String GoodsID;
        private double FaceValue;
        private String CompanyID;
        /**
         * OrderNum is an int with a maximum of 2147483647; adding 1 to that value in Java wraps to
         * -2147483648, as nothing here checks the range.
         */
        private int OrderNum;
        private String QRUrl;
        private String OrderContactor;
        private String BusinessTime;
        private String RefundMemo;
        private String CMemo;
        private String DistributionTime;
        /**
         * DistributionFee is a double while Distributiontype below is a String; they are stored
         * independently and nothing links one to the other.
         */
        private double DistributionFee;
        private int PayType;
        private String Distributiontype;
        /**
         * RUserID is an int, the same type as RUserID in CardBean and AddressBean, so those values
         * can be compared directly with ==.
         */
        private int RUserID;
        private String RefundCmemo;
        private String RefundDate;
        private int EvalueState;
        private String Address;
        /**
         * Nested card details for this order, of type CardInfosBean; null until setCardInfos runs,
         * independent of the top-level CardBean reference.
         */
        private CardInfosBean CardInfos;
        private String PickUpCode;
        /**
         * RiderLat and RiderLng are doubles defaulting to 0.0, so an order whose coordinates were
         * never set returns 0.0, 0.0, which is also a valid coordinate pair.
         */
        private double RiderLat;
        private double RiderLng;
        /**
         * IsStoreCus is an int, not a boolean; any int is accepted, so code reading it decides for
         * itself which values count.
         */
        private int IsStoreCus;
        private double StoreReduce;
        private double SysCardPrice;
        private double CmpOrderSumPrice;
        /**
         * IndustryValue is a double here but an int in StoreBean, so copying StoreBean's value in
         * widens it, and copying this one out needs a cast that drops the fraction, e.g. (int) 2.7
         * gives 2.
         */
        private double IndustryValue;
        /**
         * goodsList and OrderGoodsList are two separate lists of different element types; each is
         * null until set and nothing here keeps their sizes or contents matched.
         */
        private List<GoodsListBean> goodsList;
        private List<OrderGoodsListBean> OrderGoodsList;

        public String getLogo() {
            return Logo;
        }

        /**
         * The parameter is lowercase logo, so the bare assignment reaches the field Logo without
         * needing this.
         */
        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getGoodsMealID() {
            return GoodsMealID;
        }

        public void setGoodsMealID(String goodsMealID) {
            GoodsMealID = goodsMealID;
        }

        /**
         * Returns the String Id as set; because the field is Id and the parameter in setId is id,
         * both accessors work on the field without a this. prefix.
         */
        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getGoodsPic() {
            return GoodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            GoodsPic = goodsPic;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String useTime) {
            UseTime = useTime;
        }

        public double getOrginalPrice() {
            return OrginalPrice;
        }

        public void setOrginalPrice(double orginalPrice) {
            OrginalPrice = orginalPrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double salePrice) {
            SalePrice = salePrice;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        /**
         * Returns the int as set; no value range is enforced, so negative or large codes come back
         * unchanged.
         */
        public int getOrderStatu() {
            return orderStatu;
        }

        /**
         * The parameter shares the field's name, so this. is required; without it the assignment
         * would write the parameter to itself and the field would stay 0.
         */
        public void setOrderStatu(int orderStatu) {
            this.orderStatu = orderStatu;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int orderType) {
            OrderType = orderType;
        }

        public int getReward() {
            return Reward;
        }

        public void setReward(int reward) {
            Reward = reward;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String label) {
            Label = label;
        }

        public String getAppointMent() {
            return AppointMent;
        }

        public void setAppointMent(String appointMent) {
            AppointMent = appointMent;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public double getFaceValue() {
            return FaceValue;
        }

        public void setFaceValue(double faceValue) {
            FaceValue = faceValue;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String companyID) {
            CompanyID = companyID;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int orderNum) {
            OrderNum = orderNum;
        }

        public String getQRUrl() {
            return QRUrl;
        }

        /**
         * The parameter QRUrl shadows the field, so this.QRUrl is the only way to reach the field;
         * dropping this. would leave the stored URL null.
         */
        public void setQRUrl(String QRUrl) {
            this.QRUrl = QRUrl;
        }

        public String getOrderContactor() {
            return OrderContactor;
        }

        public void setOrderContactor(String orderContactor) {
            OrderContactor = orderContactor;
        }

        public String getBusinessTime() {
            return BusinessTime;
        }

        public void setBusinessTime(String businessTime) {
            BusinessTime = businessTime;
        }

        public String getRefundMemo() {
            return RefundMemo;
        }

        public void setRefundMemo(String refundMemo) {
            RefundMemo = refundMemo;
        }

        public String getCMemo() {
            return CMemo;
        }

        /**
         * Same shadowing as setQRUrl: the parameter is named CMemo, so this. is what makes the
         * assignment reach the field.
         */
        public void setCMemo(String CMemo) {
            this.CMemo = CMemo;
        }

        public String getDistributionTime() {
            return DistributionTime;
        }

        public void setDistributionTime(String distributionTime) {
            DistributionTime = distributionTime;
        }

        public double getDistributionFee() {
            return DistributionFee;
        }

        /**
         * Accepts any double, including negative values or NaN; the getter then returns exactly
         * what was stored.
         */
        public void setDistributionFee(double distributionFee) {
            DistributionFee = distributionFee;
        }

        public int getPayType() {
            return PayType;
        }

        public void setPayType(int payType) {
            PayType = payType;
        }

        public String getDistributiontype() {
            return Distributiontype;
        }

        public void setDistributiontype(String distributiontype) {
            Distributiontype = distributiontype;
        }

        public int getRUserID() {
            return RUserID;
        }

        /**
         * Parameter and field are both RUserID, so this. is needed for the value to be kept.
         */
        public void setRUserID(int RUserID) {
            this.RUserID = RUserID;
        }

        public String getRefundCmemo() {
            return RefundCmemo;
        }

        public void setRefundCmemo(String refundCmemo) {
            RefundCmemo = refundCmemo;
        }

        public String getRefundDate() {
            return RefundDate;
        }

        public void setRefundDate(String refundDate) {
            RefundDate = refundDate;
        }

        public int getEvalueState() {
            return EvalueState;
        }

        public void setEvalueState(int evalueState) {
            EvalueState = evalueState;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * Returns the CardInfosBean reference directly; changes to its fields through the result
         * are changes to this order's card info.
         */
        public CardInfosBean getCardInfos() {
            return CardInfos;
        }

        /**
         * Stores the reference passed in; passing null clears the card info, and a later
         * getCardInfos().getId() would then throw NullPointerException.
         */
        public void setCardInfos(CardInfosBean cardInfos) {
            CardInfos = cardInfos;
        }

        public String getPickUpCode() {
            return PickUpCode;
        }

        public void setPickUpCode(String pickUpCode) {
            PickUpCode = pickUpCode;
        }

        public double getRiderLat() {
            return RiderLat;
        }

        /**
         * No range check: 91.0 or -500.0 are stored as given, since latitude bounds are not
         * enforced anywhere in this class.
         */
        public void setRiderLat(double riderLat) {
            RiderLat = riderLat;
        }

        public double getRiderLng() {
            return RiderLng;
        }

        public void setRiderLng(double riderLng) {
            RiderLng = riderLng;
        }

        public double getPackingFee() {
            return PackingFee;
        }

        public void setPackingFee(double packingFee) {
            PackingFee = packingFee;
        }

        public int getIsStoreCus() {
            return IsStoreCus;
        }

        /**
         * Stores any int; passing 2 is kept as 2, not normalised to 0 or 1.
         */
        public void setIsStoreCus(int isStoreCus) {
            IsStoreCus = isStoreCus;
        }

        public double getStoreReduce() {
            return StoreReduce;
        }

        public void setStoreReduce(double storeReduce) {
            StoreReduce = storeReduce;
        }

        public double getSysCardPrice() {
            return SysCardPrice;
        }

        public void setSysCardPrice(double sysCardPrice) {
            SysCardPrice = sysCardPrice;
        }

        public double getCmpOrderSumPrice() {
            return CmpOrderSumPrice;
        }

        public void setCmpOrderSumPrice(double cmpOrderSumPrice) {
            CmpOrderSumPrice = cmpOrderSumPrice;
        }

        public double getIndustryValue() {
            return IndustryValue;
        }

        /**
         * The parameter is capitalised like the field, so this. is required here, unlike the
         * neighbouring setters whose parameters start lowercase.
         */
        public void setIndustryValue(double IndustryValue) {
            this.IndustryValue = IndustryValue;
        }

        /**
         * Returns the list as stored, so elements added through the result appear in this order's
         * goodsList; null if setGoodsList never ran.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<OrderGoodsListBean> getOrderGoodsList() {
            return OrderGoodsList;
        }

        /**
         * Assigns through this. because the parameter name matches the field OrderGoodsList
         * exactly; the caller's list instance is kept, not copied.
         */
        public void setOrderGoodsList(List<OrderGoodsListBean> OrderGoodsList) {
            this.OrderGoodsList = OrderGoodsList;
        }

        /**
         * Card data nested inside an order; a distinct type from the top-level CardBean even
         * though several field names recur, such as CardName, CardNo, Label and FullReduce, so
         * neither can be passed where the other is expected.
         */
        public static class CardInfosBean {
            private String Id;
            private String CompanyID;
            /**
             * UserID is an int here while CompanyID and Id above are Strings; all three are stored
             * as given with no cross-check.
             */
            private int UserID;
            private double FaceValue;
            /**
             * FullReduce, FaceValue and SalePrice are doubles; their relationship, if any, is not
             * computed here, so each must be set on its own.
             */
            private double FullReduce;
            private double SalePrice;
            private String StartValiDate;
            private String ValiDate;
            private String CMemo;
            /**
             * CStatu is an int with a capital S and C; its accessors are getCStatu and setCStatu,
             * unlike CardBean's Cstate.
             */
            private int CStatu;
            private String CreateDateTime;
            private String UpdTime;
            private String WebID;
            private String AppointMent;
            private String Label;
            /**
             * RemainDay is a double, so fractional values such as 2.5 are kept; an unset card
             * reads 0.0.
             */
            private double RemainDay;
            private String PicUrl;
            private String CardName;
            private String CardNo;
            /**
             * LimitedCount is a double here, though counts elsewhere in this file, such as
             * LimitCount in the goods beans, are ints.
             */
            private double LimitedCount;
            private int CType;
            /**
             * EffectiveDays is a double, alongside the String dates StartValiDate and ValiDate;
             * nothing derives one from the others.
             */
            private double EffectiveDays;
            private String StrGroupBy;
            private String GroupByName;

            public String getId() {
                return Id;
            }

            /**
             * Lowercase parameter id lets the plain assignment reach the field Id without this.
             */
            public void setId(String id) {
                Id = id;
            }

            public String getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(String companyID) {
                CompanyID = companyID;
            }

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int userID) {
                UserID = userID;
            }

            public double getFaceValue() {
                return FaceValue;
            }

            public void setFaceValue(double faceValue) {
                FaceValue = faceValue;
            }

            public double getFullReduce() {
                return FullReduce;
            }

            public void setFullReduce(double fullReduce) {
                FullReduce = fullReduce;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double salePrice) {
                SalePrice = salePrice;
            }

            public String getStartValiDate() {
                return StartValiDate;
            }

            public void setStartValiDate(String startValiDate) {
                StartValiDate = startValiDate;
            }

            public String getValiDate() {
                return ValiDate;
            }

            public void setValiDate(String valiDate) {
                ValiDate = valiDate;
            }

            public String getCMemo() {
                return CMemo;
            }

            /**
             * The parameter has the field's exact name, so this. keeps the assignment from being a
             * self-assignment of the parameter.
             */
            public void setCMemo(String CMemo) {
                this.CMemo = CMemo;
            }

            public int getCStatu() {
                return CStatu;
            }

            /**
             * Stores any int status as given; no set of allowed values is checked.
             */
            public void setCStatu(int CStatu) {
                this.CStatu = CStatu;
            }

            public String getCreateDateTime() {
                return CreateDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                CreateDateTime = createDateTime;
            }

            public String getUpdTime() {
                return UpdTime;
            }

            public void setUpdTime(String updTime) {
                UpdTime = updTime;
            }

            public String getWebID() {
                return WebID;
            }

            public void setWebID(String webID) {
                WebID = webID;
            }

            public String getAppointMent() {
                return AppointMent;
            }

            public void setAppointMent(String appointMent) {
                AppointMent = appointMent;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String label) {
                Label = label;
            }

            public double getRemainDay() {
                return RemainDay;
            }

            public void setRemainDay(double remainDay) {
                RemainDay = remainDay;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String picUrl) {
                PicUrl = picUrl;
            }

            public String getCardName() {
                return CardName;
            }

            public void setCardName(String cardName) {
                CardName = cardName;
            }

            public String getCardNo() {
                return CardNo;
            }

            public void setCardNo(String cardNo) {
                CardNo = cardNo;
            }

            public double getLimitedCount() {
                return LimitedCount;
            }

            public void setLimitedCount(double limitedCount) {
                LimitedCount = limitedCount;
            }

            public int getCType() {
                return CType;
            }

            /**
             * The parameter CType shadows the field, hence this.; an unset card's type reads 0.
             */
            public void setCType(int CType) {
                this.CType = CType;
            }

            public double getEffectiveDays() {
                return EffectiveDays;
            }

            public void setEffectiveDays(double effectiveDays) {
                EffectiveDays = effectiveDays;
            }

            public String getStrGroupBy() {
                return StrGroupBy;
            }

            public void setStrGroupBy(String strGroupBy) {
                StrGroupBy = strGroupBy;
            }

            public String getGroupByName() {
                return GroupByName;
            }

            public void setGroupByName(String groupByName) {
                GroupByName = groupByName;
            }
        }

        /**
         * Goods entry inside an order; it repeats the field names of StoreGoodsListBean, but
         * IPrice, Distributionfee, SaleCount, Distance and StartingPrice are ints here and doubles
         * there, so copying from that type needs casts that truncate toward zero, e.g. (int) 12.9
         * gives 12.
         */
        public static class GoodsListBean {
            private int BusinessStates;
            private String ID;
            private String CoverUrl;
            private String Title;
            /**
             * IPrice is an int while DisCountPrice on the next line is a double, so comparing them
             * promotes IPrice to double: 12 compared with 12.0 is equal.
             */
            private int IPrice;
            private double DisCountPrice;
            private int DisCountNum;
            private int Statu;
            private String CreateTime;
            private int ClassID;
            private int LimitCount;
            private String StoreID;
            /**
             * Num and GoodsNum are two separate ints; each starts at 0 and neither is derived from
             * the other here.
             */
            private int Num;
            private String ShopCartID;
            private int MonthSaleNum;
            private int StarNum;
            /**
             * Distributionfee is an int and DistributionfeeStr a String; both are set
             * independently, so one can change without the other.
             */
            private int Distributionfee;
            private String DistributionfeeStr;
            private double StartPrice;
            private String HeadUrl;
            private String StoreName;
            private int SaleCount;
            /**
             * Distance is an int here, so whole units only; StoreGoodsListBean stores the same
             * name as a double.
             */
            private int Distance;
            private String Label;
            private double DeliveryTime;
            private int GoodsNum;
            private int ShowOrder;
            private double PackingFee;
            private String CMemo;
            private String ServiceContent;
            private String TermOfValidity;
            private String UsageRules;
            private String RefundRules;
            private String SKU;
            /**
             * StartingPrice is an int, while StartPrice above is a double; they are separate
             * fields with separate accessors.
             */
            private int StartingPrice;
            /**
             * SKU models for this goods entry, of type GoodsSKUModelsBean; null until set and not
             * shared with StoreGoodsListBean's GoodsSKUModelsBeanX list.
             */
            private List<GoodsSKUModelsBean> goodsSKUModels;

            public int getBusinessStates() {
                return BusinessStates;
            }

            /**
             * Parameter and field share the name BusinessStates, so this. is needed for the value
             * to be stored.
             */
            public void setBusinessStates(int BusinessStates) {
                this.BusinessStates = BusinessStates;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCoverUrl() {
                return CoverUrl;
            }

            public void setCoverUrl(String CoverUrl) {
                this.CoverUrl = CoverUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getIPrice() {
                return IPrice;
            }

            public void setIPrice(int IPrice) {
                this.IPrice = IPrice;
            }

            public double getDisCountPrice() {
                return DisCountPrice;
            }

            public void setDisCountPrice(double DisCountPrice) {
                this.DisCountPrice = DisCountPrice;
            }

            public int getDisCountNum() {
                return DisCountNum;
            }

            public void setDisCountNum(int DisCountNum) {
                this.DisCountNum = DisCountNum;
            }

            public int getStatu() {
                return Statu;
            }

            public void setStatu(int Statu) {
                this.Statu = Statu;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getClassID() {
                return ClassID;
            }

            public void setClassID(int ClassID) {
                this.ClassID = ClassID;
            }

            public int getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(int LimitCount) {
                this.LimitCount = LimitCount;
            }

            public String getStoreID() {
                return StoreID;
            }

            public void setStoreID(String StoreID) {
                this.StoreID = StoreID;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public String getShopCartID() {
                return ShopCartID;
            }

            public void setShopCartID(String ShopCartID) {
                this.ShopCartID = ShopCartID;
            }

            public int getMonthSaleNum() {
                return MonthSaleNum;
            }

            public void setMonthSaleNum(int MonthSaleNum) {
                this.MonthSaleNum = MonthSaleNum;
            }

            public int getStarNum() {
                return StarNum;
            }

            public void setStarNum(int StarNum) {
                this.StarNum = StarNum;
            }

            public int getDistributionfee() {
                return Distributionfee;
            }

            public void setDistributionfee(int Distributionfee) {
                this.Distributionfee = Distributionfee;
            }

            public String getDistributionfeeStr() {
                return DistributionfeeStr;
            }

            public void setDistributionfeeStr(String DistributionfeeStr) {
                this.DistributionfeeStr = DistributionfeeStr;
            }

            public double getStartPrice() {
                return StartPrice;
            }

            public void setStartPrice(double StartPrice) {
                this.StartPrice = StartPrice;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String HeadUrl) {
                this.HeadUrl = HeadUrl;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public int getSaleCount() {
                return SaleCount;
            }

            public void setSaleCount(int SaleCount) {
                this.SaleCount = SaleCount;
            }

            public int getDistance() {
                return Distance;
            }

            public void setDistance(int Distance) {
                this.Distance = Distance;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public double getDeliveryTime() {
                return DeliveryTime;
            }

            public void setDeliveryTime(double DeliveryTime) {
                this.DeliveryTime = DeliveryTime;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public int getShowOrder() {
                return ShowOrder;
            }

            public void setShowOrder(int ShowOrder) {
                this.ShowOrder = ShowOrder;
            }

            public double getPackingFee() {
                return PackingFee;
            }

            public void setPackingFee(double PackingFee) {
                this.PackingFee = PackingFee;
            }

            public String getCMemo() {
                return CMemo;
            }

            public void setCMemo(String CMemo) {
                this.CMemo = CMemo;
            }

            public String getServiceContent() {
                return ServiceContent;
            }

            public void setServiceContent(String ServiceContent) {
                this.ServiceContent = ServiceContent;
            }

            public String getTermOfValidity() {
                return TermOfValidity;
            }

            public void setTermOfValidity(String TermOfValidity) {
                this.TermOfValidity = TermOfValidity;
            }

            public String getUsageRules() {
                return UsageRules;
            }

            public void setUsageRules(String UsageRules) {
                this.UsageRules = UsageRules;
            }

            public String getRefundRules() {
                return RefundRules;
            }

            public void setRefundRules(String RefundRules) {
                this.RefundRules = RefundRules;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public int getStartingPrice() {
                return StartingPrice;
            }

            public void setStartingPrice(int StartingPrice) {
                this.StartingPrice = StartingPrice;
            }

            /**
             * Returns the list instance itself; changes made through it affect this goods entry.
             */
            public List<GoodsSKUModelsBean> getGoodsSKUModels() {
                return goodsSKUModels;
            }

            public void setGoodsSKUModels(List<GoodsSKUModelsBean> goodsSKUModels) {
                this.goodsSKUModels = goodsSKUModels;
            }

            /**
             * SKU group for a goods entry, with an Id, a name, two int prices and a list of SKU
             * values; a different type from GoodsSKUModelsBeanX, whose prices are doubles.
             */
            public static class GoodsSKUModelsBean {
                private String Id;
                private String SkuName;
                /**
                 * ZPSKUPrice and ZSKUPrice are ints, so values such as 9.9 cannot be held exactly;
                 * only whole numbers fit.
                 */
                private int ZPSKUPrice;
                private int ZSKUPrice;
                /**
                 * Values for this SKU group; the field starts with capitals, so the setter uses
                 * this.SKUValueList to reach it.
                 */
                private List<SKUValueListBean> SKUValueList;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getSkuName() {
                    return SkuName;
                }

                public void setSkuName(String SkuName) {
                    this.SkuName = SkuName;
                }

                public int getZPSKUPrice() {
                    return ZPSKUPrice;
                }

                public void setZPSKUPrice(int ZPSKUPrice) {
                    this.ZPSKUPrice = ZPSKUPrice;
                }

                public int getZSKUPrice() {
                    return ZSKUPrice;
                }

                public void setZSKUPrice(int ZSKUPrice) {
                    this.ZSKUPrice = ZSKUPrice;
                }

                public List<SKUValueListBean> getSKUValueList() {
                    return SKUValueList;
                }

                public void setSKUValueList(List<SKUValueListBean> SKUValueList) {
                    this.SKUValueList = SKUValueList;
                }

                /**
                 * One SKU value with an Id, its text, a count, two int prices and an int
                 * SealCount; the double-based twin is SKUValueListBeanX.
                 */
                public static class SKUValueListBean {
                    private String Id;
                    private String SKUValue;
                    private int SKUValueNum;
                    /**
                     * YKUValuePrice and SKUValuePrice are separate ints with no relation enforced
                     * between them.
                     */
                    private int YKUValuePrice;
                    private int SKUValuePrice;
                    /**
                     * SealCount is an int defaulting to 0; no check ties it to SKUValueNum.
                     */
                    private int SealCount;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getSKUValue() {
                        return SKUValue;
                    }

                    public void setSKUValue(String SKUValue) {
                        this.SKUValue = SKUValue;
                    }

                    public int getSKUValueNum() {
                        return SKUValueNum;
                    }

                    public void setSKUValueNum(int SKUValueNum) {
                        this.SKUValueNum = SKUValueNum;
                    }

                    public int getYKUValuePrice() {
                        return YKUValuePrice;
                    }

                    public void setYKUValuePrice(int YKUValuePrice) {
                        this.YKUValuePrice = YKUValuePrice;
                    }

                    public int getSKUValuePrice() {
                        return SKUValuePrice;
                    }

                    public void setSKUValuePrice(int SKUValuePrice) {
                        this.SKUValuePrice = SKUValuePrice;
                    }

                    public int getSealCount() {
                        return SealCount;
                    }

                    /**
                     * Accepts negative values as well; nothing here clamps the count at zero.
                     */
                    public void setSealCount(int SealCount) {
                        this.SealCount = SealCount;
                    }
                }
            }
        }

        /**
         * Line item of an order's goods; DisCountPrice and IPrice are ints here, whereas
         * GoodsListBean keeps DisCountPrice as a double, so the two cannot share accessor types.
         */
        public static class OrderGoodsListBean {
            private String ID;
            private String GoodsID;
            private String GoodsName;
            /**
             * DisCountPrice is an int; an amount like 12.5 cannot be stored here without losing
             * the 0.5.
             */
            private int DisCountPrice;
            private int IPrice;
            private int Num;
            private String ShopCartID;
            private String OrderNo;
            /**
             * SKU and SKUID are independent Strings; setting one leaves the other untouched.
             */
            private String SKU;
            private String SKUID;
            private String CoverUrl;
            private String Title;

            /**
             * GoodsClassId is an int and GoodsClassName a String; neither is looked up from the
             * other in this class.
             */
            private int GoodsClassId;
            private String GoodsClassName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(String GoodsID) {
                this.GoodsID = GoodsID;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public int getDisCountPrice() {
                return DisCountPrice;
            }

            /**
             * Takes an int, so callers holding the double DisCountPrice from GoodsListBean must
             * cast, which truncates 7.8 to 7.
             */
            public void setDisCountPrice(int DisCountPrice) {
                this.DisCountPrice = DisCountPrice;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public String getShopCartID() {
                return ShopCartID;
            }

            public void setShopCartID(String ShopCartID) {
                this.ShopCartID = ShopCartID;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public String getSKUID() {
                return SKUID;
            }

            public void setSKUID(String SKUID) {
                this.SKUID = SKUID;
            }

            public String getCoverUrl() {
                return CoverUrl;
            }

            public void setCoverUrl(String CoverUrl) {
                this.CoverUrl = CoverUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getIPrice() {
                return IPrice;
            }

            public void setIPrice(int IPrice) {
                this.IPrice = IPrice;
            }

            public int getGoodsClassId() {
                return GoodsClassId;
            }

            public void setGoodsClassId(int GoodsClassId) {
                this.GoodsClassId = GoodsClassId;
            }

            public String getGoodsClassName() {
                return GoodsClassName;
            }

            public void setGoodsClassName(String GoodsClassName) {
                this.GoodsClassName = GoodsClassName;
            }
        }
    }

    /**
     * Store information: eight String fields and an int IndustryValue, each with a plain get/set
     * pair and no checks.
     */
    public static class StoreBean {
        private String HeadUrl;
        private String BusinessName;
        private String RankInfo;
        private String BusinessAddress;
        /**
         * BusinessState is a String here, while the goods beans have an int field BusinessStates;
         * the names and types differ, so they do not map onto each other directly.
         */
        private String BusinessState;
        private String BusinessTime;
        private String BusinessNotice;
        private String ContractPhone;
        /**
         * IndustryValue is an int here and a double in OrderBean; assigning OrderBean's value here
         * needs a cast that drops any fraction.
         */
        private int IndustryValue;

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(String BusinessName) {
            this.BusinessName = BusinessName;
        }

        public String getRankInfo() {
            return RankInfo;
        }

        public void setRankInfo(String RankInfo) {
            this.RankInfo = RankInfo;
        }

        public String getBusinessAddress() {
            return BusinessAddress;
        }

        public void setBusinessAddress(String BusinessAddress) {
            this.BusinessAddress = BusinessAddress;
        }

        public String getBusinessState() {
            return BusinessState;
        }

        public void setBusinessState(String BusinessState) {
            this.BusinessState = BusinessState;
        }

        public String getBusinessTime() {
            return BusinessTime;
        }

        public void setBusinessTime(String BusinessTime) {
            this.BusinessTime = BusinessTime;
        }

        public String getBusinessNotice() {
            return BusinessNotice;
        }

        public void setBusinessNotice(String BusinessNotice) {
            this.BusinessNotice = BusinessNotice;
        }

        public String getContractPhone() {
            return ContractPhone;
        }

        public void setContractPhone(String ContractPhone) {
            this.ContractPhone = ContractPhone;
        }

        public int getIndustryValue() {
            return IndustryValue;
        }

        /**
         * Parameter shadows the field, so this. carries the value into it.
         */
        public void setIndustryValue(int IndustryValue) {
            this.IndustryValue = IndustryValue;
        }
    }

    /**
     * Card record with String identifiers and dates, double prices and int status flags; separate
     * from OrderBean.CardInfosBean.
     */
    public static class CardBean {
        private String ID;
        private String PicUrl;
        private String CardName;
        private String ValiDate;
        /**
         * LowPrice and SalePrice are both doubles and are stored independently; nothing checks
         * that one is below the other.
         */
        private double LowPrice;
        private double SalePrice;
        private String CMemo;
        private int RUserID;
        private String CompanyID;
        private String IndustryType;
        private String MainTypes;
        /**
         * Cstate is an int with a lowercase s; its accessors are getCstate and setCstate, not the
         * CStatu names used in CardInfosBean.
         */
        private int Cstate;
        private double RemainDay;
        private double FullReduce;
        private String Label;
        private String AppointMent;
        private String CardNo;
        /**
         * ReceiveStatu and IsPlatform are ints; any int is stored, not only 0 or 1.
         */
        private int ReceiveStatu;
        private int IsPlatform;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        public String getValiDate() {
            return ValiDate;
        }

        public void setValiDate(String ValiDate) {
            this.ValiDate = ValiDate;
        }

        public double getLowPrice() {
            return LowPrice;
        }

        public void setLowPrice(double LowPrice) {
            this.LowPrice = LowPrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public String getCMemo() {
            return CMemo;
        }

        public void setCMemo(String CMemo) {
            this.CMemo = CMemo;
        }

        public int getRUserID() {
            return RUserID;
        }

        public void setRUserID(int RUserID) {
            this.RUserID = RUserID;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getIndustryType() {
            return IndustryType;
        }

        public void setIndustryType(String IndustryType) {
            this.IndustryType = IndustryType;
        }

        public String getMainTypes() {
            return MainTypes;
        }

        public void setMainTypes(String MainTypes) {
            this.MainTypes = MainTypes;
        }

        public int getCstate() {
            return Cstate;
        }

        public void setCstate(int Cstate) {
            this.Cstate = Cstate;
        }

        public double getRemainDay() {
            return RemainDay;
        }

        public void setRemainDay(double RemainDay) {
            this.RemainDay = RemainDay;
        }

        public double getFullReduce() {
            return FullReduce;
        }

        public void setFullReduce(double FullReduce) {
            this.FullReduce = FullReduce;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public String getAppointMent() {
            return AppointMent;
        }

        public void setAppointMent(String AppointMent) {
            this.AppointMent = AppointMent;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public int getReceiveStatu() {
            return ReceiveStatu;
        }

        public void setReceiveStatu(int ReceiveStatu) {
            this.ReceiveStatu = ReceiveStatu;
        }

        public int getIsPlatform() {
            return IsPlatform;
        }

        /**
         * this. is required because the parameter is named IsPlatform, the same as the field.
         */
        public void setIsPlatform(int IsPlatform) {
            this.IsPlatform = IsPlatform;
        }
    }

    /**
     * Goods details with Strings, int counts, a double price, a double CState and a list of image
     * strings.
     */
    public static class GoodsBean {
        private String Id;
        private String GoodsName;
        private String IntroDuce;
        private String AppointMent;
        private int SaleNum;
        private double DisCountPrice;
        private int DisCountNum;
        /**
         * LimtedNum is an int; its accessors are getLimtedNum and setLimtedNum exactly as spelled.
         */
        private int LimtedNum;
        private String CompanyID;
        private String PicUrl;
        /**
         * CState is a double here, while CardBean's Cstate is an int.
         */
        private double CState;
        /**
         * Headurl has a lowercase u and accessors getHeadurl and setHeadurl, so code written
         * against getHeadUrl in StoreBean or the goods list beans does not compile against this
         * class.
         */
        private String Headurl;
        private String StoreName;
        private String Label;
        /**
         * List of String entries; null until setImgList runs, and the list instance passed in is
         * kept as is.
         */
        private List<String> ImgList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getIntroDuce() {
            return IntroDuce;
        }

        public void setIntroDuce(String IntroDuce) {
            this.IntroDuce = IntroDuce;
        }

        public String getAppointMent() {
            return AppointMent;
        }

        public void setAppointMent(String AppointMent) {
            this.AppointMent = AppointMent;
        }

        public int getSaleNum() {
            return SaleNum;
        }

        public void setSaleNum(int SaleNum) {
            this.SaleNum = SaleNum;
        }

        public double getDisCountPrice() {
            return DisCountPrice;
        }

        public void setDisCountPrice(double DisCountPrice) {
            this.DisCountPrice = DisCountPrice;
        }

        public int getDisCountNum() {
            return DisCountNum;
        }

        public void setDisCountNum(int DisCountNum) {
            this.DisCountNum = DisCountNum;
        }

        public int getLimtedNum() {
            return LimtedNum;
        }

        public void setLimtedNum(int LimtedNum) {
            this.LimtedNum = LimtedNum;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public double getCState() {
            return CState;
        }

        public void setCState(double CState) {
            this.CState = CState;
        }

        public String getHeadurl() {
            return Headurl;
        }

        public void setHeadurl(String Headurl) {
            this.Headurl = Headurl;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        /**
         * Returns the stored list, so callers removing an entry from it change this GoodsBean's
         * images too.
         */
        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> ImgList) {
            this.ImgList = ImgList;
        }
    }

    /**
     * Meal data split into one GoodsMealBean and two lists; each of the three is null until its
     * setter runs, independently of the others.
     */
    public static class MealBean {
        /**
         * Single header object for the meal; distinct from the list entries below.
         */
        private GoodsMealBean goodsMeal;
        private List<MealContentModelsBean> mealContentModels;
        private List<GoodsMealPicsBean> goodsMealPics;

        public GoodsMealBean getGoodsMeal() {
            return goodsMeal;
        }

        public void setGoodsMeal(GoodsMealBean goodsMeal) {
            this.goodsMeal = goodsMeal;
        }

        public List<MealContentModelsBean> getMealContentModels() {
            return mealContentModels;
        }

        public void setMealContentModels(List<MealContentModelsBean> mealContentModels) {
            this.mealContentModels = mealContentModels;
        }

        public List<GoodsMealPicsBean> getGoodsMealPics() {
            return goodsMealPics;
        }

        public void setGoodsMealPics(List<GoodsMealPicsBean> goodsMealPics) {
            this.goodsMealPics = goodsMealPics;
        }

        /**
         * Meal header with String identifiers and texts, double prices and counts, and an int
         * DiscountNum.
         */
        public static class GoodsMealBean {
            private String Id;
            private String GoodsID;
            private String MealGoodsName;
            private String MealName;
            private String PicUrl;
            private String Label;
            private String ValidateStr;
            private String UseTime;
            private String AppointMent;
            private String CMemo;
            private double SalePrice;
            /**
             * DiscountPrice uses a lowercase c, unlike the DisCountPrice fields in the goods
             * beans, so its accessors are getDiscountPrice and setDiscountPrice.
             */
            private double DiscountPrice;
            private int DiscountNum;
            /**
             * LimitedCount is a double, matching CardInfosBean's field of the same name.
             */
            private double LimitedCount;
            private String CompanyID;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(String GoodsID) {
                this.GoodsID = GoodsID;
            }

            public String getMealGoodsName() {
                return MealGoodsName;
            }

            public void setMealGoodsName(String MealGoodsName) {
                this.MealGoodsName = MealGoodsName;
            }

            public String getMealName() {
                return MealName;
            }

            public void setMealName(String MealName) {
                this.MealName = MealName;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public String getValidateStr() {
                return ValidateStr;
            }

            public void setValidateStr(String ValidateStr) {
                this.ValidateStr = ValidateStr;
            }

            public String getUseTime() {
                return UseTime;
            }

            public void setUseTime(String UseTime) {
                this.UseTime = UseTime;
            }

            public String getAppointMent() {
                return AppointMent;
            }

            public void setAppointMent(String AppointMent) {
                this.AppointMent = AppointMent;
            }

            public String getCMemo() {
                return CMemo;
            }

            public void setCMemo(String CMemo) {
                this.CMemo = CMemo;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double SalePrice) {
                this.SalePrice = SalePrice;
            }

            public double getDiscountPrice() {
                return DiscountPrice;
            }

            public void setDiscountPrice(double DiscountPrice) {
                this.DiscountPrice = DiscountPrice;
            }

            public int getDiscountNum() {
                return DiscountNum;
            }

            public void setDiscountNum(int DiscountNum) {
                this.DiscountNum = DiscountNum;
            }

            public double getLimitedCount() {
                return LimitedCount;
            }

            public void setLimitedCount(double LimitedCount) {
                this.LimitedCount = LimitedCount;
            }

            public String getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(String CompanyID) {
                this.CompanyID = CompanyID;
            }
        }

        /**
         * A titled group of meal items: one mealtitle String and a list of ListBean entries.
         */
        public static class MealContentModelsBean {
            private String mealtitle;
            /**
             * Null until setList runs; the list passed in is kept by reference.
             */
            private List<ListBean> list;

            public String getMealtitle() {
                return mealtitle;
            }

            public void setMealtitle(String mealtitle) {
                this.mealtitle = mealtitle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One meal item with name, number and size as Strings and a double SalePrice.
             */
            public static class ListBean {
                private String MealName;
                /**
                 * MealNum is a String, so ordering values as text differs from numeric order:
                 * "10".compareTo("9") is negative, placing "10" before "9".
                 */
                private String MealNum;
                private String MealSize;
                private double SalePrice;

                public String getMealName() {
                    return MealName;
                }

                public void setMealName(String MealName) {
                    this.MealName = MealName;
                }

                public String getMealNum() {
                    return MealNum;
                }

                public void setMealNum(String MealNum) {
                    this.MealNum = MealNum;
                }

                public String getMealSize() {
                    return MealSize;
                }

                public void setMealSize(String MealSize) {
                    this.MealSize = MealSize;
                }

                public double getSalePrice() {
                    return SalePrice;
                }

                public void setSalePrice(double SalePrice) {
                    this.SalePrice = SalePrice;
                }
            }
        }

        /**
         * Picture entry for a meal: Id, GoodsMealID, PicUrl and CreateDateTime, all Strings.
         */
        public static class GoodsMealPicsBean {
            private String Id;
            /**
             * Stored as given; nothing in this class checks it against any other Id.
             */
            private String GoodsMealID;
            private String PicUrl;
            private String CreateDateTime;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getGoodsMealID() {
                return GoodsMealID;
            }

            public void setGoodsMealID(String GoodsMealID) {
                this.GoodsMealID = GoodsMealID;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public String getCreateDateTime() {
                return CreateDateTime;
            }

            public void setCreateDateTime(String CreateDateTime) {
                this.CreateDateTime = CreateDateTime;
            }
        }
    }

    /**
     * Delivery address with String contact and location texts, int flags and double coordinates.
     */
    public static class AddressBean {
        private String ID;
        private String Receiver;
        /**
         * Sex is a String, so any text is accepted, including an empty string.
         */
        private String Sex;
        private String Phone;
        private String City;
        private String Address;
        private String HouseNum;
        private String Label;
        private int RUserID;
        private String WebID;
        /**
         * IsDefault is an int; an address never given a value reads 0.
         */
        private int IsDefault;
        /**
         * Lat and Lng are doubles defaulting to 0.0, so an address without coordinates reads as
         * 0.0, 0.0.
         */
        private double Lat;
        private double Lng;
        /**
         * IsDel is an int flag; nothing here filters out addresses by its value.
         */
        private int IsDel;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String Receiver) {
            this.Receiver = Receiver;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getHouseNum() {
            return HouseNum;
        }

        public void setHouseNum(String HouseNum) {
            this.HouseNum = HouseNum;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public int getRUserID() {
            return RUserID;
        }

        public void setRUserID(int RUserID) {
            this.RUserID = RUserID;
        }

        public String getWebID() {
            return WebID;
        }

        public void setWebID(String WebID) {
            this.WebID = WebID;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }

        public double getLat() {
            return Lat;
        }

        /**
         * No bounds check, so values outside -90 to 90 are stored unchanged.
         */
        public void setLat(double Lat) {
            this.Lat = Lat;
        }

        public double getLng() {
            return Lng;
        }

        public void setLng(double Lng) {
            this.Lng = Lng;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }
    }

    /**
     * Store goods entry whose field names mirror GoodsListBean, but IPrice, Distributionfee,
     * SaleCount, Distance and StartingPrice are doubles here, so fractions such as 12.5 are kept.
     */
    public static class StoreGoodsListBean {
        private int BusinessStates;
        private String ID;
        private String CoverUrl;
        private String Title;
        /**
         * IPrice is a double here; values read from GoodsListBean's int IPrice widen without loss,
         * e.g. 12 becomes 12.0.
         */
        private double IPrice;
        private double DisCountPrice;
        private int DisCountNum;
        private int Statu;
        private String CreateTime;
        private int ClassID;
        private int LimitCount;
        private String StoreID;
        private int Num;
        private String ShopCartID;
        private int MonthSaleNum;
        private int StarNum;
        /**
         * Distributionfee is a double while DistributionfeeStr stays a String; the two are set
         * separately and can disagree.
         */
        private double Distributionfee;
        private String DistributionfeeStr;
        private double StartPrice;
        private String HeadUrl;
        private String StoreName;
        /**
         * SaleCount and Distance are doubles here, ints in GoodsListBean.
         */
        private double SaleCount;
        private double Distance;
        private String Label;
        private double DeliveryTime;
        private int GoodsNum;
        private int ShowOrder;
        private double PackingFee;
        private String CMemo;
        private String ServiceContent;
        private String TermOfValidity;
        private String UsageRules;
        private String RefundRules;
        private String SKU;
        /**
         * StartingPrice is a double, separate from the double StartPrice above.
         */
        private double StartingPrice;
        /**
         * Element type is GoodsSKUModelsBeanX, so lists built for GoodsListBean's
         * GoodsSKUModelsBean do not fit here.
         */
        private List<GoodsSKUModelsBeanX> goodsSKUModels;

        public int getBusinessStates() {
            return BusinessStates;
        }

        public void setBusinessStates(int BusinessStates) {
            this.BusinessStates = BusinessStates;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getIPrice() {
            return IPrice;
        }

        public void setIPrice(double IPrice) {
            this.IPrice = IPrice;
        }

        public double getDisCountPrice() {
            return DisCountPrice;
        }

        public void setDisCountPrice(double DisCountPrice) {
            this.DisCountPrice = DisCountPrice;
        }

        public int getDisCountNum() {
            return DisCountNum;
        }

        public void setDisCountNum(int DisCountNum) {
            this.DisCountNum = DisCountNum;
        }

        public int getStatu() {
            return Statu;
        }

        public void setStatu(int Statu) {
            this.Statu = Statu;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getClassID() {
            return ClassID;
        }

        public void setClassID(int ClassID) {
            this.ClassID = ClassID;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String StoreID) {
            this.StoreID = StoreID;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public String getShopCartID() {
            return ShopCartID;
        }

        public void setShopCartID(String ShopCartID) {
            this.ShopCartID = ShopCartID;
        }

        public int getMonthSaleNum() {
            return MonthSaleNum;
        }

        public void setMonthSaleNum(int MonthSaleNum) {
            this.MonthSaleNum = MonthSaleNum;
        }

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int StarNum) {
            this.StarNum = StarNum;
        }

        public double getDistributionfee() {
            return Distributionfee;
        }

        public void setDistributionfee(double Distributionfee) {
            this.Distributionfee = Distributionfee;
        }

        public String getDistributionfeeStr() {
            return DistributionfeeStr;
        }

        public void setDistributionfeeStr(String DistributionfeeStr) {
            this.DistributionfeeStr = DistributionfeeStr;
        }

        public double getStartPrice() {
            return StartPrice;
        }

        public void setStartPrice(double StartPrice) {
            this.StartPrice = StartPrice;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public double getSaleCount() {
            return SaleCount;
        }

        public void setSaleCount(double SaleCount) {
            this.SaleCount = SaleCount;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public double getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(double DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public int getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(int GoodsNum) {
            this.GoodsNum = GoodsNum;
        }

        public int getShowOrder() {
            return ShowOrder;
        }

        public void setShowOrder(int ShowOrder) {
            this.ShowOrder = ShowOrder;
        }

        public double getPackingFee() {
            return PackingFee;
        }

        public void setPackingFee(double PackingFee) {
            this.PackingFee = PackingFee;
        }

        public String getCMemo() {
            return CMemo;
        }

        public void setCMemo(String CMemo) {
            this.CMemo = CMemo;
        }

        public String getServiceContent() {
            return ServiceContent;
        }

        public void setServiceContent(String ServiceContent) {
            this.ServiceContent = ServiceContent;
        }

        public String getTermOfValidity() {
            return TermOfValidity;
        }

        public void setTermOfValidity(String TermOfValidity) {
            this.TermOfValidity = TermOfValidity;
        }

        public String getUsageRules() {
            return UsageRules;
        }

        public void setUsageRules(String UsageRules) {
            this.UsageRules = UsageRules;
        }

        public String getRefundRules() {
            return RefundRules;
        }

        public void setRefundRules(String RefundRules) {
            this.RefundRules = RefundRules;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public double getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(double StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public List<GoodsSKUModelsBeanX> getGoodsSKUModels() {
            return goodsSKUModels;
        }

        /**
         * Keeps the caller's list by reference; a later setGoodsSKUModels call replaces it.
         */
        public void setGoodsSKUModels(List<GoodsSKUModelsBeanX> goodsSKUModels) {
            this.goodsSKUModels = goodsSKUModels;
        }

        /**
         * SKU group like GoodsSKUModelsBean, but ZPSKUPrice and ZSKUPrice are doubles, so
         * fractional prices are kept.
         */
        public static class GoodsSKUModelsBeanX {
            private String Id;
            private String SkuName;
            private double ZPSKUPrice;
            private double ZSKUPrice;
            private List<SKUValueListBeanX> SKUValueList;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getSkuName() {
                return SkuName;
            }

            public void setSkuName(String SkuName) {
                this.SkuName = SkuName;
            }

            public double getZPSKUPrice() {
                return ZPSKUPrice;
            }

            public void setZPSKUPrice(double ZPSKUPrice) {
                this.ZPSKUPrice = ZPSKUPrice;
            }

            public double getZSKUPrice() {
                return ZSKUPrice;
            }

            public void setZSKUPrice(double ZSKUPrice) {
                this.ZSKUPrice = ZSKUPrice;
            }

            public List<SKUValueListBeanX> getSKUValueList() {
                return SKUValueList;
            }

            public void setSKUValueList(List<SKUValueListBeanX> SKUValueList) {
                this.SKUValueList = SKUValueList;
            }

            /**
             * SKU value like SKUValueListBean, with the two prices as doubles and SKUValueNum and
             * SealCount still ints.
             */
            public static class SKUValueListBeanX {
                private String Id;
                private String SKUValue;
                private int SKUValueNum;
                /**
                 * YKUValuePrice and SKUValuePrice are doubles; the sum of such prices carries the
                 * same binary rounding as other doubles in this file.
                 */
                private double YKUValuePrice;
                private double SKUValuePrice;
                private int SealCount;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getSKUValue() {
                    return SKUValue;
                }

                public void setSKUValue(String SKUValue) {
                    this.SKUValue = SKUValue;
                }

                public int getSKUValueNum() {
                    return SKUValueNum;
                }

                public void setSKUValueNum(int SKUValueNum) {
                    this.SKUValueNum = SKUValueNum;
                }

                public double getYKUValuePrice() {
                    return YKUValuePrice;
                }

                public void setYKUValuePrice(double YKUValuePrice) {
                    this.YKUValuePrice = YKUValuePrice;
                }

                public double getSKUValuePrice() {
                    return SKUValuePrice;
                }

                public void setSKUValuePrice(double SKUValuePrice) {
                    this.SKUValuePrice = SKUValuePrice;
                }

                public int getSealCount() {
                    return SealCount;
                }

                /**
                 * Stores any int as given, including values larger than SKUValueNum; the getter
                 * returns it unchanged.
                 */
                public void setSealCount(int SealCount) {
                    this.SealCount = SealCount;
                }
            }
        }
    }
}
