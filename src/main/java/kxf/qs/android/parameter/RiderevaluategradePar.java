/*
 * Carries only a RiderUserID beyond the inherited CommonPar fields, for an evaluation-grade
 * request.
 */
package kxf.qs.android.parameter;

public class RiderevaluategradePar extends CommonPar {

    private String RiderUserID;

    public RiderevaluategradePar() {

    }


    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

}
