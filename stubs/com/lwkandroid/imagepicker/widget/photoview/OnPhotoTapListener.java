// Stand-in for LWK ImagePicker's PhotoView (com.lwkandroid.imagepicker.widget.photoview): a single tap
// on the photo; x and y are fractions (0..1) of the shown photo's width and height.
package com.lwkandroid.imagepicker.widget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
