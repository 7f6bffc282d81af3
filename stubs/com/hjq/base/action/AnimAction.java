// Stand-in for the com.hjq.base UI base library: the window animation styles its dialogs use.
package com.hjq.base.action;

public interface AnimAction {

    /** iOS-like dialog animation (the framework's dialog enter/exit animation) */
    int IOS = android.R.style.Animation_Dialog;
}
