/*
 * Holds two String values under non-ASCII field names, each with a matching getter and setter and
 * no other logic.
 */
package kxf.qs.android.bean;

public class NewZhuanBean {
    private String 是否有转单;
    private String 是否有新订单;

    public String get是否有转单() {
        return 是否有转单;
    }

    public void set是否有转单(String 是否有转单) {
        this.是否有转单 = 是否有转单;
    }

    public String get是否有新订单() {
        return 是否有新订单;
    }

    public void set是否有新订单(String 是否有新订单) {
        this.是否有新订单 = 是否有新订单;
    }
}
