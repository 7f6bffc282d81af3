/*
 * Holds registration input: phone, SMS code, password, ID card number and real name, with the
 * inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class UserregisterPar extends CommonPar {
    /**
     * Phone (string, optional): 用户手机号 ,
     */
    private String Phone;
    /**
     * YZM (string, optional): 短信验证码 ,
     */
    private String YZM;

    /**
     * Password (string, optional): 登录密码 ,
     */
    private String Password;

    /**
     * IDCard (string, optional): 身份证号
     */
    private String IDCard;


    /**
     * RealName (string, optional): 真实姓名
     */
    private String RealName;

    /**
     * Empty; super() still loads the token model.
     */
    public UserregisterPar() {

    }

    public String getPassword() {
        return Password;
    }

    /**
     * Every field is a plain String stored as given; no format, length or match check happens
     * here.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getIDCard() {
        return IDCard;
    }

    /**
     * IDCard is a String, so any characters the caller passes are kept as is.
     */
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getYZM() {
        return YZM;
    }

    public void setYZM(String YZM) {
        this.YZM = YZM;
    }
}
