// Stand-in for AMap's location SDK (com.amap.api:location): not served here, and it needs AMap's servers and a device's radios.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Locates the device once per startLocation(): the newest last known location of Android's GPS or
 * network provider, with the province of the nearest place in the search stand-in's place list
 * (no geocoder needed). The result, or an error code when no location is known or allowed, reaches
 * the listener later on the main thread.
 */
public class AMapLocationClient {
    private static final String PLACES = "/com/amap/api/services/help/places.tsv";
    /** A place farther than this from the device says nothing about its province. */
    private static final double MAX_PLACE_KM = 200;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AMapLocation result = locate();
                if (listener != null) listener.onLocationChanged(result);
            }
        };
        mainHandler.post(pending);
    }

    /** Drops a result not yet delivered. */
    public void stopLocation() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_NO_LOCATION, "no location service");
        }
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_NO_PERMISSION, "no location permission");
        } catch (IllegalArgumentException e) {
            // A provider this device lacks; whatever was found so far stands.
        }
        if (best == null) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_NO_LOCATION, "no known location");
        }
        AMapLocation result = new AMapLocation(best);
        result.province = nearestProvince(best.getLatitude(), best.getLongitude());
        return result;
    }

    /** Province of the nearest place with a point (columns 3, 6, 7 of the tab-separated list). */
    private static String nearestProvince(double lat, double lng) {
        InputStream in = AMapLocationClient.class.getResourceAsStream(PLACES);
        if (in == null) return "";
        String province = "";
        double nearest = MAX_PLACE_KM;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                if (f.length < 7 || f[5].trim().isEmpty() || f[6].trim().isEmpty()) continue;
                double km = distanceKm(lat, lng, Double.parseDouble(f[5].trim()), Double.parseDouble(f[6].trim()));
                if (km <= nearest) {
                    nearest = km;
                    province = f[2];
                }
            }
        } catch (IOException | NumberFormatException e) {
            return "";
        }
        return province;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }
}
