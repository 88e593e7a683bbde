/*
 * Supplies the rows of a comment list. Each row shows one top-level comment with its author, like
 * count and like state, a relative time, and an inner vertical RecyclerView of child replies.
 * getView inflates or recycles a row, binds the comment at that position, and builds a new
 * child-list adapter on every bind. Taps on avatars, names, like areas, the reply-count label and
 * child comment text are not handled here; they go to the CommentListener passed to the
 * constructor, along with the row and child positions. setComments replaces the backing list and
 * refreshes the rows.
 */
package com.jaltefen.yoco.activity.main.dhome.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

  /**
   * onZanClick gets isChild to tell parent rows from child rows, a requested status that is the
   * opposite of the current one, and the parent position. For child rows it also gets the child's
   * index; parent taps pass 0 as childposition.
   */
  public interface CommentListener{
    /*点击用户头像*/
    void onUserClick(int uid);
    /*点击赞*/
    void onZanClick(boolean isChild,int commentId,int zanStatus,int foreposition,int childposition);
    /*点击评论回复*/
    void onCommentReply(int commentId,String name,boolean isParent,int position);
    /*点击回复*/
    void onReplyClick(int position, GetCommentListResBean.DataBean dataBean);
  }

  /**
   * The holder is stored as the row's tag so recycled rows skip the id lookups. ButterKnife fills
   * the fields from the row view.
   */
  static class ViewHolder {

    @BindView(R.id.header_img)
    CornerImageView headerImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.author_img)
    ImageView authorImg;
    @BindView(R.id.user_name_layout)
    RelativeLayout userNameLayout;
    @BindView(R.id.comment_content_txt)
    TextView commentContentTxt;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.zan_num_txt)
    TextView zanNumTxt;
    @BindView(R.id.zan_layout)
    LinearLayout zanLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.child_comment_list_view)
    RecyclerView childCommentListView;
    @BindView(R.id.child_comment_layout)
    LinearLayout childCommentLayout;
    @BindView(R.id.reply_txt)
    TextView replyTxt;
    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * getCount and getItem read this list directly. It is the caller's own list, not a copy, so
   * changes made through getComments appear after the next refresh.
   */
  private List<GetCommentListResBean.DataBean> comments;
  private LayoutInflater inflater;
  private Context context;
  /**
   * The uid of this video decides which commenters get the author badge.
   */
  private VideoInfoBean videoInfo;
  private CommentListener listener;

  public void setComments(List<GetCommentListResBean.DataBean> comments) {
    this.comments = comments;
    notifyDataSetChanged();
  }

  public List<GetCommentListResBean.DataBean> getComments() {
    return comments;
  }

  @Override
  public int getCount() {
    return comments.size();
  }

  @Override
  public Object getItem(int position) {
    return comments.get(position);
  }

  /**
   * Row ids are positions, so an id changes whenever comments are inserted or removed ahead of
   * that row.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated without a parent and its holder is stored as the tag. A recycled row
    // reuses that holder, so every field below has to be reset, because the row may still show an
    // earlier comment.
    if(convertView == null){
      convertView = inflater.inflate(R.layout.item_popup_window_comment, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }
    final GetCommentListResBean.DataBean dataBean=comments.get(position);
    ImageLoader2.getInstance().loadImage(context,holder.headerImg,dataBean.getHeadimage(),
            R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
    holder.userNameTxt.setText("@"+dataBean.getUname());
    holder.zanNumTxt.setText(""+dataBean.getCommentzancount());
    //---------------------点赞------------------------
     int zanImgResId=(dataBean.getIscommentzan()==1)? R.mipmap.home_icon_comm_liked:R.mipmap.home_icon_comm_like;
    holder.zanImg.setImageResource(zanImgResId);
    int zanNumColor=(dataBean.getIscommentzan()==1)?R.color.red:R.color.text_color_black_title;
    holder.zanNumTxt.setTextColor(ContextCompat.getColor(context,zanNumColor));
    //------------------------------------------------
    int uperVisibility=(dataBean.getIsuper()==1)? View.VISIBLE:View.GONE;
    holder.uperImg.setVisibility(uperVisibility);
    // The author badge appears only when the commenter's uid equals the uid of the video.
    int authorVisibility=(dataBean.getUid()==videoInfo.getUid())? View.VISIBLE:View.GONE;
    holder.authorImg.setVisibility(authorVisibility);
    String timeTxt= DateUtils.formatRelativeTime(dataBean.getTime());
    // The content and the relative time share one text view, joined by a space. For example,
    // content "nice" and time "3m" give "nice 3m", and the spans below cover indexes 5 to 7.
    String commentTxt=dataBean.getCont() + " " +timeTxt;
    SpannableStringBuilder ssb = new SpannableStringBuilder(commentTxt);

    // An empty time string adds only a trailing space, so the styling is skipped.
    if(!TextUtils.isEmpty(timeTxt)){
      ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.text_color_black_content)),
              commentTxt.indexOf(timeTxt),commentTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      // The second argument true makes the size 12 density-independent pixels instead of raw
      // pixels.
      ssb.setSpan(new AbsoluteSizeSpan(12, true),commentTxt.indexOf(timeTxt),commentTxt.length(),
              Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    Spannable smiledText = EmojiHelper.toEmojiSpannable(holder.commentContentTxt, ssb);
    holder.commentContentTxt.setText(smiledText);
    /*----------------------------------------点击用户头像----------------------------------------*/
    holder.headerImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onUserClick(dataBean.getUid());
      }
    });
    /*----------------------------------------点击用户名----------------------------------------*/
    holder.userNameTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onUserClick(dataBean.getUid());
      }
    });
    /*----------------------------------------点击评论赞----------------------------------------*/
    holder.zanLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap passes only when ClickThrottle.isOneSecondPassed() returns true. The requested
        // status flips the current one: liked (1) requests 0, and anything else requests 1.
        if (ClickThrottle.isOneSecondPassed()) {
          int zanStatus=(dataBean.getIscommentzan()==1)?0:1;
          listener.onZanClick(false,dataBean.getCommentid(),zanStatus,position,0);
        }
      }
    });
    /*----------------------------------------点击回复按钮----------------------------------------*/
    holder.replyTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle.isOneSecondPassed()) {
          // Sends the whole comment bean with its position, throttled the same way as the like
          // tap.
          listener.onReplyClick(position,dataBean);
        }
      }
    });
    /*----------------------------------------子评论----------------------------------------*/
    if (dataBean.getChilddata()!=null&&dataBean.getChilddata().size()>0){
      holder.childCommentLayout.setVisibility(View.VISIBLE);
      CommonAdapter<GetCommentListResBean.DataBean.ChilddataBean> cadapter = new
              CommonAdapter<GetCommentListResBean.DataBean.ChilddataBean>(context,
              R.layout.item_popup_window_comment_child,dataBean.getChilddata()){
        @Override
        public void convert(com.common.widgets.commonadapter.recyclerview.base.ViewHolder holder, final GetCommentListResBean.DataBean.ChilddataBean childBean, final int childposition) {
          if (childBean.getHeadimage()!=null){
            ImageLoader2.getInstance().loadImage(CommentAdapter.this.context,(ImageView) holder.getView(R.id.header_img),
                    childBean.getHeadimage(),R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
          }
          holder.setVisible(R.id.uper_img,childBean.getIsuper()==1);
          holder.setText(R.id.user_name_txt,"@"+childBean.getUname());
          holder.setText(R.id.zan_num_txt,""+childBean.getCommentzancount());
          int zanImgResId=(childBean.getIscommentzan()==1)? R.mipmap.home_icon_comm_liked:R.mipmap.home_icon_comm_like;
          holder.setImageResource(R.id.zan_img,zanImgResId);
          int zanNumColor=(childBean.getIscommentzan()==1)?R.color.red:R.color.text_color_black_title;
          holder.setTextColor(R.id.zan_num_txt,ContextCompat.getColor(CommentAdapter.this.context,zanNumColor));
          holder.setVisible(R.id.author_img,(childBean.getUid()==videoInfo.getUid()));
          String timeText=DateUtils.formatRelativeTime(childBean.getTime());
          String commentTxt=childBean.getCont() + " " + timeText;
          // A child counts as a reply to someone else when its reply target differs from the
          // parent's author. In that case a prefix naming the target is added; otherwise the child
          // reads like a plain comment with a time.
          boolean isHasReply=(dataBean.getUid()!=childBean.getReplayuid());
          if (isHasReply){
            commentTxt="回复 @" + childBean.getReplayuname() + "："+commentTxt;
          }
          SpannableStringBuilder ssb = new SpannableStringBuilder(commentTxt);
          // The time is located after the prefix is added, so the index points into the final
          // text.
          int timeStart = commentTxt.indexOf(timeText);
          if (isHasReply){
            // replyNamestart points just past the "@", so each span starts one index earlier to
            // include it. For example, with the prefix ahead of it, a name "Li" starts at 4 and
            // the spans cover 3 to 6.
            int replyNamestart=commentTxt.indexOf(childBean.getReplayuname());
            // The >0 test rejects -1, which means not found. An empty name is excluded so no
            // zero-length clickable span is created.
            if (replyNamestart>0&&!TextUtils.isEmpty(childBean.getReplayuname())){
              ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommentAdapter.this.context,R.color.text_color_black_content)),
                      replyNamestart-1,replyNamestart+childBean.getReplayuname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              ssb.setSpan(new AbsoluteSizeSpan(12, true),replyNamestart-1,replyNamestart+childBean.getReplayuname().length(),
                      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
              // LinkMovementMethod is required for the ClickableSpan below to receive taps. It is
              // set only on children that have a reply name.
              holder.setMovementMethod(R.id.comment_content_txt, LinkMovementMethod.getInstance());
              ssb.setSpan(new ClickableSpan(){
                @Override
                public void onClick(View widget) {
                  // Tapping the highlighted name opens the user being replied to, not the child's
                  // author.
                  listener.onUserClick(childBean.getReplayuid());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                  ds.setUnderlineText(false);// 设置超链接无下划线
                }
              }, replyNamestart-1, replyNamestart+childBean.getReplayuname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The timeStart>0 test rules out a missing time and an empty one, because indexOf of
            // an empty string returns 0.
            if (timeStart>0&&!TextUtils.isEmpty(timeText)){
              ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommentAdapter.this.context,R.color.text_color_black_content)),
                      timeStart,commentTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              ssb.setSpan(new AbsoluteSizeSpan(12, true),timeStart,commentTxt.length(),
                      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
          }else {
            if (timeStart>0&&!TextUtils.isEmpty(timeText)){
              ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommentAdapter.this.context,R.color.text_color_black_content)),
                      timeStart,commentTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              ssb.setSpan(new AbsoluteSizeSpan(12, true),timeStart,commentTxt.length(),
                      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
          }
          Spannable smiledText = EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.comment_content_txt), ssb);
          holder.setText(R.id.comment_content_txt,smiledText);

      /*----------------------------------------点击用户头像----------------------------------------*/
          holder.setOnClickListener(R.id.header_img,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onUserClick(childBean.getUid());
            }
          });
      /*----------------------------------------点击用户名----------------------------------------*/
          holder.setOnClickListener(R.id.user_name_txt,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onUserClick(childBean.getUid());
            }
          });
      /*----------------------------------------点击赞----------------------------------------*/
          holder.setOnClickListener(R.id.zan_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (ClickThrottle.isOneSecondPassed()) {
                int zanStatus=(childBean.getIscommentzan()==1)?0:1;
                listener.onZanClick(true,childBean.getCommentid(),zanStatus,position,childposition);
              }
            }
          });
      /*----------------------------------------回复评论----------------------------------------*/
          holder.setOnClickListener(R.id.comment_content_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reply is offered only when getIsmycomment() is not 1. isParent is false and
              // position is the parent row, so the caller knows which thread the reply joins.
              if (1!=childBean.getIsmycomment()){
                listener.onCommentReply(childBean.getCommentid(),childBean.getUname(),false,position);
              }
            }
          });
          // Tapping the whole child layout gives the same reply action as tapping its text.
          holder.setOnClickListener(R.id.comment_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (1!=childBean.getIsmycomment()){
                listener.onCommentReply(childBean.getCommentid(),childBean.getUname(),false,position);
              }
            }
          });
        }
      };
      // Each bind replaces the layout manager and the adapter on the recycled inner RecyclerView.
      LinearLayoutManager layoutManager=new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      holder.childCommentListView.setLayoutManager(layoutManager);
      holder.childCommentListView.setAdapter(cadapter);
    }else {
      holder.childCommentLayout.setVisibility(View.GONE);

    }
    // The reply-count label appears only when there are more than two children. For example, a
    // count of 5 shows "5" followed by the suffix; counts of 0 to 2 hide it.
    if (dataBean.getChilddatacount()>2){
      holder.replyTxt.setVisibility(View.VISIBLE);
      holder.replyTxt.setText(dataBean.getChilddatacount()+"条回复");
    }else {
      holder.replyTxt.setVisibility(View.GONE);
    }

    return convertView;
  }

  /**
   * The context is used for the inflater, color lookups and image loading. videoInfo and listener
   * are dereferenced during binding and taps, so both have to be non-null.
   */
  public CommentAdapter(List<GetCommentListResBean.DataBean> comments, Context context,
                        VideoInfoBean videoInfo, CommentListener listener) {
    this.comments = comments;
    this.context=context;
    inflater = LayoutInflater.from(context);
    this.videoInfo=videoInfo;
    this.listener=listener;
  }
}
