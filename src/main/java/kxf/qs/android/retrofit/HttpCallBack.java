package kxf.qs.android.retrofit;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one API reply. Code 200 goes to onSuccess with the unwrapped Data (possibly null);
 * another Code goes to onFailure with the server's msg, a network error with the exception's
 * message. onFinish runs after either.
 */
public abstract class HttpCallBack<T> extends DisposableObserver<HttpResult<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String message);

    public abstract void onFinish();

    /**
     * The three overrides are final, so subclasses only implement onSuccess, onFailure and
     * onFinish.
     */
    @Override
    public final void onNext(HttpResult<T> result) {
        if (result.getCode() == 200) {
            onSuccess(result.getData());
        } else {
            onFailure(result.getMsg());
        }
        // onFinish runs after both branches, so dialogs close on success and on failure.
        onFinish();
    }

    @Override
    public final void onError(Throwable e) {
        // getMessage() can be null, so onFailure may receive null.
        onFailure(e.getMessage());
        onFinish();
    }

    /**
     * Nothing to do here: onFinish already ran in onNext or onError.
     */
    @Override
    public final void onComplete() {
    }
}
