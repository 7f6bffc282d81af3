/*
 * Plain data holder for a paged list of evaluation records: a count plus a list of ListBean
 * entries, each of which can carry its own lists of MerchantReplyBean and ImgsBean. Every type
 * here only stores and returns values; no setter validates, converts or copies its argument, so
 * getters hand back the exact references that were set. Nothing links the count to the list, and
 * every list field is null until its setter is called.
 */
package kxf.qs.android.bean;

import java.util.List;

public class EvaluateListBean {

    /**
     * Stored apart from list: setList does not change it and setICount resizes nothing, so it can
     * differ from getList().size(), and it reads 0 when never set.
     */
    private int iCount;
    /**
     * Null until setList is called, so code that iterates it must check for null; a null list and
     * an empty list stay two different states.
     */
    private List<ListBean> list;

    public int getICount() {
        return iCount;
    }

    public void setICount(int iCount) {
        this.iCount = iCount;
    }

    /**
     * Returns the same list object that was set, so adding or removing through it changes this
     * bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances need no enclosing EvaluateListBean and can be created on
     * their own. Identifiers mix types here: EvaluateID, WebID, OrderID and ParentID are Strings
     * while RUserID and BUserId are ints, so matching them against other records needs care over
     * type.
     */
    public static class ListBean {

        private String EvaluateID;
        private String WebID;
        private String OrderID;
        /**
         * The four grade fields and the three Rider_ grade fields are plain ints with no range
         * checks; any value a setter receives, negative ones included, is stored as is, and an
         * unset grade reads 0.
         */
        private int DeliveryGrade;
        private int BusinessGrade;
        private int PackingGrade;
        private int QualityGrade;
        private String BusinessEvaluation;
        private String Evaluation;
        private int RUserID;
        private String ParentID;
        /**
         * Kept as a String and never parsed; this class does no date formatting or comparison.
         */
        private String CreateTime;
        private String BussineName;
        private String BussineImg;
        private int BUserId;
        private String RUserName;
        private String UserImg;
        private int Rider_ServiceGrade;
        private int Rider_SpeedGrade;
        private int Rider_AllGrade;
        /**
         * An int, not a boolean like IsDelete in MerchantReplyBean; the bean puts no limit on
         * which ints it holds.
         */
        private int Rider_IsGood;
        /**
         * A single String rather than a list; nothing in this class splits it into separate
         * labels.
         */
        private String Rider_Label;
        /**
         * Both lists are null until their setters run; MerchantReply keeps the capitalised field
         * name while imgs is lower-case, and both getters return the stored references unchanged.
         */
        private List<MerchantReplyBean> MerchantReply;
        private List<ImgsBean> imgs;

        public String getEvaluateID() {
            return EvaluateID;
        }

        public void setEvaluateID(String evaluateID) {
            EvaluateID = evaluateID;
        }

        public String getWebID() {
            return WebID;
        }

