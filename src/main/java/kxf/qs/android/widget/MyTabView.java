package kxf.qs.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import kxf.qs.android.R;

/*
 *解决底部TabLayout 没有点击背景圆角效果
 */
public class MyTabView extends TabLayout {

    /**
     * One inflated view is shared by every tab, and each selection or unselection moves it onto
     * that tab.
     */
    private View view ;

    public MyTabView(@NonNull Context context) {
        super(context);
    }

    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor installs the listener; views built with the other two constructors
     * keep the default tab look.
     */
    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        view= LayoutInflater.from(getContext()).inflate(R.layout.tab_custom_view,null,false);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The background is set before the null check, so the shared view changes even
                // when no tab is given.
                view.setBackgroundResource(R.drawable.shape_ee6d_top_10);
                if (tab!=null) {
                    tab.setCustomView(view);
                }

            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab!=null) {
                    // The unselected colour lands on the same shared view, so the last callback
                    // decides what it looks like.
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.colorTitleBg));
                    tab.setCustomView(view);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }
}
