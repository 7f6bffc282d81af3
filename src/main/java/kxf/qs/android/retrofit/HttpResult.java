package kxf.qs.android.retrofit;

/**
 * Reply envelope of every API call: {"Code":200,"msg":"…","Data":…}. Only Code 200 is a success;
 * Data may be null then.
 */
public class HttpResult<T> {

    /**
     * Field names must match the JSON keys exactly (Code and Data capitalised, msg not), because
     * Gson maps by field name.
     */
    private int Code;
    private String msg;
    private T Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return Data;
    }
}
