package kxf.qs.android.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kxf.qs.android.constant.Constant;

public final class KapBitmapHalper {

    private KapBitmapHalper() {
    }

    /**
     * The health certificate photo just taken (Constant.JK_IMG), or null when there is none or it
     * can't be read.
     */
    public static Bitmap GetImageBitMap() {
        if (Constant.JK_IMG == null) {
            return null;
        }
        // No decode options, so the photo is decoded at full size and takes memory to match.
        return BitmapFactory.decodeFile(Constant.JK_IMG);
    }
}
