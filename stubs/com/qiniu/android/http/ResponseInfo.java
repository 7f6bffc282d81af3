// Stand-in for the Qiniu cloud-storage SDK's upload result (com.qiniu.android.http.ResponseInfo):
// a status code (200 when stored) and an error text otherwise.
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
