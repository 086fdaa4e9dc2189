/*
 * Loads either a path or URL string or a drawable resource id into an ImageView with Glide, as a
 * center-cropped bitmap, using the view's own context.
 */
package com.garvarel.qo.bighead.utils;

import android.widget.ImageView;

import com.analog.lib.baseui.utils.EmptyUtils;
import com.bumptech.glide.Glide;

public class GlideLoadPic {

    /**
     * 下载Pic到ImageView
     *
     * @param mImageView
     * @param strURL
     */
    public static void GlideToIV(ImageView mImageView, String strURL) {
        // An empty string returns early and leaves the view's current image as it was.
        if (EmptyUtils.isEmpty(strURL)) {
            return;
        }

        Glide.with(mImageView.getContext())
                .load(strURL)
                .asBitmap()
                .centerCrop()
                .into(mImageView);
    }

    /**
     * 下载pic到ImageView
     *
     * @param mImageView
     * @param iconId     Drawable Id
     */
    public static void GlideToIV(ImageView mImageView, int iconId) {
        // 0 is never a valid Android resource id, so it is treated as no icon and the view keeps
        // its image.
        if (iconId == 0) {
            return;
        }

        Glide.with(mImageView.getContext())
                .load(iconId)
                .asBitmap()
                .centerCrop()
                .into(mImageView);
    }
}
