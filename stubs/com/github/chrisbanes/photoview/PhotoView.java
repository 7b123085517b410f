/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView), a zoomable ImageView.
 * This one is a plain ImageView (no zooming), usable from layouts and by Picasso's into(...).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
