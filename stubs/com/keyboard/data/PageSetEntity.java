// Stand-in for the emoticons keyboard's PageSetEntity (one set of emoticons, shown as pages of a grid with a
// delete button in the last cell, and as one toolbar button with the set's icon).
package com.keyboard.data;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.keyboard.common.Constants;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.utils.DisplayUtils;
import com.keyboard.utils.imageloader.EmoticonImageLoader;
import com.sj.emoji.EmojiBean;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class PageSetEntity {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    private static final int PER_PAGE = COLUMNS * ROWS - 1;

    private final String uuid = UUID.randomUUID().toString();
    private final String iconUri;
    private final List<?> emoticons;
    private final EmoticonClickListener listener;

    /** emoticons are EmojiBean (inserted as text) or ImageInfo (sent as image) items. */
    public PageSetEntity(String iconUri, List<?> emoticons, EmoticonClickListener listener) {
        this.iconUri = iconUri;
        this.emoticons = emoticons;
        this.listener = listener;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getPageCount() {
        return Math.max(1, (emoticons.size() + PER_PAGE - 1) / PER_PAGE);
    }

    /** The grid of page number page: its emoticons, then the delete button. */
    public View createPageView(final Context context, int page) {
        final List<?> items = emoticons.subList(Math.min(page * PER_PAGE, emoticons.size()),
                Math.min((page + 1) * PER_PAGE, emoticons.size()));
        final int cellHeight = DisplayUtils.dp2px(context, 40);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < items.size() ? items.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object item = getItem(position);
                View cell;
                if (item instanceof ImageInfo) {
                    ImageView image = new ImageView(context);
                    try {
                        EmoticonImageLoader.getInstance(context).displayImage(((ImageInfo) item).getImagePath(), image);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    cell = image;
                } else {
                    TextView text = new TextView(context);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(22);
                    text.setText(item instanceof EmojiBean ? ((EmojiBean) item).emoji : "\u232B");
                    cell = text;
                }
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position >= items.size()) {
                    listener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
                } else {
                    Object item = items.get(position);
                    listener.onEmoticonClick(item, item instanceof ImageInfo ? Constants.EMOTICON_CLICK_IMAGE
                            : Constants.EMOTICON_CLICK_TEXT, false);
                }
            }
        });
        return grid;
    }
}
