// Stand-in for the emoticons keyboard's EmoticonImageLoader (shows an emoticon or page-set icon given by uri:
// drawable://name (a drawable or mipmap of the app), assets://path, file://path or a plain file path).
package com.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EmoticonImageLoader {

    private static EmoticonImageLoader instance;
    private final Context context;

    private EmoticonImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EmoticonImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new EmoticonImageLoader(context);
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("no uri");
        }
        if (uri.startsWith("drawable://")) {
            String name = uri.substring("drawable://".length());
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            }
            if (id == 0) {
                throw new FileNotFoundException(uri);
            }
            imageView.setImageResource(id);
            return;
        }
        Bitmap bitmap;
        if (uri.startsWith("assets://")) {
            try (InputStream in = context.getAssets().open(uri.substring("assets://".length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
        }
        if (bitmap == null) {
            throw new FileNotFoundException(uri);
        }
        imageView.setImageBitmap(bitmap);
    }
}
