// Stand-in for the Qiniu cloud-storage SDK's uploader (com.qiniu.android.storage.UploadManager):
// instead of the cloud, put copies the file under its key into the local photo folder
// (system property "photo.dir", default "target/photos"), which the backend stand-in serves as
// the photo server. It works on a background thread and calls the handler on the main thread.
// It fails when the token is empty or the file does not exist.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UploadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The configuration is ignored here; Qiniu's uploader takes its zone, timeouts and retries
     * from it.
     */
    public UploadManager(Configuration config) {
    }

    /** options: upload options, which the stand-in has none of (the app passes null). */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, Object options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            File source = filePath != null ? new File(filePath) : null;
            if (token == null || token.isEmpty()) {
                info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
            } else if (source == null || !source.isFile()) {
                info = new ResponseInfo(ResponseInfo.InvalidFile, "file not found: " + filePath);
            } else {
                File target = new File(System.getProperty("photo.dir", "target/photos"), key);
                try {
                    copy(source, target);
                    info = new ResponseInfo(200, null);
                    response = new JSONObject().put("key", key);
                } catch (IOException | JSONException e) {
                    info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
                }
            }
            ResponseInfo result = info;
            JSONObject body = response;
            MAIN.post(() -> handler.complete(key, result, body));
        }).start();
    }

    private static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
