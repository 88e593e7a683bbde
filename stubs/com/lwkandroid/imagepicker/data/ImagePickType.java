// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker.data): pick one image or several.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    SINGLE, MULTI
}
