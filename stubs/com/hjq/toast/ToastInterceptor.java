// Stand-in for the Toast library's interceptor (com.hjq.toast): decides whether a toast is
// dropped. The default drops a toast whose text is empty.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {

    /** @return true to drop the toast */
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
