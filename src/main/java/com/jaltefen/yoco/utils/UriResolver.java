package com.jaltefen.yoco.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri转文件路径：file://直接取路径，content://从媒体库查询
 */
public class UriResolver {

    public static String getPath(Uri uri, ContentResolver resolver) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor. A null cursor or an empty result returns null.
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
        // column.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
