package com.shopping.core.mediaselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry to picture selection: starts MediaSelectorActivity for a result under the caller's
 * request code. The result carries the local path of the new picture in "image_Path".
 */
public class PictureSelector {
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * @param cropEnabled whether the picture goes through the system crop
     * @param cropWidth   crop output width in pixels
     * @param cropHeight  crop output height in pixels
     * @param ratioWidth  crop aspect ratio, width part
     * @param ratioHeight crop aspect ratio, height part
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent(activity, MediaSelectorActivity.class);
        intent.putExtra(MediaSelectorActivity.ENABLE_CROP, cropEnabled);
        intent.putExtra(MediaSelectorActivity.CROP_WIDTH, cropWidth);
        intent.putExtra(MediaSelectorActivity.CROP_HEIGHT, cropHeight);
        intent.putExtra(MediaSelectorActivity.RATIO_WIDTH, ratioWidth);
        intent.putExtra(MediaSelectorActivity.RATIO_HEIGHT, ratioHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
