/*
 * A ViewPager for photo preview that catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base class's touch interception.
 */
package kxf.qs.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <pre>
 *     desc   : 照片预览
 * </pre>
 */
public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 忽略拦截触摸事件时抛出的异常
     * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e){
            // Returning false treats the event as not intercepted, so it goes on to the child view
            // instead of the exception propagating.
            return false;
        }
    }
}
