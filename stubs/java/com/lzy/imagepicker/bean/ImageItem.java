/** Replaces lzy's imagepicker library: ImageItem, one picture of the picker (stubs/, not the real library). */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * A picture handed back by the picker.
 */
public class ImageItem implements Serializable {

    /** Path of the picture file. */
    public String path;
}
