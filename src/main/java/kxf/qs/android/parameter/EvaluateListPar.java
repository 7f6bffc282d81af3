/*
 * Holds paging and sorting options for an evaluation list request, plus RiderUserID and State, on
 * top of the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

public class EvaluateListPar extends CommonPar {


    /**
     * RiderUserID (string, optional): 骑手登录Token ,
     */
    private String RiderUserID;
    /**
     * SortFiled (string, optional): 排序字段 ,
     */
    private String SortFiled;
    /**
     * PageIndex (integer, optional): 分页页码 ,
     */
    private int PageIndex;
    /**
     * IsDesc (boolean, optional): 是否按照降序排序 ,
     */
    private boolean IsDesc;
    /**
     * PageSize (integer, optional): 分页记录条数
     */
    private int PageSize;

    /**
     * State defaults to 0 when not set.
     */
    private int State;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public EvaluateListPar() {

    }

    public String getRiderUserID() {
        return RiderUserID;
    }

    public void setRiderUserID(String riderUserID) {
        RiderUserID = riderUserID;
    }

    public String getSortFiled() {
        return SortFiled;
    }

    public void setSortFiled(String sortFiled) {
        SortFiled = sortFiled;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * Nothing enforces a range; unlike ListPar, PageIndex and PageSize both default to 0 here.
     */
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * The accessors are named isDesc and setDesc while the field is IsDesc; the default is false,
     * so descending order is off unless set.
     */
    public boolean isDesc() {
        return IsDesc;
    }

    public void setDesc(boolean desc) {
        IsDesc = desc;
    }
}
