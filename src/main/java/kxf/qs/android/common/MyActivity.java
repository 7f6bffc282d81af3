/*
 * Base class for the app's screens. Subclasses supply a layout, view setup and data loading.
 * onCreate runs a fixed order: layout, view binding, title bar lookup, status bar styling, then
 * initView() and initData(). Because of that order, bound views and the title bar are ready in
 * initView(). Each screen also owns a set of requests cleared in onDestroy, a map from generated
 * request codes to result callbacks, and a counter that keeps one waiting dialog up while any
 * caller still needs it.
 */
package kxf.qs.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kxf.qs.android.R;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.retrofit.HttpResult;
import kxf.qs.android.ui.dialog.WaitDialog;

/**
 * Base of the app's screens: sets the layout, binds its views, styles the status bar, then calls
 * initView() and initData().
 */
public abstract class MyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds every request started by addSubscription, so that onDestroy can stop them all at once.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();
    /**
     * Next request code to hand out, counting up by one per call: the first call uses 0x100 (256),
     * the next 257.
     */
    private int mNextRequestCode = 0x100;

    private TitleBar mTitleBar;
    private BaseDialog mDialog;
    /** how many showDialog() calls are still waiting for their hideDialog() */
    private int mDialogTotal;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Must come after setContentView, since the search walks the content view's children; null
        // when the layout has no TitleBar.
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        // Runs after the title bar lookup because createStatusBarConfig() branches on mTitleBar.
        createStatusBarConfig().init();
        initView();
        initData();
    }

    /**
     * Depth-first search in child order: the view itself if it is a TitleBar, else the first match
     * among its descendants, else null.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * Dark status bar text; the status bar sits above the title bar, or above the content when
     * there is none.
     */
    protected ImmersionBar createStatusBarConfig() {
        ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (mTitleBar != null) {
            immersionBar.titleBar(mTitleBar);
        } else {
            immersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true);
        }
        return immersionBar;
    }

    public MyActivity getActivity() {
        return this;
    }

    public boolean isSwipeEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    /**
     * Shows the waiting dialog; it stays until every showDialog() got its hideDialog().
     */
    public void showDialog() {
        // Counted even while finishing, so the matching hideDialog() still balances it.
        mDialogTotal++;
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this).create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        // The count never drops below zero. Two shows and one hide leave 1 and the dialog stays;
        // the second hide brings 0 and dismisses it.
        if (mDialogTotal > 0) {
            mDialogTotal--;
        }
        if (mDialogTotal == 0 && mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Runs the request off the main thread and answers the callback on it; the request is dropped
     * when the screen closes.
     */
    public <T> void addSubscription(Observable<HttpResult<T>> observable, HttpCallBack<T> callBack) {
        // subscribeWith returns the callback itself, and that is what the set disposes later.
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callBack));
    }

    /**
     * Starts a screen and gives its result to the callback.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = mNextRequestCode++;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the callback runs, so each code is answered at most once; codes not
            // in the map go on to super.
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // A dialog still up is dismissed here, since hideDialog() skips dismissal while finishing.
        mCompositeDisposable.clear();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
