// Stand-in for the TitleBar library's light style (com.hjq.bar.style): white background, dark
// texts. The app subclasses it to give the background and the back icon; getColor and getDrawable
// read the app's resources for that.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class TitleBarLightStyle {

    private final Context mContext;

    public TitleBarLightStyle(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /** No icon of its own (stand-ins have no resources): the TitleBar then shows the text "返回". */
    public Drawable getBackIcon() {
        return null;
    }

    protected int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }
}
