/*
 * Identifies an order, its company, an uploaded goods entry and the meal-standard entry that goods
 * belongs to, plus a rider id, with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class OrderPar extends CommonPar {
    /**
     * OrderNo (string, optional): 订单编号 ,
     */
    private String OrderNo;

    /**
     * CompanyID (string, optional): 订单所属企业账号 ,
     */
    private String CompanyID;
    /**
     * GoodsID (string, optional): 上传商品的实体主键 ,
     */
    private String GoodsID;

    /**
     * GoodsMealID (string, optional): 菜品所属餐标的实体主键
     */
    private String GoodsMealID;

    /**
     * RiderUserID has no description; like the other ids it is a plain String, null until set.
     */
    private String RiderUserID;


    public OrderPar() {

    }

    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

    /**
     * All ids are Strings stored as given; nothing here checks that they refer to the same order.
     */
    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getGoodsMealID() {
        return GoodsMealID;
    }

    public void setGoodsMealID(String goodsMealID) {
        GoodsMealID = goodsMealID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
