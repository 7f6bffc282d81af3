/*
 * Flat data holder for one account record and login-related values: credential fields, identity
 * and health certificate details, work settings, location, earnings totals, and IM and refresh
 * tokens. Each getter returns its field as stored and each setter assigns it without checks or
 * conversion, so primitive fields read 0 and String or list fields read null until set. Nothing in
 * this class copies its values into AppConfig.
 */
package kxf.qs.android.bean;

import java.util.List;

public class LoginBean {

    private String Yzm;//验证码

    private String RealName;  //名字
    private String Phone;   //手机
    private String Password; //密码
    /**
     * Not validated: values other than the two described are stored too, and an unset bean reads
     * 0, which is neither of them.
     */
    private int LoginType; //登陆类型 1 验证码 2 用户和密码
    private String IDCard;    //身份证号
    private int RStatus; //注册状态
    /**
     * Null until setIDCardImg; the getter returns the same list, so changes made through it alter
     * this bean.
     */
    private List<String> IDCardImg; //身份证证件照
    private String HealthUrl;  //健康证图片
    /**
     * HealthDate, HealthUpDate, CreateTime and IDCardTime are all kept as unparsed Strings; this
     * class never checks their format or order.
     */
    private String HealthDate; //健康证到期时间
    private String HealthUpDate; //健康证上传时间
    private int HealthType;  //健康证类型
    private String DeliveryArea; //送货范围
    private String Id;
    private int IsOnline;
    private int ReceivingMode; //接单方式

    private int DayNum; //天次数
    /**
     * Held as an int, so any fractional amount has to be rounded before setDayPrice; TotalPrice,
     * by contrast, is a double.
     */
    private int DayPrice; //天单价
    private int IsHealthAuth; //健康证
    private String HealthAuthRemark; //健康证未通过时备注
    private String IdCardRemark; //身份证未通过时备注

    /**
     * refresh_token, imtoken and imid keep lower-case names unlike the capitalised fields above,
     * and their accessors follow those spellings, as in getRefresh_token.
     */
    private String refresh_token; //刷新token
    private String imtoken;
    private String imid;

    /**
     * An int rather than a boolean, like IsHealthAuth and IsOnline; the class accepts any int, and
     * an unset bean reads 0.
     */
    private int IsAuth; //1通过
    /**
     * Lat and Lng default to 0.0, so an unset location cannot be told apart from a real zero
     * coordinate by value alone.
     */
    private double Lat;
    private double Lng;
    /**
     * No upper or lower bound is enforced; the setter stores whatever int it receives.
     */
    private int OnceSumSingular;//单次抢到单数的上限
    /**
     * A double, so sums can show binary rounding; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double TotalPrice;//累计收入
    private int OrderNums;//累计单数
    /**
     * The two listed meanings are not enforced; any int is stored, and an unset bean reads 0.
     */
    private int OrderRemind;//1 新单提醒  0免打扰
    private String City;//开通城市
    private String HeadUrl;//头像地址

    private String CallNumber;//电话号码
    private String CreateTime;//创建时间

    /**
     * Stored as a String without parsing; null until setIDCardTime is called.
     */
    private String IDCardTime;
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

    /**
     * The parameter shares the field's name, so this. is what assigns the field; the same holds
     * for setRStatus, setIDCardTime, setImid, setImtoken, setRefresh_token and setIDCardImg.
     */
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

    public void setIDCardImg(List<String> IDCardImg) {
        this.IDCardImg = IDCardImg;
    }
}