        public void setWebID(String webID) {
            WebID = webID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public int getDeliveryGrade() {
            return DeliveryGrade;
        }

        public void setDeliveryGrade(int deliveryGrade) {
            DeliveryGrade = deliveryGrade;
        }

        public int getBusinessGrade() {
            return BusinessGrade;
        }

        public void setBusinessGrade(int businessGrade) {
            BusinessGrade = businessGrade;
        }

        public int getPackingGrade() {
            return PackingGrade;
        }

        public void setPackingGrade(int packingGrade) {
            PackingGrade = packingGrade;
        }

        public int getQualityGrade() {
            return QualityGrade;
        }

        public void setQualityGrade(int qualityGrade) {
            QualityGrade = qualityGrade;
        }

        public String getBusinessEvaluation() {
            return BusinessEvaluation;
        }

        public void setBusinessEvaluation(String businessEvaluation) {
            BusinessEvaluation = businessEvaluation;
        }

        public String getEvaluation() {
            return Evaluation;
        }

        public void setEvaluation(String evaluation) {
            Evaluation = evaluation;
        }

        public int getRUserID() {
            return RUserID;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * parameter would be assigned to itself and RUserID would keep its old value.
         */
        public void setRUserID(int RUserID) {
            this.RUserID = RUserID;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String parentID) {
            ParentID = parentID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getBussineName() {
            return BussineName;
        }

        public void setBussineName(String bussineName) {
            BussineName = bussineName;
        }

        public String getBussineImg() {
            return BussineImg;
        }

        public void setBussineImg(String bussineImg) {
            BussineImg = bussineImg;
        }

        public int getBUserId() {
            return BUserId;
        }

        public void setBUserId(int BUserId) {
            this.BUserId = BUserId;
        }

        public String getRUserName() {
            return RUserName;
        }

        public void setRUserName(String RUserName) {
            this.RUserName = RUserName;
        }

        public String getUserImg() {
            return UserImg;
        }

        public void setUserImg(String userImg) {
            UserImg = userImg;
        }

        public int getRider_ServiceGrade() {
            return Rider_ServiceGrade;
        }

        public void setRider_ServiceGrade(int rider_ServiceGrade) {
            Rider_ServiceGrade = rider_ServiceGrade;
        }

        public int getRider_SpeedGrade() {
            return Rider_SpeedGrade;
        }

        public void setRider_SpeedGrade(int rider_SpeedGrade) {
            Rider_SpeedGrade = rider_SpeedGrade;
        }

        public int getRider_AllGrade() {
            return Rider_AllGrade;
        }

        public void setRider_AllGrade(int rider_AllGrade) {
            Rider_AllGrade = rider_AllGrade;
        }

        public int getRider_IsGood() {
            return Rider_IsGood;
        }

        public void setRider_IsGood(int rider_IsGood) {
            Rider_IsGood = rider_IsGood;
        }

        public String getRider_Label() {
            return Rider_Label;
        }

        public void setRider_Label(String rider_Label) {
            Rider_Label = rider_Label;
        }

        public List<MerchantReplyBean> getMerchantReply() {
            return MerchantReply;
        }

        /**
         * Like setRUserID, setBUserId and setRUserName, this setter names its parameter after the
         * field and relies on this. to tell the two apart.
         */
        public void setMerchantReply(List<MerchantReplyBean> MerchantReply) {
            this.MerchantReply = MerchantReply;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Static nested reply record that repeats most ListBean fields, such as order, grades,
         * evaluation text and the Rider_ values, and adds IsExamine, IsDelete and RiderUserID, but
         * has no business name or image, BUserId, user name or image, nested replies or images.
         */
        public static class MerchantReplyBean {

            private String EvaluateID;
            private String WebID;
            private String OrderID;
            private int DeliveryGrade;
            private int BusinessGrade;
            private int PackingGrade;
            private int QualityGrade;
            private String BusinessEvaluation;
            private int RUserID;
            private String ParentID;
            private String CreateTime;
            private int IsExamine;
            /**
             * A primitive boolean, so it reads false until setIsDelete(true) is called; its getter
             * is named isIsDelete, the boolean is prefix joined to the field name.
             */
            private boolean IsDelete;
            private int Rider_ServiceGrade;
            private int Rider_SpeedGrade;
            private int Rider_AllGrade;
            private int Rider_IsGood;
            private String Rider_Label;
            private String Evaluation;
            /**
             * A String, while RUserID in the same class is an int, so the two user identifiers
             * cannot be compared without a conversion.
             */
            private String RiderUserID;

            public String getEvaluateID() {
                return EvaluateID;
            }

            public void setEvaluateID(String evaluateID) {
                EvaluateID = evaluateID;
            }

            public String getWebID() {
                return WebID;
            }

            public void setWebID(String webID) {
                WebID = webID;
            }

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String orderID) {
                OrderID = orderID;
            }

            public int getDeliveryGrade() {
                return DeliveryGrade;
            }

            public void setDeliveryGrade(int deliveryGrade) {
                DeliveryGrade = deliveryGrade;
            }

            public int getBusinessGrade() {
                return BusinessGrade;
            }

            public void setBusinessGrade(int businessGrade) {
                BusinessGrade = businessGrade;
            }

            public int getPackingGrade() {
                return PackingGrade;
            }

            public void setPackingGrade(int packingGrade) {
                PackingGrade = packingGrade;
            }

            public int getQualityGrade() {
                return QualityGrade;
            }

            public void setQualityGrade(int qualityGrade) {
                QualityGrade = qualityGrade;
            }

            public String getBusinessEvaluation() {
                return BusinessEvaluation;
            }

            public void setBusinessEvaluation(String businessEvaluation) {
                BusinessEvaluation = businessEvaluation;
            }

            public int getRUserID() {
                return RUserID;
            }

            public void setRUserID(int RUserID) {
                this.RUserID = RUserID;
            }

            public String getParentID() {
                return ParentID;
            }

            public void setParentID(String parentID) {
                ParentID = parentID;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public int getIsExamine() {
                return IsExamine;
            }

            public void setIsExamine(int isExamine) {
                IsExamine = isExamine;
            }

            public boolean isIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(boolean isDelete) {
                IsDelete = isDelete;
            }

            public int getRider_ServiceGrade() {
                return Rider_ServiceGrade;
            }

            public void setRider_ServiceGrade(int rider_ServiceGrade) {
                Rider_ServiceGrade = rider_ServiceGrade;
            }

            public int getRider_SpeedGrade() {
                return Rider_SpeedGrade;
            }

            public void setRider_SpeedGrade(int rider_SpeedGrade) {
                Rider_SpeedGrade = rider_SpeedGrade;
            }

            public int getRider_AllGrade() {
                return Rider_AllGrade;
            }

            public void setRider_AllGrade(int rider_AllGrade) {
                Rider_AllGrade = rider_AllGrade;
            }

            public int getRider_IsGood() {
                return Rider_IsGood;
            }

            public void setRider_IsGood(int rider_IsGood) {
                Rider_IsGood = rider_IsGood;
            }

            public String getRider_Label() {
                return Rider_Label;
            }

            public void setRider_Label(String rider_Label) {
                Rider_Label = rider_Label;
            }

            public String getEvaluation() {
                return Evaluation;
            }

            public void setEvaluation(String evaluation) {
                Evaluation = evaluation;
            }

            public String getRiderUserID() {
                return RiderUserID;
            }

            public void setRiderUserID(String riderUserID) {
                RiderUserID = riderUserID;
            }
        }

        /**
         * Static nested image record holding both a single Url with its UrlName and a separate
         * ImgList of strings; the class keeps them independently and never fills one from the
         * other.
         */
        public static class ImgsBean {

            private String ID;
            private String TableName;
            private String TableId;
            private String Url;
            private String UrlName;
            /**
             * Only stored; nothing in these classes sorts imgs by it, so a caller wanting that
             * order has to sort the list itself.
             */
            private int ShowOrder;
            private String CreateTime;
            /**
             * Null until setImgList; like the other lists it is returned as the same reference,
             * not a copy.
             */
            private List<String> ImgList;

            public String getID() {
                return ID;
            }

            /**
             * Each setter in this class names its parameter after the field, so each relies on
             * this. to assign the field rather than the parameter.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTableName() {
                return TableName;
            }

            public void setTableName(String TableName) {
                this.TableName = TableName;
            }

            public String getTableId() {
                return TableId;
            }

            public void setTableId(String TableId) {
                this.TableId = TableId;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrlName() {
                return UrlName;
            }

            public void setUrlName(String UrlName) {
                this.UrlName = UrlName;
            }

            public int getShowOrder() {
                return ShowOrder;
            }

            public void setShowOrder(int ShowOrder) {
                this.ShowOrder = ShowOrder;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public List<String> getImgList() {
                return ImgList;
            }

            public void setImgList(List<String> ImgList) {
                this.ImgList = ImgList;
            }
        }
    }
}
