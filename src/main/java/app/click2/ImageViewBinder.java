/*
 * Points a Coil image request at the given ImageView, then builds it and enqueues it on the
 * loader.
 */
package app.click2;

import android.widget.ImageView;

public final class ImageViewBinder {
    public static void bind(coil.request.ImageRequest.Builder builder, ImageView imageView, coil.ImageLoader imageLoader) {
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
    }
}
