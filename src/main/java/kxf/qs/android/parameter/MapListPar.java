/*
 * Holds the same rider id, position, order status and paging fields as ListPar, as a separate type
 * with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class MapListPar extends CommonPar {

    private String RiderUserID;

    /**
     * RiderLat and RiderLng are primitive doubles, so an unset position reads as 0.0, not null.
     */
    private double RiderLat;

    private double RiderLng;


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

    /**
     * PageIndex (integer, optional): 分页页码 ,
     */
    private int PageIndex;
    /**
     * PageSize (integer, optional): 分页记录条数
     */
    private int PageSize = 10;

    public MapListPar() {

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
     * PageSize starts at 10 from its field initializer; PageIndex starts at 0, and nothing checks
     * either range.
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
