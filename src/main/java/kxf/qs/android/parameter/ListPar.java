/*
 * Holds a rider's id and position, an order status and paging values for an order list request,
 * with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class ListPar extends CommonPar {

    private String RiderUserID;

    /**
     * RiderLat and RiderLng are primitive doubles, so an unset position reads as 0.0 rather than
     * null.
     */
    private double RiderLat;

    private double RiderLng;

    /**
     * PageIndex (integer, optional): 分页页码 ,
     */
    private int PageIndex;
    /**
     * PageSize (integer, optional): 分页记录条数
     */
    private int PageSize = 10;

    /**
     * orderStatu defaults to 0 when unset.
     */
    private int orderStatu;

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

    public int getOrderStatu() {
        return orderStatu;
    }

    public void setOrderStatu(int orderStatu) {
        this.orderStatu = orderStatu;
    }

    public ListPar() {

    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }


    public int getPageSize() {
        return PageSize;
    }

    /**
     * PageSize starts at 10, so callers only set it to change the page length; PageIndex starts at
     * 0.
     */
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

}
