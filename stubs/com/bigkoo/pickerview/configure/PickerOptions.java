// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.configure): the settings the
// builder collects for the picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public int itemsVisibleCount = 9;
    public String textContentTitle = "";
    /**
     * These texts are fixed here; the library uses its own string resources when none is set.
     */
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
}
