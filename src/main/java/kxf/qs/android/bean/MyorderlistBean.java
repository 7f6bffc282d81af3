/*
 * Holds an income summary: counts of orders for a day, a month and overall, a day total and an
 * overall total, plus a list of per-order income entries. The counts and totals are stored values
 * and are not computed from the list, so they need not agree with it. Unset numbers read 0 or 0.0,
 * and the list is null until set.
 */
package kxf.qs.android.bean;

import java.util.List;

public class MyorderlistBean {

    /**
     * The three counts are independent ints. The class never checks that SumOrderNum is at least
     * MonthNum or DayNum.
     */
    private int DayNum;
    private int MonthNum;
    private int SumOrderNum;
    private double DayPrice;
    private double TotalPrice;

    public int getDayNum() {
        return DayNum;
    }

    public void setDayNum(int dayNum) {
        DayNum = dayNum;
    }

    public int getMonthNum() {
        return MonthNum;
    }

    public void setMonthNum(int monthNum) {
        MonthNum = monthNum;
    }

    public int getSumOrderNum() {
        return SumOrderNum;
    }

    public void setSumOrderNum(int sumOrderNum) {
        SumOrderNum = sumOrderNum;
    }

    public double getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(double dayPrice) {
        DayPrice = dayPrice;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this bean.
     */
    public List<MyIncomeOrdersBean> getMyIncomeOrders() {
        return myIncomeOrders;
    }

    public void setMyIncomeOrders(List<MyIncomeOrdersBean> myIncomeOrders) {
        this.myIncomeOrders = myIncomeOrders;
    }

    /**
     * Declared after its accessors, which Java permits; position has no effect on behaviour.
     */
    private List<MyIncomeOrdersBean> myIncomeOrders;

    /**
     * One income entry: an int order type, a name, a time string, a double amount and an order
     * number, all stored as set.
     */
    public static class MyIncomeOrdersBean {

        private int OrderType;
        private String StrName;
        private String DistributionTime;
        private double DistributionPrice;
        private String OrderNo;

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int orderType) {
            OrderType = orderType;
        }

        public String getStrName() {
            return StrName;
        }

        public void setStrName(String strName) {
            StrName = strName;
        }

        public String getDistributionTime() {
            return DistributionTime;
        }

        public void setDistributionTime(String distributionTime) {
            DistributionTime = distributionTime;
        }

        public double getDistributionPrice() {
            return DistributionPrice;
        }

        public void setDistributionPrice(double distributionPrice) {
            DistributionPrice = distributionPrice;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }
    }
}
