/*
 * Arranges up to nine image URLs as a grid of horizontal rows stacked in this vertical layout,
 * with the row pattern chosen by the image count. setImages stores the URLs, splits the spec
 * string into per-image "width*height" entries, picks a pattern and rebuilds the children. Each
 * cell's ImageView gets the image's list index as its id; that id selects the URL to load and is
 * what the click listener receives. A lone image is sized from its spec, other cells take halves
 * or thirds of contentWidth with 1dp gaps.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class DynamicImageView extends LinearLayout implements View.OnClickListener {

    private List<String> imageUrls;
    private List<String> sizeSpecs;

    private final int defaultOrientation = LinearLayout.VERTICAL;

    /**
     * Screen width in pixels, the base of every cell size; only the attribute constructor assigns
     * it, and that constructor also sets the vertical orientation.
     */
    private int contentWidth;

    private OnItemClickListener onItemClickListener;

    // 按图片数量划分的行布局，每个内层数组的长度即该行的列数
    private final int[][] layoutFor1 = {{1}};
    private final int[][] layoutFor2 = {{1, 2}};
    private final int[][] layoutFor3 = {{1, 2, 3}};
    private final int[][] layoutFor4 = {{1, 2}, {1, 2}};
    private final int[][] layoutFor5 = {{1, 2}, {1, 2, 3}};
    private final int[][] layoutFor6 = {{1, 2, 3}, {1, 2, 3}};
    private final int[][] layoutFor7 = {{1}, {1, 2, 3}, {1, 2, 3}};
    private final int[][] layoutFor8 = {{1, 2}, {1, 2, 3}, {1, 2, 3}};
    private final int[][] layoutFor9 = {{1, 2, 3}, {1, 2, 3}, {1, 2, 3}};

    /**
     * Outer length is the row count and each inner length a column count; getRowCount must set it
     * before layoutImages and the methods it calls run.
     */
    private int[][] currentLayout;

    /**
     * Reset by setImages and set by getSingleHeight on its clamping and fallback branches;
     * applyMargins gives the lone image its 15dp left margin only while this is still false.
     */
    private boolean sizeAdjusted = false;

    public DynamicImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(defaultOrientation);
        contentWidth = ScreenUtils.getScreenWidth(getContext());
    }

    public DynamicImageView(Context context) {
        super(context);
    }

    /**
     * Any count other than one to nine falls back to the single-cell pattern, so for ten images
     * only the first is laid out; an empty list never gets here.
     */
    private void getRowCount() {
        switch (imageUrls.size()) {
            case 1:
                currentLayout = layoutFor1;
                break;
            case 2:
                currentLayout = layoutFor2;
                break;
            case 3:
                currentLayout = layoutFor3;
                break;
            case 4:
                currentLayout = layoutFor4;
                break;
            case 5:
                currentLayout = layoutFor5;
                break;
            case 6:
                currentLayout = layoutFor6;
                break;
            case 7:
                currentLayout = layoutFor7;
                break;
            case 8:
                currentLayout = layoutFor8;
                break;
            case 9:
                currentLayout = layoutFor9;
                break;
            default:
                currentLayout = layoutFor1;
                break;
        }
    }

    /**
     * specs must be non-null whenever the list has images, since it is split unconditionally;
     * "400*300,200*900" yields two entries matched to images by position. A null or empty list
     * only hides the view and keeps the earlier children.
     */
    public void setImages(List<String> imageUrl, String specs) {

        if (imageUrl == null || imageUrl.size() <= 0) {
            setVisibility(GONE);
        } else {
            sizeAdjusted = false;
            setVisibility(VISIBLE);
            removeAllViews();
            this.imageUrls = imageUrl;
            sizeSpecs = Arrays.asList(specs.split(","));

            getRowCount();

            layoutImages();
        }
    }


    /**
     * For five images the pattern {{1,2},{1,2,3}} gives a row of two cells above a row of three.
     */
    private void layoutImages() {

        LinearLayout layout;
        int[] items;
        for (int i = 0; i < currentLayout.length; i++) {

            layout = getLinearLayout();
            items = currentLayout[i];

            int colCount = items.length;

            for (int j = 0; j < colCount; j++) {
                layout.addView(createImageCell(i, j, colCount));
            }
            addView(layout);
        }
    }

    private LinearLayout getLinearLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private FrameLayout createImageCell(int row, int col, int colCount) {

        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        // 图片在列表中的下标同时作为 View 的 id，点击时回传
        int imageIndex = computeImageIndex(row, col);
        imageView.setId(imageIndex);

        imageView.setOnClickListener(this);

        LinearLayout.LayoutParams params1 = null;
        if (currentLayout.length == 1 && colCount == 1) {
            params1 = getSingleHeight();
        } else if (colCount == 1) {
            params1 = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
        } else if (colCount == 2) {
            // With contentWidth 1080 and 1dp = 3px: width (1077 / 2 + 0.5) = 539 and height (1080
            // - 3 + 1) / 2 = 539, a square cell.
            float width = contentWidth - get1dp();
            params1 = new LinearLayout.LayoutParams((int) (width / 2 + 0.5), (int) ((contentWidth - get1dp() + 1) / 2));
        } else if (colCount == 3) {
            // Two gaps are removed first: (1080 - 6 + 1) / 3 = 358 for both sides.
            params1 = new LinearLayout.LayoutParams((contentWidth - get1dp() * 2 + 1) / 3, (contentWidth - get1dp() * 2 + 1) / 3);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // applyMargins runs after sizing because it reads sizeAdjusted, which getSingleHeight may
        // have just set.
        frameLayout.setLayoutParams(applyMargins(params1, row, col, colCount));
        // The view id doubles as the index into imageUrls.
        ImageLoader2.getInstance().loadImage(getContext(), imageView, "" + imageUrls.get(imageView.getId()), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        frameLayout.addView(imageView);
        ImageView imageView1 = createLongImageMark(imageIndex);
        if (imageView1 != null) {
            frameLayout.addView(imageView1);
        }
        return frameLayout;
    }

    /**
     * Sums the column counts of all rows above the given row, then adds the column; with eight
     * images ({{1,2},{1,2,3},{1,2,3}}) row 2, column 1 gives 2 + 3 + 1 = 6.
     */
    private int computeImageIndex(int row, int col) {

        int index = 0;
        for (int i = 0; i < currentLayout.length; i++) {
            if (row == i) {
                index += col;
                return index;
            } else if (row > i) {
                index += currentLayout[i].length;
            } else {
                return index;
            }
        }
        return index;
    }

    /**
     * Every cell but the last in its row gets a 1dp right gap and every row but the last a 1dp
     * bottom gap.
     */
    private LinearLayout.LayoutParams applyMargins(LinearLayout.LayoutParams params, int row, int col, int colCount) {
        if (currentLayout.length == 1 && colCount == 1 && !sizeAdjusted) {
            params.leftMargin = getLeftMargin();
        }
        if (col < colCount - 1) {
            params.rightMargin = get1dp();
        }

        if (row < currentLayout.length - 1) {
            params.bottomMargin = get1dp();
        }

        return params;
    }

    private int get1dp() {

        return DensityUtils.dp2px(getContext(), 1);
    }

    private int getLeftMargin() {

        return DensityUtils.dp2px(getContext(), 15);
    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, v.getId());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int index);
    }

    // 高度超过宽度3倍的长图，返回右上角的长图标记
    private ImageView createLongImageMark(int imageIndex) {

        ImageView imageView = null;

        // A missing entry returns null, and a spec without "*" makes substring throw, which the
        // catch also turns into null; "300*1000" gives 1000 / 300 ≈ 3.33, so the mark is created.
        if (sizeSpecs != null && sizeSpecs.size() > imageIndex) {

            float itemWidth;
            float itemHeight;

            try {
                String s = sizeSpecs.get(imageIndex);
                int index = s.indexOf("*");
                itemWidth = Integer.valueOf(s.substring(0, index));
                itemHeight = Integer.valueOf(s.substring(index + 1, s.length()));
            } catch (Exception e) {
                e.printStackTrace();
                return imageView;
            }

            if (itemWidth > 0 && itemHeight > 0 && itemHeight / itemWidth > 3f) {
                imageView = getImage();
            }
        }
        return imageView;
    }

    private ImageView getImage() {

        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.RIGHT;
        ImageView longImageView = new ImageView(getContext());
        longImageView.setLayoutParams(linearParams);
        longImageView.setImageResource(R.mipmap.post_img_long_sign);
        return longImageView;
    }

    // 按 "宽*高" 规格计算单张图片的显示尺寸，限制在 contentWidth/3 到 contentWidth 之间
    private LinearLayout.LayoutParams getSingleHeight() {

        // With contentWidth 1080 this is 360; the defaults below give a full-width square when no
        // usable spec exists.
        int minHeight = contentWidth / 3;
        float newHeight = contentWidth;
        float newWidth = contentWidth;
        float rate = 0;
        if (sizeSpecs != null && sizeSpecs.size() > 0) {
            try {
                String s = sizeSpecs.get(0);
                int index = s.indexOf("*");
                float itemWidth = Integer.valueOf(s.substring(0, index));
                float itemHeight = Integer.valueOf(s.substring(index + 1, s.length()));

                if (itemWidth > 0 && itemHeight > 0) {

                    // A square spec keeps its side between minHeight and contentWidth and is
                    // clamped to the nearer bound otherwise.
                    if (itemWidth == itemHeight) {
                        sizeAdjusted = true;
                        if (itemWidth > minHeight) {
                            if (itemWidth > contentWidth) {
                                newWidth = contentWidth;
                                newHeight = contentWidth;
                            } else {
                                newWidth = itemWidth;
                                newHeight = itemHeight;
                            }
                        } else {

                            newWidth = minHeight;
                            newHeight = minHeight;
                        }

                    } else if (itemWidth > itemHeight) {
                        // "2000*1000" exceeds the width, so it scales by 1080 / 2000 = 0.54 to
                        // 1080 x 540.
                        if (itemWidth > minHeight) {
                            if (itemWidth > contentWidth) {
                                rate = contentWidth / itemWidth;
                                sizeAdjusted = true;
                                newWidth = contentWidth;
                                newHeight = rate * itemHeight;

                                if (newHeight < minHeight) {
                                    newHeight = minHeight;
                                }
                            } else {
                                newWidth = itemWidth;
                                newHeight = itemHeight;
                            }
                        } else {
                            // "200*100" scales by 360 / 100 = 3.6 to 720 x 360; a width beyond
                            // contentWidth is then cut without rescaling the height.
                            rate = minHeight / itemHeight;
                            newHeight = itemHeight * rate;
                            newWidth = itemWidth * rate;
                            if (newWidth > contentWidth) {
                                sizeAdjusted = true;
                                newWidth = contentWidth;
                            }
                        }

                    } else {
                        // "500*2000" scales by 0.54 to 270 x 1080, then the width is raised to
                        // 360.
                        if (itemHeight > minHeight) {
                            if (itemHeight > contentWidth) {
                                rate = contentWidth / itemHeight;

                                newWidth = itemWidth * rate;
                                newHeight = contentWidth;
                                if (newWidth < minHeight) {
                                    sizeAdjusted = true;
                                    newWidth = minHeight;
                                }
                            } else {
                                newWidth = itemWidth;
                                newHeight = itemHeight;
                            }

                        } else {
                            // "100*400" scales by 3.6 to 360 x 1440, then the height is capped at
                            // 1080, which changes the aspect ratio.
                            rate = minHeight / itemWidth;
                            newWidth = itemWidth * rate;
                            newHeight = itemHeight * rate;

                            if (newHeight > contentWidth) {
                                newHeight = contentWidth;
                            }
                        }
                    }

                } else {
                    // Non-positive sizes, a parse failure or no spec keep the full-width square
                    // and mark the size adjusted, so no left margin is added.
                    sizeAdjusted = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sizeAdjusted = true;
            }
        } else {
            sizeAdjusted = true;
        }

        return new LinearLayout.LayoutParams((int) newWidth, (int) newHeight);
    }


}
