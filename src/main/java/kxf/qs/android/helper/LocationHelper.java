package kxf.qs.android.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position from Android's LocationManager (GPS and network). Each init() starts a
 * request of its own, so a one-off request does not end a running one. The last known position
 * is given first; with isNeedRefresh(true) every later fix follows until stopLocate(), otherwise
 * locating stops after the first fix. getInstance().stopLocate() stops every running request.
 */
public final class LocationHelper implements LocationListener {

    private static final String TAG = "LocationHelper";
    /** minimum time (ms) and distance (m) between updates */
    private static final long MIN_TIME = 5000;
    private static final float MIN_DISTANCE = 0;

    private static volatile LocationHelper sInstance;
    /**
     * Requests currently registered, guarded by its own lock; getInstance().stopLocate() works
     * from a copy.
     */
    private static final List<LocationHelper> RUNNING = new ArrayList<>();

    private LocationManager mLocationManager;
    private boolean mNeedRefresh;
    private OnLocationListener mListener;
    private boolean mLocating;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (sInstance == null) {
            synchronized (LocationHelper.class) {
                if (sInstance == null) {
                    sInstance = new LocationHelper();
                }
            }
        }
        return sInstance;
    }

    public LocationHelper init(Context context) {
        // Returns a new request, leaving the singleton untouched; startLocate must be called on
        // this result, since getInstance() holds no LocationManager.
        LocationHelper request = new LocationHelper();
        request.mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return request;
    }

    /**
     * @param needRefresh true: keep reporting new fixes; false: stop after the first one
     */
    public LocationHelper isNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
        return this;
    }

    public LocationHelper setLocationListener(OnLocationListener listener) {
        mListener = listener;
        return this;
    }

    public void startLocate() {
        try {
            // GPS's last fix is preferred; network is asked only when GPS has none.
            Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                deliver(last, true);
                // Without refresh, a last known fix ends the call and no provider is registered.
                if (!mNeedRefresh) {
                    return;
                }
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    // Updates arrive on the main thread. Requesting again with the same listener
                    // replaces its registration.
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
                    // Guard so a request registered with both providers enters RUNNING once.
                    if (!mLocating) {
                        mLocating = true;
                        synchronized (RUNNING) {
                            RUNNING.add(this);
                        }
                    }
                }
            }
            if (!mLocating) {
                Log.w(TAG, "no location provider enabled");
            }
        } catch (SecurityException e) {
            Log.e(TAG, "location permission missing", e);
        }
    }

    public void stopLocate() {
        if (this == sInstance) {
            List<LocationHelper> running;
            synchronized (RUNNING) {
                // Copied because each stopLocate() below removes its request from RUNNING while
                // the loop runs.
                running = new ArrayList<>(RUNNING);
            }
            for (LocationHelper request : running) {
                request.stopLocate();
            }
        } else if (mLocating) {
            mLocationManager.removeUpdates(this);
            mLocating = false;
            synchronized (RUNNING) {
                RUNNING.remove(this);
            }
        }
    }

    private void deliver(Location location, boolean lastKnown) {
        if (mListener != null) {
            mListener.onLocation(location, lastKnown);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stopped before delivering, so both providers are unregistered before the listener runs.
        if (!mNeedRefresh) {
            stopLocate();
        }
        deliver(location, false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface OnLocationListener {

        /**
         * @param location  the position
         * @param lastKnown true for the device's last known position, false for a new fix
         */
        void onLocation(Location location, boolean lastKnown);
    }
}
