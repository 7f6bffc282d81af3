/*
 * A TabLayout that gives the selected tab's custom view a drawable background and sets unselected
 * tabs back to the title background color. Each constructor registers the same listener through
 * init. customView inflates tab_custom_view into a tab the first time that tab is styled, and
 * later calls reuse that view.
 */
package kxf.qs.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import kxf.qs.android.R;

/*
 *解决底部TabLayout 没有点击背景圆角效果
 */
public class MyTabView extends TabLayout {

    public MyTabView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // A null tab is skipped instead of being styled.
                if (tab!=null) {
                    customView(tab).setBackgroundResource(R.drawable.shape_ee6d_top_10);
                }

            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab!=null) {
                    customView(tab).setBackgroundColor(getContext().getResources().getColor(R.color.colorTitleBg));
                }
            }

            // Reselecting a tab leaves its background as it is.
            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /** Each tab's own custom view, inflated on first use. */
    private View customView(Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_custom_view);
        }
        return tab.getCustomView();
    }
}
