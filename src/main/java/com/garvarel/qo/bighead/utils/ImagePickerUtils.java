/*
 * Configures the shared ImagePicker singleton. init must run first, because every other method
 * writes to the static field it assigns. init sets the rectangle crop style and the Glide loader.
 * The other methods switch between single pick with crop and multi pick without, and size the crop
 * frame and the output.
 */
package com.garvarel.qo.bighead.utils;

import android.content.Context;

import com.analog.lib.baseui.utils.SizeUtils;
import com.garvarel.qo.bighead.interfaces.GlideLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePickerUtils {

    /**
     * Null until init runs, so calling any setter before init throws NullPointerException.
     */
    private static ImagePicker imagePicker;

    /**
     * 初始化图片选择器
     */
    public static void init() {
        //初始化imagePicker框
        imagePicker = ImagePicker.getInstance();
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setImageLoader(new GlideLoader());   //设置图片加载器
    }

    /**
     * 设置单选图片
     */
    public static void setOneSelected() {
        imagePicker.setShowCamera(true);              //显示拍照按钮
        imagePicker.setCrop(true);                    //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);                //选中数量限制
    }

    /**
     * 设置可多选图片
     */
    public static void setMoreSelected(int num) {
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(num);
    }

    /**
     * dp转像素
     *
     * @param dp
     */
    public static void setFocusLength(Context context, float dp) {
        // The same dp value for width and height gives a square crop frame, converted to px by
        // SizeUtils.
        imagePicker.setFocusWidth(SizeUtils.dp2px(dp));
        imagePicker.setFocusHeight(SizeUtils.dp2px(dp));
    }

    /**
     * 输出像素
     *
     * @param px
     */
    public static void setOutLength(int px) {
        // The output is square, px by px.
        imagePicker.setOutPutX(px);
        imagePicker.setOutPutY(px);
    }
}
