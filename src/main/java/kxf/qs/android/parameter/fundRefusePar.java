/*
 * Holds the fields for a refusal on a paid order: order number and reason, item subject and body,
 * amount and pay type, plus the Extra, Mchid and ThreeOrderNo strings, with the inherited
 * CommonPar fields.
 */
package kxf.qs.android.parameter;

public class fundRefusePar extends CommonPar {

    /**
     * OrderNo (string, optional): 订单编号 ,
     */
    private String OrderNo;

    /**
     * Remark (string, optional): 拒绝理由
     */
    private String Remark;

    /**
     * Body, Extra, Mchid and ThreeOrderNo carry no description; they are plain Strings, null until
     * set.
     */
    private String Body;
    /**
     * Subject (string, optional): 商品名称
     */
    private String Subject;
    /**
     * TotalAmount (string, optional):价格
     */
    private String TotalAmount;
    /**
     * 支付类型，1微信，2支付宝
     */
    private String PayType;

    private String Extra;

    private String Mchid;

    private String ThreeOrderNo;


    public fundRefusePar() {

    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    /**
     * TotalAmount is a String, so no numeric parsing, rounding or range check happens here; the
     * text passes through as given.
     */
    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getPayType() {
        return PayType;
    }

    /**
     * PayType is also a String, unlike the int type codes in other classes here, so its codes are
     * passed as text such as "1".
     */
    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public String getMchid() {
        return Mchid;
    }

    public void setMchid(String mchid) {
        Mchid = mchid;
    }

    public String getThreeOrderNo() {
        return ThreeOrderNo;
    }

    public void setThreeOrderNo(String threeOrderNo) {
        ThreeOrderNo = threeOrderNo;
    }

}
