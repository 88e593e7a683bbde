// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker): collects the options and opens the
// picking screen (ImagePickerActivity) for a result; the chosen images come back as an
// ArrayList<ImageBean> under INTENT_RESULT_DATA.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class ImagePicker {
    public static final String INTENT_RESULT_DATA = "ImageBeans";

    /** The displayer cannot travel in an Intent, so the picking screen reads it from here. */
    static IImagePickerDisplayer displayer;

    private ImagePickType pickType = ImagePickType.SINGLE;
    private int maxNum = 1;
    private String cachePath;
    private ImagePickerCropParams cropParams;
    private IImagePickerDisplayer imageDisplayer;

    public ImagePicker pickType(ImagePickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ImagePicker maxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** Accepted for the call sites; this stand-in has no camera entry. */
    public ImagePicker needCamera(boolean needCamera) {
        return this;
    }

    public ImagePicker cachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /** Crop a SINGLE pick with these params; null for no crop. */
    public ImagePicker doCrop(ImagePickerCropParams cropParams) {
        this.cropParams = cropParams;
        return this;
    }

    public ImagePicker displayer(IImagePickerDisplayer displayer) {
        this.imageDisplayer = displayer;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        displayer = imageDisplayer;
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MULTI, pickType == ImagePickType.MULTI)
                .putExtra(ImagePickerActivity.EXTRA_MAX_NUM, maxNum)
                .putExtra(ImagePickerActivity.EXTRA_CACHE_PATH, cachePath);
        if (cropParams != null && pickType == ImagePickType.SINGLE) {
            intent.putExtra(ImagePickerActivity.EXTRA_CROP, new int[]{cropParams.aspectX, cropParams.aspectY,
                    cropParams.outputX, cropParams.outputY});
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
