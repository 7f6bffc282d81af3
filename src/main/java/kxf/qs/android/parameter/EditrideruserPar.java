/*
 * Holds a rider's delivery settings (orders per trip, receiving mode, area) and a position, with
 * the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class EditrideruserPar extends CommonPar {

    /**
     * OnceSumSingular (integer, optional): 配送单量（一次多少单）
     */
    private int OnceSumSingular;

    /**
     * ReceivingMode (integer, optional): 接单模式（1单笔，2多笔）
     */
    private int ReceivingMode;

    /**
     * DeliveryArea (string, optional): 配送区域
     */
    private String DeliveryArea;

    /**
     * Lng (number, optional): 经度 ,
     */
    private Double Lng;
    /**
     * Lat and Lng are boxed Double, so they stay null until set, unlike the int fields, which
     * default to 0.
     */
    private Double Lat;


    public EditrideruserPar() {

    }

    public String getDeliveryArea() {
        return DeliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        DeliveryArea = deliveryArea;
    }

    public int getOnceSumSingular() {
        return OnceSumSingular;
    }

    public void setOnceSumSingular(int onceSumSingular) {
        OnceSumSingular = onceSumSingular;
    }

    public int getReceivingMode() {
        return ReceivingMode;
    }

    /**
     * Values other than the listed 1 and 2 are accepted; an unset mode is 0.
     */
    public void setReceivingMode(int receivingMode) {
        ReceivingMode = receivingMode;
    }

    public Double getLng() {
        return Lng;
    }

    /**
     * getLng can return null, so unboxing its result into a double throws NullPointerException.
     */
    public void setLng(Double lng) {
        Lng = lng;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }
}
