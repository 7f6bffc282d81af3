package kxf.qs.android.http.server;

/**
 * Platform server of the debug build; the same address as the release one here.
 */
public class TestServer extends ReleaseServer {
}
