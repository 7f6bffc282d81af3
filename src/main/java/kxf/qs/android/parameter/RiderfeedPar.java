/*
 * Holds a feedback remark and a contact phone with the inherited CommonPar fields; both are free
 * Strings with no checks.
 */
package kxf.qs.android.parameter;

public class RiderfeedPar extends CommonPar{
    private String Remark;
    private String Phone;
    public RiderfeedPar() {

    }
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
