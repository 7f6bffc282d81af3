/*
 * A LinearLayout that the user can drag inside its parent and that bounces to a spot near the top
 * or the bottom when released. dispatchTouchEvent holds on to the whole gesture, and onTouchEvent
 * does the rest. On ACTION_DOWN it records the parent's size and window top. On ACTION_MOVE it
 * moves the view by raw-coordinate deltas and clamps x to the parent's width. On ACTION_UP it
 * animates y. The isDrag flag is set once a move reaches 2 pixels, and it decides whether
 * LinearLayout's default handling also sees the event, so a tap still clicks.
 */
package kxf.qs.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MySlideView extends LinearLayout {
    /**
     * These are the raw screen coordinates of the previous in-bounds touch point, and each move
     * adds only the change since then.
     */
    private float mLastRawX, mLastRawY;
    private boolean isDrag;
    /**
     * These parent bounds are refreshed on every ACTION_DOWN, and both the move bounds check and
     * the snap positions read them.
     */
    private int mRootMeasuredWidth,mRootMeasuredHeight,mRootTopY;
    private int currentX,currentY;
    public MySlideView(@NonNull Context context) {
        super(context);
        mRootMeasuredWidth=0;
        mRootMeasuredHeight=0;
        mRootTopY=0;
    }

    public MySlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is the room the parent offers, whatever this view's own content asks for.
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width=MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, parentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children's dispatch result is ignored and true is returned, so this view keeps
        // getting MOVE and UP events after every DOWN.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float mCurRawX = event.getRawX();
        float mCurRawY = event.getRawY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                mLastRawX = mCurRawX;
                mLastRawY = mCurRawY;
                //处理滑动范围，x轴和y轴的活动范围
                ViewGroup parent = (ViewGroup)this.getParent();
                if(parent != null) {
                    //获取当前控件所在的活动范围
                    int[] location = new int[2];
                    parent.getLocationInWindow(location);
                    mRootMeasuredHeight = parent.getMeasuredHeight();
                    mRootMeasuredWidth = parent.getMeasuredWidth();
                    mRootTopY = location[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only while the finger is inside the parent: x from 0 to its width
                // and y from its top to its bottom. Outside that area the last point is not
                // updated, so coming back inside applies the whole gap as one jump.
                if (mCurRawX >= 0 && mCurRawX <= mRootMeasuredWidth && mCurRawY >= mRootTopY && mCurRawY <= mRootMeasuredHeight + mRootTopY) {
                    // 移动中动态设置位置
                    float dx = mCurRawX - mLastRawX;
                    float dy = mCurRawY - mLastRawY;
                    // Each move is tested until one is 2 px or longer, and from then on the
                    // gesture stays a drag. For example, dx=1 and dy=1 give about 1.41 px, which
                    // is not yet a drag.
                    if(!isDrag) {
                        //计算一段距离内的触屏点的直线距离
                        double linePx = Math.sqrt(dx * dx + dy * dy);//x^2 + y^2 开根号
                        if(linePx < 2) {//可以允许有2个像素点左右的抖动
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }
                    }
                    //计算出每次移动，控件相对外层容器的位置变化
                    float x = getX() + dx;
                    float y = getY() + dy;
                    //边界问题处理
                    float rootMaxX = mRootMeasuredWidth - getWidth();
                    float rootMaxY =  mRootMeasuredHeight - getHeight();
                    // 检测是否到达左右边缘
                    x = x < 0 ? 0 : x > rootMaxX ? rootMaxX : x;
                    setX(x);//移动控件到指定位置
                    setY(y);//移动控件到指定位置
                    mLastRawX = mCurRawX;
                    mLastRawY = mCurRawY;
                }
                break;
            case MotionEvent.ACTION_UP:

                if (isDrag) {
                    // The drag skipped the default handling, so the press and long press end here.
                    setPressed(false);
                    cancelLongPress();
                    // Half the parent height splits it into an upper zone and a lower zone for the
                    // snap choice.
                    int half=(mRootMeasuredHeight)/2;
                    // mLastRawY is a screen coordinate, so it is taken relative to the parent's top.
                    if (mLastRawY-mRootTopY<=half){
                        System.out.println("向下>>>>>>>>>>>");
                        // A release in the upper half bounces the view to y=100 over 500 ms.
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .y(100)
                                .start();
                    }else {
                        System.out.println("向上>>>>>>>>>>");
                        // Otherwise the view bounces to 240 px above the parent's bottom; for
                        // example, a parent height of 1600 gives y=1360.
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .y(mRootMeasuredHeight-240)
                                .start();
                    }
                }
                break;
        }
        // A drag consumes the event, while anything else goes to LinearLayout. DOWN always takes
        // that path because isDrag is reset there, which is why UP clears the press itself.
        return isDrag ? true : super.onTouchEvent(event);
    }
}
