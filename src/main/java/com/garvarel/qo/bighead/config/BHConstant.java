/*
 * Shared constants: an image-capture request code and the preferences key BHSPUtils uses.
 */
package com.garvarel.qo.bighead.config;

public class BHConstant {

    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0x11;

    public static final String SPDATA = "custom_bh_data";

}
