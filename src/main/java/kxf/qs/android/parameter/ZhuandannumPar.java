/*
 * Holds a rider id and position with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class ZhuandannumPar extends CommonPar {

    private String RiderUserID;

    /**
     * These are primitive doubles, so an unset coordinate reads 0.0, not null; with no explicit
     * constructor, the default one still runs CommonPar's.
     */
    private double RiderLat;
    private double RiderLng;

    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

    public double getRiderLat() {
        return RiderLat;
    }

    public void setRiderLat(double riderLat) {
        RiderLat = riderLat;
    }

    public double getRiderLng() {
        return RiderLng;
    }

    public void setRiderLng(double riderLng) {
        RiderLng = riderLng;
    }
}
