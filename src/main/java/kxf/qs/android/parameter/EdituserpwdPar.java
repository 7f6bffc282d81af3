/*
 * Holds a phone number, an SMS code and a new password for a password change, along with the
 * inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class EdituserpwdPar extends CommonPar {
    /**
     * Phone (string, optional): 用户手机号 ,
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

    public EdituserpwdPar() {

    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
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
     * The password is kept as a plain String exactly as passed; nothing here hashes or checks it.
     */
    public void setPassword(String password) {
        Password = password;
    }
}
