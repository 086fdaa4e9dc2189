/*
 * Adapts the image picker's ImageLoader to Glide, so picker images load as center-cropped bitmaps
 * at the size the picker asks for.
 */
package com.garvarel.qo.bighead.interfaces;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvarel.qo.R;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideLoader implements ImageLoader {

    //图片加载
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // default_image shows while loading and on failure, and override makes Glide decode at
        // width by height before the center crop.
        Glide.with(activity)
                .load(path)
                .asBitmap()
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
