// Stand-in for Fresco (com.facebook.drawee.backends.pipeline): nothing to set up, as the image viewer stand-in loads images with Picasso.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
    }
}
