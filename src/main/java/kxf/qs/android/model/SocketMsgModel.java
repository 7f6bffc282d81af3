package kxf.qs.android.model;

/**
 * EventBus message for SocketService: a code (111: new position) and its data.
 */
public class SocketMsgModel<T> {

    /**
     * Both fields are set once. The type of data depends on the code, e.g. a LatLng for 111.
     */
    private final int code;
    private final T data;

    public SocketMsgModel(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
