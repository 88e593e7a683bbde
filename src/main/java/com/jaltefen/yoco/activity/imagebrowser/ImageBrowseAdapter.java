/*
 * Feeds the pager one zoomable PhotoView per image path, created when the pager needs a page and
 * removed when it drops one. Each view loads its image through ImageLoader2, finishes the activity
 * with its transition on a tap, forwards long presses to the listener, and resumes the postponed
 * enter transition before it draws. The pager reports its current page through setPrimaryItem, and
 * getPrimaryItem exposes that view to the activity for saving.
 */
package com.jaltefen.yoco.activity.imagebrowser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.lwkandroid.imagepicker.widget.photoview.OnPhotoTapListener;
import com.lwkandroid.imagepicker.widget.photoview.PhotoView;

import java.util.List;

/**
 * 说明:图片浏览适配器
 */
public class ImageBrowseAdapter extends PagerAdapter {

    /**
     * Must be an AppCompatActivity, since the tap and pre-draw handlers cast it to one.
     */
    private Context context;

    private List<String> paths;

    private LongClickListener listener;

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private View primaryItem;

    public ImageBrowseAdapter(Context context, List<String> paths, LongClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made on each call, so a page scrolled back into range loads its image
        // again.
        final PhotoView photoView = new PhotoView(container.getContext());
        photoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((AppCompatActivity) context).supportFinishAfterTransition();
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPress();
                return false;
            }
        });
        photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the callback runs once per view; returning true lets this draw
                // go ahead.
                photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                ((AppCompatActivity) context).supportStartPostponedEnterTransition();
                return true;
            }
        });
        photoView.setMaximumScale(5f);//设置图片可放大倍数
        // The "" + turns each entry into a string, so a null entry becomes "null".
        ImageLoader2.getInstance().loadImage(context, photoView, "" + paths.get(position));
        // This overload gives the view new layout params for the container, replacing the
        // LinearLayout ones set above.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, which is also why
        // isViewFromObject can compare by identity.
        container.removeView((ImageView) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this with the current page's object; the cast relies on it being the
        // view from instantiateItem.
        primaryItem = (View)object;
    }

    public View getPrimaryItem() {
        return primaryItem;
    }

    public interface LongClickListener {
        void onLongPress();
    }


}
