// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps
// needs Google Play services): a marker image, held as a Bitmap or as a drawable resource id.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The wrapped bitmap, or null when made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The wrapped resource id, or 0 when made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
