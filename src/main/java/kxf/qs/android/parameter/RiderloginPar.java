/*
 * Holds rider login input: login type, phone and either an SMS code or a password, with the
 * inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class RiderloginPar extends CommonPar {


    /**
     * LoginType (integer, optional): 登录类型 1密码登陆 2验证码登陆 ,
     */
    private int LoginType;

    /**
     * Phone (string, optional): 手机号 ,
     */
    private String Phone;


    /**
     * YZM (string, optional): 短信验证码 ,
     */
    private String YZM;

    /**
     * Password (string, optional): 密码
     */
    private String Password;

    public RiderloginPar() {

    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getLoginType() {
        return LoginType;
    }

    /**
     * Nothing ties LoginType to which of YZM or Password is filled; an unset type is 0, outside
     * the listed 1 and 2.
     */
    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public String getYZM() {
        return YZM;
    }

    public void setYZM(String YZM) {
        this.YZM = YZM;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * The password stays as plain text in this field.
     */
    public void setPassword(String password) {
        Password = password;
    }
}
