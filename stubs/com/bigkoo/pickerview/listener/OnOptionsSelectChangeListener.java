// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener): told each time another
// option is marked in the picker, before it is submitted.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
