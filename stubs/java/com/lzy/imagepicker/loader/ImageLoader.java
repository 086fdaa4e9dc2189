/** Replaces lzy's imagepicker library: ImageLoader, how the picker draws pictures (stubs/, not the real library). */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Draws a picture file into an ImageView; set with ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
