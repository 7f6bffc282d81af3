// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): makes the header of
// every refresh layout that is created afterwards.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
