/*
 * Holds the inputs for requesting a verification code: operation type, phone and area code, plus
 * enterprise, promoter and third-party link ids. It is the only class here marked Serializable.
 */
package kxf.qs.android.parameter;

import java.io.Serializable;

/**
 * CommonPar is not Serializable, so Java serialization writes only this class's fields; on
 * deserialization CommonPar's no-arg constructor runs, leaving Id, refresh_token and RUserID null
 * and reloading tokenModel from Api.model().
 */
public class GetCodePar extends CommonPar implements Serializable {
    /**
     * ctype (integer, optional): 验证码操作类型，1注册，2登录，3修改支付密码，4修改登录密码 ,
     */
    private int ctype;

    /**
     * Phone (string, optional): 手机号 ,
     */
    private String Phone;

    /**
     * EnterPriseID and PromotersID carry no description; they are plain Strings, null until set.
     */
    private String EnterPriseID;
    /**
     * ThirdID (string, optional): 要关联的第三方ID
     */
    private String ThirdID;

    private String PromotersID;
    /**
     * ThirdType (integer, optional):  第三方类型，1qq，2wx，3达达
     */
    private int ThirdType;
    /**
     * VeriCode (integer, optional):  手机区号
     */
    private int VeriCode;

    public GetCodePar() {

    }

    public String getPromotersID() {
        return PromotersID;
    }

    public void setPromotersID(String promotersID) {
        PromotersID = promotersID;
    }

    public String getThirdID() {
        return ThirdID;
    }

    public void setThirdID(String thirdID) {
        ThirdID = thirdID;
    }

    public int getThirdType() {
        return ThirdType;
    }

    public void setThirdType(int thirdType) {
        ThirdType = thirdType;
    }

    public String getEnterPriseID() {
        return EnterPriseID;
    }

    public void setEnterPriseID(String enterPriseID) {
        EnterPriseID = enterPriseID;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getVeriCode() {
        return VeriCode;
    }

    public void setVeriCode(int veriCode) {
        VeriCode = veriCode;
    }
}
