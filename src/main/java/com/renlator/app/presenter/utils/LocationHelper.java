/*
 * Wraps LocationManager for reading cached positions and for continuous updates. Continuous
 * updates all go through one static CallbackLocationListener, which forwards each fix to the
 * LocationCallback stored last. The helper therefore serves one consumer at a time, and a new
 * non-null callback takes over existing subscriptions. Each call checks location permission first
 * and, when it is missing, returns null or hands null to the callback. removeLocationUpdates
 * unregisters the shared listener.
 */
package com.renlator.app.presenter.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class LocationHelper {
    /**
     * Shared by every registration, so one removeUpdates call stops them all; requesting again
     * with the same listener replaces its earlier provider and intervals.
     */
    private static LocationListener locationListener= new CallbackLocationListener();
    private static LocationCallback locationCallback;

    private static final long minUpdateTimeMs = 1000;
    private static final float minUpdateDistanceM = 100F;

    private static LocationManager getLocationManager(@NonNull Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     *
     * @param provider {@link LocationManager#PASSIVE_PROVIDER} 是用来被动接收位置的广播，即某一个应用获取到了位置信息
     * @param minTimeMs 更新间隔（毫秒）
     * @param minDistanceM 更新最小距离（米）
     */
    public static void requestLocationUpdates(Context context, String provider,long minTimeMs,float minDistanceM, LocationCallback callback){
        // A null callback keeps the previously stored one, so a call with null only changes the
        // provider or intervals.
        if (callback != null) {
            locationCallback =callback;
        }
        if(locationListener==null){
            locationListener=new CallbackLocationListener();
        }
        // Either fine or coarse permission is enough to register.
        LocationManager locationManager=getLocationManager(context);
        //检查权限
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                ||ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED){
            // provider:选择提供者的方式：gps(LocationManager.GPS_PROVIDER)，基站(LocationManager.NETWORK_PROVIDER)，被动接收，即某一个应用获取到了位置信息
            locationManager.requestLocationUpdates(provider,minTimeMs,minDistanceM,locationListener);
        } else {
            // Without either permission, the stored callback gets null right away instead of a
            // fix.
            locationCallback.onLocationReceived(null);
        }

    }

    public static void requestLocationUpdatesDefault(Context context, String provider, LocationCallback callback){
        // Uses intervals of at least 1000 ms and 100 m between updates.
        requestLocationUpdates(context,provider,minUpdateTimeMs,minUpdateDistanceM,callback);
    }

    /**
     * 得到最好的位置信息
     * @param context
     * @param criteria
     * @return
     */
    public static Location getLastKnownLocation(Context context,Criteria criteria){
        LocationManager locationManager=getLocationManager(context);
        // With enabledOnly true, only an enabled provider that meets the criteria is returned; a
        // null criteria becomes an empty Criteria, which any provider meets.
        String provider=locationManager.getBestProvider(criteria!=null?criteria:new Criteria(),true);
        if (TextUtils.isEmpty(provider)) {
            // When no provider qualifies, this falls back to the network provider's cached fix,
            // which needs coarse permission and that provider switched on.
            return getNetworkLastLocation(context);
        } else {
            //检查权限
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
                // Returns the provider's cached fix, which may be stale or null; no new fix is
                // requested.
                return locationManager.getLastKnownLocation(provider);
            }
            return null;
        }
    }

    //采用GPS方式能精确到米
    public static Location getGpsLastLocation(@NonNull Context context) {
        LocationManager locationManager=getLocationManager(context);
        // GPS needs fine permission specifically, and the provider must be switched on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else {
            return null;
        }
    }

    public static Location getNetworkLastLocation(Context context) {
        LocationManager locationManager=getLocationManager(context);
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED
                && locationManager.isProviderEnabled((LocationManager.NETWORK_PROVIDER))) {
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            return null;
        }
    }

    public static final boolean isLocationEnabled(final Context context) {
        if(context == null){
            return false;
        }
        final LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if(manager == null){
            return false;
        }
        boolean isGpsProvider = manager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProvider = manager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when GPS or network is on; a null context or a missing service counts as off.
        return isGpsProvider || isNetworkProvider;
    }

    public static void removeLocationUpdates(Context context){
        if(locationListener!=null){
            LocationManager locationManager=getLocationManager(context);
            //检查权限
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED){
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }

    private static class CallbackLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Reads the static field when each fix is delivered, so fixes go to the newest
            // callback and are dropped while none is set.
            if (null != locationCallback) {
                locationCallback.onLocationReceived(location);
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

}
