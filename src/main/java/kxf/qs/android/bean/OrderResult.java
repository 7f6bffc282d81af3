/*
 * Wraps a single int Result, which is 0 until setResult stores a value.
 */
package kxf.qs.android.bean;

public class OrderResult {

    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
