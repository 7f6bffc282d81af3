// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// layout around one content view (e.g. a RecyclerView). Pulling down when the content is at its
// top, or autoRefresh(), calls onRefresh; pulling up when the content is at its end calls
// onLoadMore. The header and footer come from the default creators. A refresh that starts, or
// setNoMoreData(false), clears the "no more data" state set by finishLoadMoreWithNoMoreData; while
// it is set, pulling up shows "没有更多数据了" and loads nothing.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private OnRefreshLoadMoreListener mListener;

    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragging;
    private float mOffset;
    private ValueAnimator mAnimator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderHeight = height;
        mFooterHeight = height;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpParts();
    }

    private void setUpParts() {
        for (int i = 0; mContent == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            // With no creator set, this stub falls back to ClassicsHeader; SmartRefreshLayout 1.x
            // uses BezierRadarHeader.
            mHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        }
        if (mFooter == null) {
            // With no creator set, this stub falls back to ClassicsFooter; SmartRefreshLayout 1.x
            // uses BallPulseFooter.
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            mFooter.setNoMoreData(mNoMoreData);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
        }
        moveTo(mOffset);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setUpParts();
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub hides the header at once; SmartRefreshLayout keeps it up until about 300 ms
        // have passed since the refresh began.
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            mHeader.onStateChanged(RefreshState.RefreshFinish);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            mFooter.onStateChanged(RefreshState.LoadFinish);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        setNoMoreData(false);
        mHeader.onStateChanged(RefreshState.Refreshing);
        animateTo(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        mFooter.onStateChanged(RefreshState.Loading);
        animateTo(-mFooterHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragging = 0;
                super.dispatchTouchEvent(ev);
                // Keep getting the gesture even when the content does not take it (e.g. empty).
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0 && startDragIfCan(y)) {
                    // The content loses the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging != 0) {
                    drag(y - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    release();
                    mDragging = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startDragIfCan(float y) {
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDragging = 1;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1))) {
            mDragging = -1;
            mDownY -= mTouchSlop;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    private void drag(float dy) {
        if (mDragging > 0) {
            moveTo(Math.max(0, dy * DRAG_RATE));
            mHeader.onStateChanged(mOffset >= mHeaderHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            moveTo(Math.min(0, dy * DRAG_RATE));
            mFooter.onStateChanged(-mOffset >= mFooterHeight
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mDragging > 0 && mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (mDragging < 0 && -mOffset >= mFooterHeight && !mNoMoreData) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /** Shifts the content by offset, with the header above it or the footer below it. */
    private void moveTo(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset - mHeaderHeight);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(offset + mFooterHeight);
        }
    }
}
