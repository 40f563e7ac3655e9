package app.click2;

import android.widget.ImageView;

public final class ImageViewBinder {
    /**
     * The image view is set on the builder before building and handing the result to imageLoader.
     */
    public static void bind(j2.g_2.a_2 builder, ImageView imageView, z1.e_2 imageLoader) {
        builder.c(imageView);
        imageLoader.a(builder.a());
    }
}
