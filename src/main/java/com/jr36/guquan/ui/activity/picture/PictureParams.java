/*
 * Serializable options passed to PictureActivity under PICTURE_PARAMS; the default has cropping
 * off, and croupParams returns a copy with cropping on.
 */
package com.jr36.guquan.ui.activity.picture;

import java.io.Serializable;

public class PictureParams implements Serializable {
    public static final String PICTURE_PARAMS = "PICTURE_PARAMS";
    public boolean cropEnabled = false;

    public static PictureParams croupParams() {
        PictureParams params = new PictureParams();
        params.cropEnabled = true;
        return params;
    }
}
