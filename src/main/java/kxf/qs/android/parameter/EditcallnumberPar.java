/*
 * Holds Yzm and CallNumber on top of the ids and token model it inherits from CommonPar.
 */
package kxf.qs.android.parameter;

public class EditcallnumberPar extends CommonPar {
    private String Yzm;
    private String CallNumber;
    /**
     * Empty, but super() still loads the token model.
     */
    public EditcallnumberPar() {

    }

    public String getYzm() {
        return Yzm;
    }

    public void setYzm(String yzm) {
        Yzm = yzm;
    }

    public String getCallNumber() {
        return CallNumber;
    }

    public void setCallNumber(String callNumber) {
        CallNumber = callNumber;
    }
}
