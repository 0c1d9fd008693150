/*
 * Application that sets up HttpUtils at start, then listens to the GPS and network providers and
 * publishes each fix as a new PoiBean in the static currentLocation. startLocationUpdates runs in
 * onCreate and again on every resumed Activity, but the listening flag makes it do nothing once a
 * request succeeded; a SecurityException clears the flag so a later resume retries. Each fix first
 * copies the previous city and address, then a background Geocoder lookup fills them in on that
 * same bean.
 */
package com.norvedex.panorama;

import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.norvedex.net.AppExecutors;
import com.norvedex.net.HttpUtils;
import com.norvedex.panorama.bean.PoiBean;

import java.util.List;
import java.util.Locale;

/**
 * Initialises the network library and keeps currentLocation (never null) up to date from the
 * device; the city comes from the Geocoder when it answers.
 */
public class BaseApplication extends Application implements LocationListener {
    /**
     * Replaced with a new bean on each fix rather than edited in place, and it starts with city ""
     * rather than null.
     */
    public static PoiBean currentLocation = emptyLocation();

    private boolean listening;

    @Override
    public void onCreate() {
        super.onCreate();
        currentLocation = emptyLocation();
        HttpUtils.init(this);
        startLocationUpdates();
        // No screen here asks for the location permission: once it is granted (in the system
        // settings), updates start when a screen next shows.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                startLocationUpdates();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
            }
        });
    }

    private static PoiBean emptyLocation() {
        PoiBean bean = new PoiBean();
        bean.setCity("");
        return bean;
    }

    private void startLocationUpdates() {
        // Guards against registering this listener twice, since onActivityResumed calls here for
        // every screen.
        if (listening) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Both providers are registered when present, GPS first, so a network last-known fix,
            // if any, overwrites the GPS one right after.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    // Asks for at least 10000 ms and 10 m between updates, delivered on the main
                    // looper so onLocationChanged runs on the main thread.
                    manager.requestLocationUpdates(provider, 10000, 10, this, Looper.getMainLooper());
                    listening = true;
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                }
            }
        } catch (SecurityException e) {
            // not granted yet: tried again when the next screen shows
            listening = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fresh bean carries over city and address from the previous fix so they are not blank
        // while the lookup runs.
        PoiBean bean = new PoiBean();
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        bean.setAccuracy(location.getAccuracy());
        bean.setCity(currentLocation.getCity());
        bean.setAddress(currentLocation.getAddress());
        currentLocation = bean;
        if (Geocoder.isPresent()) {
            // The Geocoder call blocks, so it runs on the network executor and writes into this
            // bean after currentLocation already points at it.
            AppExecutors.runNetworkIO(() -> fillAddress(bean));
        }
    }

    private void fillAddress(PoiBean bean) {
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(bean.getLatitude(), bean.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // A null locality becomes "" so city stays non-null.
                bean.setCity(address.getLocality() == null ? "" : address.getLocality());
                bean.setAddress(address.getAddressLine(0));
                bean.setName(address.getFeatureName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
