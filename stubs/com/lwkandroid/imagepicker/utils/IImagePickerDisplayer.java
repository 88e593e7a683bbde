// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker.utils): the app's image loader, used to show
// the thumbnails of the picking screen.
package com.lwkandroid.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

public interface IImagePickerDisplayer {
    void display(Context context, String url, ImageView imageView, int maxWidth, int maxHeight);

    void display(Context context, String url, ImageView imageView, int placeHolder, int errorHolder, int maxWidth, int maxHeight);
}
