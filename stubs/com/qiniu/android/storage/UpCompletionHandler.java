// Stand-in for the Qiniu cloud-storage SDK (com.qiniu.android.storage): told, on the main thread,
// how an upload ended.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
