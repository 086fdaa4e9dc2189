/*
 * Composes a 1000 by 1000 square image from a BigHeadBean, with parts drawn in this order: white
 * background, then the photo (or the default logo when no path is set) at 900 by 900 with a 50 px
 * inset, then the icon at 250 by 250 in the lower-right corner, then the tag text along the
 * bottom. It returns null if either source fails to decode, and the caller owns the returned
 * bitmap.
 */
package com.garvarel.qo.bighead.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvarel.qo.R;
import com.garvarel.qo.bighead.bean.BigHeadBean;

public class BitMapUtils {


    /**
     * 合并多个Bitmap为一个Bitmap
     *
     * @param context
     * @param bean    合成图片的bean
     * @return
     */
    public static Bitmap syntheticImg(Context context, BigHeadBean bean) {
        String imgPath = bean.getBHImgPath();
        int bgIcon = bean.getBHIcon();
        String tagTxt = bean.getBHTagTxt();
        if (tagTxt == null)
            tagTxt = "";

        Bitmap firstBitmap;
        // A null path falls back to the bundled logo. A path BitmapFactory cannot read gives null,
        // and the method then returns null below.
        if (imgPath == null)
            firstBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_logo);
        else
            firstBitmap = BitmapFactory.decodeFile(imgPath);
        // 第二张图片，图标，从Resource中得到
        Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), bgIcon);
        //防空处理
        if (firstBitmap == null || bgBitmap == null)
            return null;
        // Layout in px: the photo covers 50 to 950 on both axes. The icon covers 750 to 1000, so
        // it overlaps the photo's lower-right 200 px corner. The text baseline at y 990 sits in
        // the bottom 50 px margin.
        Bitmap newBitmap = Bitmap.createBitmap(1000,1000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 先画白色背景
        canvas.drawColor(context.getResources().getColor(R.color.white));
        //缩放到900
        Bitmap firstBitmapScale = getScaledBitmap(firstBitmap, 900);
        // Recycle the source only when scaling made a copy; if getScaledBitmap returned the same
        // object, recycling would free the bitmap about to be drawn.
        if (firstBitmapScale != firstBitmap)
            firstBitmap.recycle();
        // 画入原图片
        canvas.drawBitmap(firstBitmapScale, 50, 50, null);
        //缩放到250
        Bitmap iconBitmap = getScaledBitmap(bgBitmap, 250);
        if (iconBitmap != bgBitmap)
            bgBitmap.recycle();
        // 画入图标（缩放后）
        canvas.drawBitmap(iconBitmap, 750, 750, null);

        //绘制内容
        Paint pTag = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTag.setColor(context.getResources().getColor(R.color.black));
        pTag.setTextSize(45);
        // 画入文字
        canvas.drawText(tagTxt, 50, 990, pTag);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

    /**
     * 修改bitmap尺寸
     *
     * @param bitmap
     * @param newSize
     * @return
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int newSize) {
        // The result is always a newSize square, whatever the aspect ratio: a 1200 by 800 photo
        // becomes 900 by 900, stretched. The same object comes back when the size already matches,
        // which callers check before recycling.
        if (bitmap.getWidth() == newSize && bitmap.getHeight() == newSize) {
            return bitmap;
        } else {
            return Bitmap.createScaledBitmap(bitmap, newSize, newSize, true);
        }
    }
}
