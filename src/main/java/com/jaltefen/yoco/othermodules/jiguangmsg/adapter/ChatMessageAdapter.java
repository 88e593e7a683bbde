/*
 * Holds one conversation's messages for a list view, paging older history in at the front and
 * appending new messages at the end. start counts how many messages, counted from the newest, are
 * already shown. loadMoreMessages fetches the next page from that point and stores the page size
 * in offset, and refreshStartPosition must then be called to move start past that page before the
 * next load. Appending also bumps start, because each new message pushes the shown history one
 * place further from the newest. Rows use a sent or received layout, show a time stamp after gaps,
 * render "[img]" texts as images and show receipt labels on sent rows.
 */
package com.jaltefen.yoco.othermodules.jiguangmsg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The messages of one conversation, oldest first, loaded a page at a time from the newest.
 * Sent and received messages use their own row layouts; "[img]path" texts show the image.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private static final int PAGE_SIZE = 18;
    /**
     * Five minutes in milliseconds; a message more than this after the one above it gets its own
     * time stamp.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    private static final String IMAGE_PREFIX = "[img]";

    private final Activity activity;
    private final Conversation conversation;
    private final ItemClickListener itemClickListener;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Unread-receipt counts keyed by server message id, pushed in through setUnreceiptCount; a
     * sent message with no entry shows no receipt label.
     */
    private final Map<Long, Integer> unreceiptCounts = new HashMap<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    /** messages of the history already in the list, counted from the newest */
    private int start;
    /** messages brought by the last loadMoreMessages */
    private int offset;
    private boolean hasMore = true;

    public ChatMessageAdapter(Activity activity, Conversation conversation, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.conversation = conversation;
        this.itemClickListener = itemClickListener;
        loadMoreMessages();
        refreshStartPosition();
    }

    /** prepends the next older page */
    public void loadMoreMessages() {
        // offset is cleared first so that, once history is exhausted, a following
        // refreshStartPosition leaves start unchanged.
        offset = 0;
        if (!hasMore) {
            return;
        }
        // The page comes newest-first; reversing it and inserting it at index 0 keeps the whole
        // list oldest-first.
        List<Message> older = conversation.getMessagesFromNewest(start, PAGE_SIZE);
        Collections.reverse(older);
        messages.addAll(0, older);
        offset = older.size();
        // A short page means history is exhausted. A final page of exactly 18 leaves hasMore true,
        // so the next call gets 0 messages and then clears it.
        hasMore = offset == PAGE_SIZE;
        notifyDataSetChanged();
    }

    public boolean hasMoreMessages() {
        return hasMore;
    }

    public int getOffset() {
        return offset;
    }

    /** the next page starts after the one just loaded */
    public void refreshStartPosition() {
        start += offset;
    }

    public void addMessage(Message message) {
        messages.add(message);
        start++;
        notifyDataSetChanged();
    }

    public void addMessages(List<Message> list) {
        messages.addAll(list);
        start += list.size();
        notifyDataSetChanged();
    }

    public void addSentMessage(Message message) {
        addMessage(message);
    }

    public Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void retractMessage(Message message) {
        for (int i = 0; i < messages.size(); i++) {
            // Matches by local id and puts the passed object at each matching index, so the row
            // redraws from the new object.
            if (messages.get(i).getId() == message.getId()) {
                messages.set(i, message);
            }
        }
        notifyDataSetChanged();
    }

    public void setUnreceiptCount(long serverMsgId, int count) {
        unreceiptCounts.put(serverMsgId, count);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Sent rows are type 0 and received rows type 1, matching the two view types, so a
        // recycled view always has the layout for its direction.
        return messages.get(position).getDirect() == MessageDirect.send ? 0 : 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Message message = messages.get(position);
        boolean sent = message.getDirect() == MessageDirect.send;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(sent ? R.layout.item_chat_send : R.layout.item_chat_receive, parent, false);
        }
        TextView timeTxt = view.findViewById(R.id.chat_time_txt);
        // Example: messages at 10:00, 10:06 and 10:08 show stamps on the first two only, because
        // 10:08 is just two minutes after its neighbour; row 0 always shows one.
        boolean showTime = position == 0 || message.getCreateTime() - messages.get(position - 1).getCreateTime() > TIME_GAP;
        timeTxt.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeTxt.setText(timeFormat.format(new Date(message.getCreateTime())));

        TextView contentTxt = view.findViewById(R.id.chat_content_txt);
        ImageView contentImg = view.findViewById(R.id.chat_content_img);
        // Non-text content shows a fixed placeholder text. A text starting with the "[img]" prefix
        // has the rest of the string passed to the image loader instead.
        String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "[不支持的消息]";
        boolean image = text.startsWith(IMAGE_PREFIX);
        contentTxt.setVisibility(image ? View.GONE : View.VISIBLE);
        contentImg.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            ImageLoader2.getInstance().loadImage(activity, contentImg, text.substring(IMAGE_PREFIX.length()));
        } else {
            contentTxt.setText(text);
        }

        if (sent) {
            Integer unreceipt = unreceiptCounts.get(message.getServerMessageId());
            TextView receiptTxt = view.findViewById(R.id.chat_receipt_txt);
            receiptTxt.setVisibility(unreceipt == null ? View.GONE : View.VISIBLE);
            // A count of 0 shows the read label; any other count shows unread.
            receiptTxt.setText(unreceipt != null && unreceipt == 0 ? "已读" : "未读");
        }
        // The listener is rebuilt on each bind so it captures this row's position rather than the
        // one a recycled view had.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, v);
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
