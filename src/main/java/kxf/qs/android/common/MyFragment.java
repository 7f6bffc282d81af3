/*
 * Base fragment that keeps a typed reference to its host activity between onAttach and onDetach.
 * Its view is inflated and bound in onCreateView, and initView() and initData() run in
 * onViewCreated, after the binding. Requests started through addSubscription are cleared in
 * onDestroyView. Dialog calls go through the host activity, so the waiting dialog's count is
 * shared with it.
 */
package kxf.qs.android.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.retrofit.HttpResult;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views, then calls initView() and
 * initData(). Requests are dropped when the view goes away.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private A mActivity;
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A erases to MyActivity, so a host that is not a MyActivity fails here with
        // ClassCastException.
        mActivity = (A) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Works only after onCreateView has set mRootView.
        return mRootView.findViewById(id);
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

    public void showDialog() {
        // Each call must be paired with hideDialog(), which lowers the activity's shared count.
        mActivity.showDialog();
    }

    public void hideDialog() {
        // Does nothing once detached, as mActivity is null then.
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }

    /**
     * Runs the request off the main thread and answers the callback on it.
     */
    public <T> void addSubscription(Observable<HttpResult<T>> observable, HttpCallBack<T> callBack) {
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callBack));
    }

    @Override
    public void onDestroyView() {
        // Requests are cleared before unbinding so a late reply can't reach the views after they
        // are released.
        mCompositeDisposable.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }
}
