// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker): the picking screen. It shows the device's
// images (MediaStore) and those in the cache folder as a grid; a SINGLE pick returns at the first tap
// (cropped when crop params were given), a MULTI pick toggles up to maxNum images and returns them on
// "确定". The result is an ArrayList<ImageBean> under ImagePicker.INTENT_RESULT_DATA.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_MAX_NUM = "maxNum";
    static final String EXTRA_CACHE_PATH = "cachePath";
    static final String EXTRA_CROP = "crop";

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private int maxNum;
    private String cachePath;
    private TextView confirmTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 1);
        cachePath = getIntent().getStringExtra(EXTRA_CACHE_PATH);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirmTxt = new TextView(this);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        confirmTxt.setPadding(pad, pad, pad, pad);
        confirmTxt.setVisibility(multi ? View.VISIBLE : View.GONE);
        confirmTxt.setOnClickListener(v -> finishWith(selected));
        root.addView(confirmTxt);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position);
                if (ImagePicker.displayer != null) {
                    ImagePicker.displayer.display(ImagePickerActivity.this, path, view, size, size);
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    opts.inSampleSize = Math.max(1, opts.outWidth / Math.max(1, size));
                    opts.inJustDecodeBounds = false;
                    view.setImageBitmap(BitmapFactory.decodeFile(path, opts));
                }
                view.setAlpha(selected.contains(path) ? 0.5f : 1f);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (!multi) {
                finishWith(new ArrayList<>(Arrays.asList(path)));
                return;
            }
            if (selected.remove(path) || selected.size() < maxNum && selected.add(path)) {
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
            updateConfirm();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    private void updateConfirm() {
        confirmTxt.setText("确定(" + selected.size() + "/" + maxNum + ")");
    }

    /** Newest first: the MediaStore images, then the image files of the cache folder. */
    private void loadImages() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            // No storage permission: only the cache folder is listed.
        }
        File[] files = cachePath == null ? null : new File(cachePath).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (!images.contains(file.getAbsolutePath())) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void finishWith(List<String> paths) {
        int[] crop = getIntent().getIntArrayExtra(EXTRA_CROP);
        ArrayList<ImageBean> beans = new ArrayList<>();
        for (String path : paths) {
            beans.add(new ImageBean(crop != null ? crop(path, crop) : path));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, beans));
        finish();
    }

    /**
     * Cuts the largest centred area of ratio crop[0]:crop[1] and scales it to crop[2] x crop[3];
     * the JPEG goes into the cache folder. The original path is kept if the image cannot be read.
     */
    private String crop(String path, int[] crop) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = Math.min(w, h * crop[0] / crop[1]);
        int ch = Math.min(h, w * crop[1] / crop[0]);
        Rect area = new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        Bitmap cut = Bitmap.createBitmap(source, area.left, area.top, Math.max(1, area.width()), Math.max(1, area.height()));
        Bitmap out = Bitmap.createScaledBitmap(cut, crop[2], crop[3], true);
        File dir = cachePath != null ? new File(cachePath) : getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
