/*
 * Holds a reply with an int Code, a boolean Data read through isData, and a msg string. Unset
 * fields read 0, false and null.
 */
package kxf.qs.android.bean;

public class SocketLocate {
    private int Code;
    private boolean Data;
    private String msg;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
