/*
 * Callback that hands over a new outgoing message with its coordinates.
 */
package kxf.qs.android.service.inter;

import com.baidu.mapapi.model.LatLng;

public interface SocketMsgCallBack {
    void getMsg(String msg, LatLng latLng);
}
