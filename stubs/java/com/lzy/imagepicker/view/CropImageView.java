/** Replaces lzy's imagepicker library: CropImageView, here only its Style (stubs/, not the real library). */
package com.lzy.imagepicker.view;

/**
 * Holds the crop styles.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
