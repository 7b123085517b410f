// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location needs Google Play services): a() is the obfuscated getLastLocation. It asks
// Android's LocationManager for the last known location of the GPS and network providers and returns
// the newer one (null when neither has one) as a completed Task; a SecurityException (no location
// permission) fails the Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** getLastLocation. */
    public Task<Location> a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forResult(null);
        }
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (IllegalArgumentException unknownProvider) {
                    location = null;
                }
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }
}
