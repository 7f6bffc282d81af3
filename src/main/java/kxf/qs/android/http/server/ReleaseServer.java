package kxf.qs.android.http.server;

import com.hjq.http.config.IRequestServer;

import kxf.qs.android.constant.Constant;

/**
 * Platform server of the release build: the API address from the settings.
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        // This is read on every call, so a changed Constant.SERVER_URL takes effect here.
        return Constant.SERVER_URL;
    }

    @Override
    public String getPath() {
        // The path is empty, so the host alone is the base address.
        return "";
    }
}
