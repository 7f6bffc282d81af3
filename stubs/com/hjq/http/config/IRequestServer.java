// Stand-in for the EasyHttp library's server configuration (com.hjq.http.config): the host and
// path requests go to. The app implements it; all its calls go through Retrofit instead.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();

    default String getPath() {
        return "";
    }
}
