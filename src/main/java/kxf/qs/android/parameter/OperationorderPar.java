/*
 * Holds one order operation: order number, order status, rider id, rider image list and a pick-up
 * code, with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

import java.util.List;

public class OperationorderPar extends CommonPar {
    private String OrderNo;
    private int orderStatu;
    private String RiderUserID;
    /**
     * RiderImages is stored by reference, so later changes to the caller's list show up here.
     */
    private List<String> RiderImages;
    private String PickUpCode;


    public OperationorderPar() {

    }

    public String getPickUpCode() {
        return PickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        PickUpCode = pickUpCode;
    }

    public List<String> getRiderImages() {
        return RiderImages;
    }

    public void setRiderImages(List<String> riderImages) {
        RiderImages = riderImages;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

    public int getOrderStatu() {
        return orderStatu;
    }

    /**
     * Any int is accepted as the status; when unset it is 0.
     */
    public void setOrderStatu(int orderStatu) {
        this.orderStatu = orderStatu;
    }
}
