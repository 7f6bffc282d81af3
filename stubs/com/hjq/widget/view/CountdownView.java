// Stand-in for the widget library's CountdownView (com.hjq.widget.view): a text button that, once
// started, is disabled and counts the seconds down on its text ("60秒" ... "1秒"), then gets its
// text back and is enabled again.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (mCurrentSecond == 0) {
            mRecordText = getText();
        }
        removeCallbacks(this);
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        run();
    }

    private void stop() {
        removeCallbacks(this);
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            stop();
        } else {
            setText(mCurrentSecond + "秒");
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
