/*
 * Holds one video post as a plain data bean: the video, its game, its author, counters, flags
 * about the current viewer, a few list-item UI states, and nested lists of comments, questions,
 * picture-text sections and topics. Every field goes through a bare getter and setter with no
 * checks, copies or derived values, so the bean holds exactly what a setter or a deserializer put
 * there. The two type(...) methods let the same object serve as an item in two different
 * multi-type lists: each passes the bean to a factory and returns the layout resource id that the
 * factory picks. The outer class and its four nested classes implement Serializable, so a bean and
 * its nested lists can be written out as one object graph.
 */
package com.jaltefen.yoco.beans.videoinfo;

import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.beans.CoverDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoBean implements ViewTypeProvider, Serializable, MultiItem {

    /**
     * The id is fixed, so adding or removing fields keeps old streams readable: missing fields
     * come back as 0, false or null. Changing this value makes earlier serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int vid;//视频id
    /**
     * The id is a String here, while CommentdataBean.commentid is an int, so moving an id between
     * the two needs a conversion.
     */
    private String commentId;//评论id
    private String vtitle;//视频标题
    private String vdescription;//视频描述
    private String vsrc;//视频地址
    private String vdip;//视频ip
    private String vimg;//视频封面
    /**
     * The upload time is an int, but watchtime below is a long, so the two cannot be compared or
     * copied without a cast.
     */
    private int vuploadtime;//视频上传时间
    private String vtag;//视频标签

    private int gameid;//游戏id
    private String gamename;//游戏名称
    private String gameicon;//游戏图标
    private String gameimage;//游戏图片
    private int playcount;//视频总浏览次数

    private int uid;//用户id
    private String username;//用户昵称
    private String headimage;//用户头像
    /**
     * These int flags, like iszan, isfollow, isuper, iscollect and iscai further down, are stored
     * as given. No setter limits them to particular values, so readers must decide what counts as
     * set.
     */
    private int iszan;//是否已经赞
    private int isfollow;//是否已经关注
    private int isuper;//游戏达人
    private int vcommentcount;//评论数

    /**
     * vscore, vscorecount and vmyscore are independent fields. Nothing here recomputes the total
     * when the count or the user's own score changes, so callers must update all of them together.
     */
    private float vscore;//总评分
    private int vscorecount;//评分次数
    private float vmyscore;//用户自己的评分
    private int vzancount;//视频赞数
    private String vico;//视频图标
    private int vlength;//视频时长
    /**
     * isChecked, isPlayCompletion, isPortraitVideo, isTextOpen and isStatistics are the only
     * boolean fields on the outer class, and each starts as false.
     */
    private boolean isChecked;//用户是否选择
    private long watchtime;//观看进度
    private boolean isPlayCompletion;//是否播放完成

    private String sign;//用户签名

    /**
     * The static type of the argument chooses the overload at compile time. A factory of the
     * imported follow-search type lands here and gets getPostLayoutRes for this bean; the result
     * is whatever id that factory returns.
     */
    @Override
    public int type(ViewHolderFactory factory) {
        return factory.getPostLayoutRes(this);
    }

    /**
     * A factory of the game-search type, written with its full name because the import already
     * claims the short name, lands here instead and gets getVideoLayoutRes. The same bean can
     * therefore map to different layouts in the two lists.
     */
    @Override
    public int type(com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory factory) {
        return factory.getVideoLayoutRes(this);
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public String getVdescription() {
        return vdescription;
    }

    public void setVdescription(String vdescription) {
        this.vdescription = vdescription;
    }

    public String getVsrc() {
        return vsrc;
    }

    public void setVsrc(String vsrc) {
        this.vsrc = vsrc;
    }

    public String getVdip() {
        return vdip;
    }

    public void setVdip(String vdip) {
        this.vdip = vdip;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }

    public int getVuploadtime() {
        return vuploadtime;
    }

    public void setVuploadtime(int vuploadtime) {
        this.vuploadtime = vuploadtime;
    }

    public String getVtag() {
        return vtag;
    }

    public void setVtag(String vtag) {
        this.vtag = vtag;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getVcommentcount() {
        return vcommentcount;
    }

    public void setVcommentcount(int vcommentcount) {
        this.vcommentcount = vcommentcount;
    }

    public float getVscore() {
        return vscore;
    }

    public void setVscore(float vscore) {
        this.vscore = vscore;
    }

    public int getVscorecount() {
        return vscorecount;
    }

    public void setVscorecount(int vscorecount) {
        this.vscorecount = vscorecount;
    }

    public float getVmyscore() {
        return vmyscore;
    }

    public void setVmyscore(float vmyscore) {
        this.vmyscore = vmyscore;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getVlength() {
        return vlength;
    }

    public void setVlength(int vlength) {
        this.vlength = vlength;
    }

    /**
     * The field is named isChecked, but the accessor pair isChecked/setChecked forms a JavaBeans
     * property called checked. Tools that read fields see isChecked; tools that go through
     * accessors see checked. The same split applies to playCompletion, portraitVideo, textOpen and
     * statistics.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getWatchtime() {
        return watchtime;
    }

    public void setWatchtime(long watchtime) {
        this.watchtime = watchtime;
    }

    public String getVico() {
        return vico;
    }

    public void setVico(String vico) {
        this.vico = vico;
    }

    public boolean isPlayCompletion() {
        return isPlayCompletion;
    }

    public void setPlayCompletion(boolean playCompletion) {
        isPlayCompletion = playCompletion;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public String getGameimage() {
        return gameimage;
    }

    public void setGameimage(String gameimage) {
        this.gameimage = gameimage;
    }

    /**
     * A static accessor for the constant. It is not a bean property and always returns 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getVzancount() {
        return vzancount;
    }

    public void setVzancount(int vzancount) {
        this.vzancount = vzancount;
    }

    //是否竖屏视频
    private boolean isPortraitVideo = false;

    /**
     * The flag is only ever set through the setter below, and its value is never derived from
     * vlength, vimg or any other field here.
     */
    public boolean isPortraitVideo() {
        return isPortraitVideo;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        isPortraitVideo = portraitVideo;
    }

    //小视频内容
    private String cont;

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    /**
     * This field has no comment of its own. It is a plain boolean toggled only through
     * setTextOpen.
     */
    private boolean isTextOpen = false;

    public boolean isTextOpen() {
        return isTextOpen;
    }

    public void setTextOpen(boolean textOpen) {
        isTextOpen = textOpen;
    }

    /**
     * Serialization carries this flag along, so a copy that is serialized and read back keeps its
     * true or false state.
     */
    private boolean isStatistics = false;//是否视频播放已经统计

    public boolean isStatistics() {
        return isStatistics;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * This field and its getType() accessor are separate from the type(factory) methods above.
     * Those take an argument and return a layout id; this returns the stored int.
     */
    private int type;//视频类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int isbest;//是否视频精华

    public int getIsbest() {
        return isbest;
    }

    public void setIsbest(int isbest) {
        this.isbest = isbest;
    }

    private int iscollect;//用户是否收藏

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    private int vsharecount;//分享总数

    public int getVsharecount() {
        return vsharecount;
    }

    public void setVsharecount(int vsharecount) {
        this.vsharecount = vsharecount;
    }

    private int iscai;//是否踩过

    public int getIscai() {
        return iscai;
    }

    public void setIscai(int iscai) {
        this.iscai = iscai;
    }

    private int vquestioncount;//问题总数

    public int getVquestioncount() {
        return vquestioncount;
    }

    public void setVquestioncount(int vquestioncount) {
        this.vquestioncount = vquestioncount;
    }

    private int sex;//用户性别

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Every list field on the outer class starts as null, with no empty default. Callers must
     * null-check before they iterate or add.
     */
    private List<CommentdataBean> commentdata;//评论列表

    public List<CommentdataBean> getCommentdata() {
        return commentdata;
    }

    public void setCommentdata(List<CommentdataBean> commentdata) {
        this.commentdata = commentdata;
    }

    /**
     * The field is declared as ArrayList, which is Serializable, unlike the fields declared as
     * List. For those, serialization succeeds only if the list object set at run time is
     * serializable.
     */
    private ArrayList<String> images;//上传图片

    /**
     * The stored reference is returned as is, so changes the caller makes to the list show up in
     * this bean. The setter likewise keeps the caller's list rather than a copy.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    private List<QuestiondataBean> questiondata;//问答列表

    public List<QuestiondataBean> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(List<QuestiondataBean> questiondata) {
        this.questiondata = questiondata;
    }

    private int hotnumber;//热度

    public int getHotnumber() {
        return hotnumber;
    }

    public void setHotnumber(int hotnumber) {
        this.hotnumber = hotnumber;
    }

    /**
     * This size string is stored apart from the images list. Nothing checks that it matches the
     * number or order of the images.
     */
    private String imagessize;

    public String getImagessize() {
        return imagessize;
    }

    public void setImagessize(String imagessize) {
        this.imagessize = imagessize;
    }

    /**
     * Each entry is one ImgtextcontBean section, and the list's order is the only ordering the
     * sections have.
     */
    private List<ImgtextcontBean> imgtextcont;//图文内容

    public List<ImgtextcontBean> getImgtextcont() {
        return imgtextcont;
    }

    public void setImgtextcont(List<ImgtextcontBean> imgtextcont) {
        this.imgtextcont = imgtextcont;
    }

    private List<TopicsBean> topics;//所属专题

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    /**
     * A single comment under the video, with its own author data and counters. Like the outer
     * class, it holds values without checks and returns its list by reference.
     */
    public static class CommentdataBean implements Serializable{

        private int commentid;//评论id
        private String cont;//内容
        private int uid;//用户id
        private int time;//时间戳
        private String voice;//评论语音
        /**
         * The voice length is a String here, while the outer vlength is an int, so code that
         * formats both must handle each type on its own.
         */
        private String vlength;//评论语音长度
        private String uname;//用户名
        private String headimage;//头像
        private int isuper;//是否游戏达人
        private int iscommentzan;//是否赞过该评论
        private int commentzancount;//评论赞数
        /**
         * This is only a count. The child comments themselves are not held in this bean.
         */
        private int childdatacount;//子评论数
        private int isfollow;//是否关注过
        private int ismycomment;//是否自己的评论
        /**
         * istop has no comment of its own. It is an int stored and returned unchanged, like the
         * other flags.
         */
        private int istop;

        private String imagessize;//图片size
        private ArrayList<String> images;//图片列表
        private int sex ;//用户性别

        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getVlength() {
            return vlength;
        }

        public void setVlength(String vlength) {
            this.vlength = vlength;
        }

        public String getImagessize() {
            return imagessize;
        }

        public void setImagessize(String imagessize) {
            this.imagessize = imagessize;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public int getIscommentzan() {
            return iscommentzan;
        }

        public void setIscommentzan(int iscommentzan) {
            this.iscommentzan = iscommentzan;
        }

        public int getCommentzancount() {
            return commentzancount;
        }

        public void setCommentzancount(int commentzancount) {
            this.commentzancount = commentzancount;
        }

        public int getChilddatacount() {
            return childdatacount;
        }

        public void setChilddatacount(int childdatacount) {
            this.childdatacount = childdatacount;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIsmycomment() {
            return ismycomment;
        }

        public void setIsmycomment(int ismycomment) {
            this.ismycomment = ismycomment;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIstop() {
            return istop;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }
    }

    /**
     * A single question on the video and its answer, with the asker's profile and like counters.
     */
    public static class QuestiondataBean implements Serializable{

        private int questionid;//问答id
        /**
         * This repeats a video id but is never compared with the enclosing bean's vid, so a
         * mismatched entry is kept as is.
         */
        private int vid;//视频id
        private String question;//问题
        private int uid;//用户id
        private String answer;//回复
        /**
         * The isanswer flag and the answer text are set on their own. A bean can hold text while
         * the flag is 0, or the reverse, so readers should pick one of them to trust.
         */
        private int isanswer;//是否已经回复
        private int createtime;//问答回复时间
        private String uname;//用户名
        private String headimage;//用户头像
        private int isuper;//是否游戏达人
        private int vquestionzancount;//问答点赞数
        private int iszan;//是否已经点赞
        private int sex;//用户性别

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getIsanswer() {
            return isanswer;
        }

        public void setIsanswer(int isanswer) {
            this.isanswer = isanswer;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public int getVquestionzancount() {
            return vquestionzancount;
        }

        public void setVquestionzancount(int vquestionzancount) {
            this.vquestionzancount = vquestionzancount;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }


        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    /**
     * 图文内容的一段：标题、文字和配图
     */
    public static class ImgtextcontBean implements Serializable{
        private String keyname;
        private String cont;
        /**
         * Writing an ImgtextcontBean with a non-null coverdata throws NotSerializableException
         * unless CoverDataBean, or the actual subclass stored, implements Serializable.
         */
        private CoverDataBean coverdata;

        public String getKeyname() {
            return keyname;
        }

        public void setKeyname(String keyname) {
            this.keyname = keyname;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public CoverDataBean getCoverdata() {
            return coverdata;
        }

        public void setCoverdata(CoverDataBean coverdata) {
            this.coverdata = coverdata;
        }
    }

    /**
     * 专题标签：专题id和名称
     */
    public static class TopicsBean implements Serializable{
        /**
         * A topic is one id and one name, with no link back to the enclosing video.
         */
        private int topicid;
        private String name;

        public int getTopicid() {
            return topicid;
        }

        public void setTopicid(int topicid) {
            this.topicid = topicid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
