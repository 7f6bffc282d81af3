/*
 * Holds paging values and a time string for the rider's order list, with the inherited CommonPar
 * fields.
 */
package kxf.qs.android.parameter;

public class MyorderlistPar extends CommonPar {

    /**
     * PageIndex (integer, optional): 分页页码 ,
     */
    private int PageIndex;
    /**
     * PageSize (integer, optional): 分页记录条数
     */
    private int PageSize;


    /**
     * strTime is a plain String; no date format is checked here.
     */
    private String strTime;

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public MyorderlistPar() {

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
     * PageSize defaults to 0 here, unlike ListPar's 10, so it stays 0 unless set.
     */
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
