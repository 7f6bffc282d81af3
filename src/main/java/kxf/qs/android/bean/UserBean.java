/*
 * Holds one user account record as plain mutable state: every field is private and reachable only
 * through its own getter and setter pair, with no validation, conversion or derived values. Field
 * names keep the capitalized spelling of the key list in the Javadoc. Status values are raw
 * integer codes rather than enums, so callers interpret the codes themselves. An unset int field
 * reads as 0 and an unset String or List as null, and for several codes 0 is itself a meaningful
 * state.
 */
package kxf.qs.android.bean;

import java.util.List;

public class UserBean {

    /**
     * Id : 存储中人员唯一值
     * IsOnline : 1在线，0离线
     * HealthType : 0未认证；1待审核，2已认证
     * HealthUrl : xxxxx.png
     * HealthDate : 20210215
     * HealthUpDate : 20210310
     * TotalPrice : 22.98
     * City : 武汉
     * OrderRemind : 是否通知 0（未开启）1开启
     * HeadUrl : /Files/xxx.jpg,/Files/xxx2.jpg
     * LoginType : 0移动端用户，手机号登录，1用户名登录，2支付宝登录
     * DayNum : 1800
     * DayPrice : 10
     * Lat : 30.55622
     * Lng : 114.322418
     * IsAuth : 0 ,未认证，1 会员，2待审核，3黑名单（默认0）
     * RealName : 姓名
     * CreateTime : 注册时间
     * RStatus : 0正常用户 1已注销
     * IsHealthAuth : 0未认证，1会员，2待审核，3未通过
     * OrderNums : 5订单完成数
     * IdCardRemark : 身份证审核备注
     * CallNumber : xxxx
     *  imid : 2351-xxx,
     *         imtoken : 24321===xxx,
     *         refresh_token : xxxx
     *  IDCardImg : ['http://files.example/xxx.png']
     */
    private String Yzm;//验证码
    /**
     * LoginType, DayNum and DayPrice are ints, so a freshly constructed bean reports LoginType 0,
     * which the code table above treats as phone-number login on mobile rather than as unknown.
     */
    private int LoginType;//登录方式
    private int DayNum;
    /**
     * DayPrice is an int while TotalPrice below is a double, so a fractional daily price such as
     * 10.5 cannot be stored here.
     */
    private int DayPrice;

    private String Id;
    private String Phone;
    private String IDCard;
    private int IsOnline;
    /**
     * HealthType and IsHealthAuth below are separate codes with different tables above; a value of
     * 2 means certified for HealthType but pending review for IsHealthAuth, so the two must not be
     * swapped.
     */
    private int HealthType;
    private String HealthUrl;
    /**
     * HealthDate and HealthUpDate are kept as strings in the compact form shown above (for example
     * 20210215), so ordering them as text matches date order only while every value keeps that
     * eight-digit form.
     */
    private String HealthDate;
    private String HealthUpDate;
    /**
     * TotalPrice is a binary double, so a value such as 22.98 is held approximately; format it for
     * display rather than printing the raw value.
     */
    private double TotalPrice;
    private String City;
    private int OrderRemind;
    /**
     * HeadUrl is one string that may join several paths with commas, as in the sample above;
     * callers needing a single image must split it themselves.
     */
    private String HeadUrl;
    /**
     * ReceivingMode and OnceSumSingular have no documented codes here; when unset they read as 0.
     */
    private int ReceivingMode;
    private String Password;
    private int OnceSumSingular;
    private String DeliveryArea;
    /**
     * Lat and Lng default to 0.0, so a bean whose location was never set looks like the point 0,0
     * rather than as missing.
     */
    private double Lat;
    private double Lng;
    private int IsAuth;
    private String RealName;
    private String CreateTime;
    /**
     * RStatus 0 is a normal account, so a bean whose status was never set never reads as
     * deactivated.
     */
    private int RStatus;
    private int OrderNums;
    private int IsHealthAuth;
    private String HealthAuthRemark;
    private String IdCardRemark;
    private String CallNumber;
    private String IDCardTime;
    /**
     * imid, imtoken and refresh_token keep lowercase names, unlike the other fields, matching the
     * lowercase keys in the sample above.
     */
    private String imid;
    private String imtoken;
    private String refresh_token;
    private List<String> IDCardImg;

    public String getYzm() {
        return Yzm;
    }

    public void setYzm(String yzm) {
        Yzm = yzm;
    }

    public int getLoginType() {
        return LoginType;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public int getDayNum() {
        return DayNum;
    }

    public void setDayNum(int dayNum) {
        DayNum = dayNum;
    }

    public int getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(int dayPrice) {
        DayPrice = dayPrice;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public int getHealthType() {
        return HealthType;
    }

    public void setHealthType(int healthType) {
        HealthType = healthType;
    }

    public String getHealthUrl() {
        return HealthUrl;
    }

    public void setHealthUrl(String healthUrl) {
        HealthUrl = healthUrl;
    }

    public String getHealthDate() {
        return HealthDate;
    }

    public void setHealthDate(String healthDate) {
        HealthDate = healthDate;
    }

    public String getHealthUpDate() {
        return HealthUpDate;
    }

    public void setHealthUpDate(String healthUpDate) {
        HealthUpDate = healthUpDate;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public int getOrderRemind() {
        return OrderRemind;
    }

    public void setOrderRemind(int orderRemind) {
        OrderRemind = orderRemind;
    }

    public int getReceivingMode() {
        return ReceivingMode;
    }

    public void setReceivingMode(int receivingMode) {
        ReceivingMode = receivingMode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getOnceSumSingular() {
        return OnceSumSingular;
    }

    public void setOnceSumSingular(int onceSumSingular) {
        OnceSumSingular = onceSumSingular;
    }

    public String getDeliveryArea() {
        return DeliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        DeliveryArea = deliveryArea;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getRStatus() {
        return RStatus;
    }

    public void setRStatus(int RStatus) {
        this.RStatus = RStatus;
    }

    public int getOrderNums() {
        return OrderNums;
    }

    public void setOrderNums(int orderNums) {
        OrderNums = orderNums;
    }

    public int getIsHealthAuth() {
        return IsHealthAuth;
    }

    public void setIsHealthAuth(int isHealthAuth) {
        IsHealthAuth = isHealthAuth;
    }

    public String getHealthAuthRemark() {
        return HealthAuthRemark;
    }

    public void setHealthAuthRemark(String healthAuthRemark) {
        HealthAuthRemark = healthAuthRemark;
    }

    public String getIdCardRemark() {
        return IdCardRemark;
    }

    public void setIdCardRemark(String idCardRemark) {
        IdCardRemark = idCardRemark;
    }

    public String getCallNumber() {
        return CallNumber;
    }

    public void setCallNumber(String callNumber) {
        CallNumber = callNumber;
    }

    public String getIDCardTime() {
        return IDCardTime;
    }

    public void setIDCardTime(String IDCardTime) {
        this.IDCardTime = IDCardTime;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public List<String> getIDCardImg() {
        return IDCardImg;
    }

    /**
     * Stores the given list reference itself, so later changes to that list by the caller show
     * through getIDCardImg, and null is kept as null.
     */
    public void setIDCardImg(List<String> IDCardImg) {
        this.IDCardImg = IDCardImg;
    }
}
