/*
 * Shows a full-screen pager of images, opening at the index passed in, and lets a long press offer
 * saving the current image to the device's media store. start packs the path list and index into
 * the intent and, on API 21 and up, opens with a shared-element transition from the tapped view;
 * onCreate postpones that transition until the adapter's pages are about to draw. The counter text
 * follows the selected page. Saving goes through the popup, then a storage permission check on API
 * 23 and up, then saveImage, which snapshots the primary page's drawing cache and inserts it into
 * MediaStore. Permission results come back through EasyPermissions, and a grant reruns the check.
 */
package com.jaltefen.yoco.activity.imagebrowser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.widgets.PhotoViewPager;
import com.common.widgets.toast.ToastManager;
import com.lwkandroid.imagepicker.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说明:图片浏览
 */
public class ImageBrowseActivity extends BaseUIActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    @BindView(R.id.browseViewPager)
    PhotoViewPager browseViewPager;

    @BindView(R.id.selected_txt)
    TextView selectedTxt;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private ImageBrowseAdapter adapter;

    /**
     * Replaced by the intent's list in initPhotos; the adapter and the counter then share that
     * same list.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Built anew on every long press.
     */
    private SavePopupWindow savePopupWindow;

    /**
     * Zero-based page to open first; the counter shows it plus one.
     */
    private int currentIndex;


    /**
     * Both storage permissions are checked before saving on API 23 and up.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on each check and holds only the permissions not yet granted, which is exactly what
     * requsestPermissions asks for.
     */
    private List<String> deniedPermissions;

    /**
     * The extra keys "PHOTO_PATH" and "index" must match the ones initPhotos reads back.
     */
    public static void start(Activity activity, ArrayList<String> photoPaths, int index, View sharePhoto) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("PHOTO_PATH", photoPaths);
        intent.putExtra("index", index);

        // Shared-element transitions need API 21; older devices get a plain start.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharePhoto, "SharedImage").toBundle());
        } else {
            activity.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        // The adapter resumes it from a page's pre-draw callback, so the transition waits until an
        // image view is ready to draw.
        supportPostponeEnterTransition();//暂缓共享元素转场


       // Runs after ButterKnife.bind because it writes to selectedTxt and the pager.
       initPhotos();

       setupPageListener();

    }



    private void setupPageListener() {
        browseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first of 5 pages shows "1/5".
                selectedTxt.setText(position + 1 + "/" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPhotos() {
       // If the extra is absent this returns null and the size() call below throws.
       photoPaths = getIntent().getStringArrayListExtra("PHOTO_PATH");
       currentIndex = getIntent().getIntExtra("index", 0);

       // Set here directly because the page listener is only registered after this method returns.
       selectedTxt.setText(currentIndex + 1 + "/" + photoPaths.size());

       adapter = new ImageBrowseAdapter(this, photoPaths, new ImageBrowseAdapter.LongClickListener() {
           @Override
           public void onLongPress() {
               savePopupWindow = new SavePopupWindow(activity, rootView, new SavePopupWindow.SaveListener() {
                   @Override
                   public void onConfirm() {
                       // Runtime permission checks exist from API 23; below that the permissions
                       // are granted at install, so saving starts at once.
                       if (Build.VERSION.SDK_INT >= 23) {
                           checkPermissionsThenSave();
                       } else {
                           saveImage();
                       }
                   }
               });
               savePopupWindow.show();
           }
       });

       browseViewPager.setAdapter(adapter);
       browseViewPager.setCurrentItem(currentIndex);

    }


    /**
     * 检查权限 保存图片
     */
    private void checkPermissionsThenSave() {
        // Collects each permission not yet granted; any missing one triggers a request, otherwise
        // saving starts immediately.
        deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() > 0) {
            requsestPermissions();
        } else {
            saveImage();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {

        //保存图片到相册
        PhotoView imageView = (PhotoView) adapter.getPrimaryItem();

        // The drawing cache captures the page as it is shown now, including the user's current
        // zoom and pan.
        imageView.setDrawingCacheEnabled(true);

        Bitmap drawingCache = imageView.getDrawingCache();
        // A null cache leaves bitmap null, which ends in the failure toast below.
        Bitmap bitmap = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;

        imageView.setDrawingCacheEnabled(false);

        if (null != bitmap) {
            // insertImage returns the new content URI as a string, or null if the insert fails;
            // the title and description passed are empty.
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
            if (url != null) {
                // The path lookup only confirms the new row can be found before success is shown;
                // the path itself is not kept.
                String realPathFromUri = getRealPathFromUri(activity, Uri.parse(url));

                if (realPathFromUri != null) {
                    // insertImage already made the media entry for the file; no second row is added.
                    ToastManager.getInstance().show(activity, "图片保存成功");

                }
            }


        } else {
            showToast("获取图片失败");
        }

    }


    /**
     * 在媒体库中查询uri对应的文件路径
     */
    private static String getRealPathFromUri(Context context, Uri contentUri) {
        // Returns null for a null URI or when the query does not give exactly one row; a null
        // cursor throws instead.
        String path = null;
        if (contentUri == null) {
            return path;
        }
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null); // Query media provider
        if (cursor == null) {
            throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
        }
        try {
            // Zero or several matching rows both give null.
            if (cursor.getCount() != 1 || !cursor.moveToFirst()) {
                return path;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
            // column.
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            return path;
        } finally {
            // Runs on every exit, including the early null return and any exception.
            cursor.close();
        }
    }

    @AfterPermissionGranted(5)
    @SuppressLint("Range")
    private void requsestPermissions() {
        // Asks only for the denied permissions, with request code 4; the answer arrives in
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, "Lumio需要获取您手机的配置信息", 4, deniedPermissions.toArray(new String[deniedPermissions.size()]));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Rechecks instead of saving directly, so any permission still missing is requested again
        // before saving.
        checkPermissionsThenSave();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
