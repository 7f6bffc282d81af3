/*
 * Singleton that records activities through the application's lifecycle callbacks. Each activity
 * is appended when created and removed when destroyed, so the list holds the open activities
 * oldest first. Only activities created after init() registers the callbacks are recorded.
 */
package kxf.qs.android.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built instance.
     */
    private static volatile ActivityStackManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        // The second null check under the lock stops two threads from each creating an instance.
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
