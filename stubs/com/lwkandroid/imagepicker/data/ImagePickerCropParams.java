// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker.data): how a single picked image is cropped
// (aspect ratio aspectX:aspectY, saved at outputX x outputY pixels).
package com.lwkandroid.imagepicker.data;

public class ImagePickerCropParams {
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    public ImagePickerCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }
}
