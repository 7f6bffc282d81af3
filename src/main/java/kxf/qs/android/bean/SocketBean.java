/*
 * Builds a location payload: a token, a latitude and longitude pair, an integer Code and a fixed
 * agent string. Both constructors fill the token and coordinates. Code is set only by the
 * four-argument constructor or by setCode, which returns the object so calls can be chained.
 */
package kxf.qs.android.bean;

public class SocketBean {
    private int Code;
    /**
     * Starts with a fixed literal that neither constructor changes; only setUserAuget replaces it.
     */
    private  String UserAuget="安卓";
    private String refresh_token;
    private double Lat;
    private double Lng;

    /**
     * Leaves Code at its default of 0.
     */
    public SocketBean(String refresh_token, double lat, double lng) {
        this.refresh_token = refresh_token;
        this.Lat = lat;
        this.Lng = lng;
    }

    public SocketBean(String refresh_token, double lat, double lng,int Code) {
        this.refresh_token = refresh_token;
        this.Lat = lat;
        this.Lng = lng;
        this.Code=Code;
    }



    public int getCode() {
        return Code;
    }

    public String getUserAuget() {
        return UserAuget;
    }

    public void setUserAuget(String userAuget) {
        UserAuget = userAuget;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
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

    /**
     * Returns this instead of void, so new SocketBean(t, lat, lng).setCode(2) yields the same
     * object with Code 2. It is the only setter for Code.
     */
    public SocketBean setCode(int code) {
        Code = code;
        return this;
    }
}
