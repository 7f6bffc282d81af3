// Stand-in for the TitleBar library's click listener (com.hjq.bar): clicks on the back icon,
// the title and the right text of a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
