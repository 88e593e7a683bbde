/*
 * Builds the app's table of server endpoints. resolveBaseUrl picks a base address from serverType:
 * 1, 2 and 3 select the production, test and pre-release hosts, and any other value falls back to
 * production. The yoco.baseUrl system property then replaces that choice when set. getUrlMap
 * resolves the base once per call and joins it with a fixed path under each endpoint key, so
 * serverType or the property must be set before the map is built to take effect.
 */
package com.jaltefen.yoco.common;

import java.util.HashMap;

/**
 * Holds only static state and methods; nothing depends on an instance.
 */
public class AppConfig {
    /**
     * 1正式环境2测试环境
     */
    public static int serverType=1;

    /**
     * Recomputes the base on every call instead of caching it, reading serverType and the system
     * property each time; getUrlMap is its only caller in this class.
     */
    private static String resolveBaseUrl(){
        //正式服
        String PROD_URL = "http://api.mainsite.example";
        //测试服
        String TEST_URL = "http://api.testsite.example";
        //预发环境
        String PRE_URL = "http://bapi.mainsite.example";
        // Starts from the production host, so a value that misses every case still yields a base.
        String base = PROD_URL;
        // Example: serverType 3 selects the pre-release host; 0 or 4 reach the default branch and
        // give production.
        switch (serverType){
            // Case 1 matches the field's initial value, so the production host is used unless code
            // changes serverType.
            case 1:
                base=PROD_URL;
                break;
            case 2:
                base=TEST_URL;
                break;
            case 3:
                base=PRE_URL;
                break;
            // Repeats the initial value of base, so unknown types give the same result as 1.
            default:
                base=PROD_URL;
                break;
        }
        // 设置 yoco.baseUrl（如 http://127.0.0.1:PORT/）时以它为服务器地址
        String baseUrl = System.getProperty("yoco.baseUrl");
        // System.getProperty returns null when the property is unset, which leaves the serverType
        // choice in place; any set value overrides it.
        if (baseUrl != null) {
            // Strips every trailing slash so that joining with paths that begin with "/" gives
            // exactly one slash between them. For example, "x/api//" becomes "x/api", and the
            // login entry then reads "x/api/login".
            base = baseUrl.replaceAll("/+$", "");
        }
        // The three built-in hosts carry no trailing slash, matching the stripped form of the
        // property.
        return base;
    }

    /**
     * Keys are case-sensitive and mix casings, as in "GetCollectionList" beside "getMessageList",
     * so callers must use the exact spelling.
     */
    public static HashMap<String, String> getUrlMap() {
        // Resolved once at the start, so every entry of one map shares the same base even if
        // serverType changes while the map is filled.
        String path = resolveBaseUrl();
        // A new map is created on each call, so changes a caller makes to it do not affect later
        // calls.
        HashMap<String, String> map = new HashMap<>();
        //协议
        map.put("useragree", path + "/useragree");
        //视频播放
        map.put("videoPlayStatistics", path + "/statistics/videoplay");
        //获取服务器时间戳
        map.put("getTime", path + "/gettime");
        //首页推密视频列表
        map.put("getVideosList", path + "/video/list");
        //获取验证码
        map.put("getVerificationCode", path + "/getcode");
        //登录
        map.put("login", path + "/login");
        //获取上传token
        map.put("getUpLoadToken", path + "/video/getuploadtoken");
        //视频发布
        map.put("releaseVideo", path + "/vadd");
        //获取用户信息
        map.put("getUserInfo", path + "/userinfo");
        //修改用户信息
        map.put("updateUserInfo", path + "/useredit");
        //视频获得的赞
        map.put("recivedZan", path + "/vzan/list");
        //用户给视频点赞的列表
        map.put("getZanVideoList", path + "/vzan/mypraise");
        //关注用户
        map.put("follow", path + "/user/follow");
        //用户粉丝列表
        map.put("getFansList", path + "/user/fans/list");
        //用户关注列表
        map.put("getFollowList", path + "/user/follow/list");
        //视频评论列表
        map.put("getCommentList", path + "/vcomment/index");
        //获取子评论列表
        map.put("getChildCommentList", path + "/vcomment/child/index");
        //发表视频评论/回复
        map.put("addComment", path + "/video/comment/add");
        //评论/回复点赞
        map.put("zanComment", path + "/comment/zan");
        //热门游戏列表
        map.put("getHotGame", path + "/hotgame/list");
        //获取订阅游戏列表
        map.put("getSubcrubeGame", path + "/game/list");
        //订阅游戏
        map.put("subcrubeGame", path + "/user/game/subscribe");
        //取消订阅游戏
        map.put("unSubcrubeGame", path + "/user/game/cancelsubscribe");
        //获取订阅游戏视频列表
        map.put("getSubcrubeGameVideo", path + "/subscribegame/list");
        //获取热搜关键词
        map.put("getHotSearch", path + "/search/hotkeywords");
        //搜索默认词
        map.put("getHotSearchDefault", path + "/getdefaultkeywords");
        //搜索
        map.put("search", path + "/search");
        //获取收藏夹列表
        map.put("GetCollectionList", path + "/album/list");
        //创建收藏夹
        map.put("createCollectionFile", path + "/album/create");
        //添加视频到收藏夹
        map.put("addVideoToCollection", path + "/album/addvideo");
        //获取关注视频列表
        map.put("getFollowVideoList", path + "/follow/videolist");
        //获取推密视频列表
        map.put("getPushVideoList", path + "/getpushcont");
        //用户赠金币
        map.put("videoScore", path + "/video/score/add");
        //收到的票钻列表
        map.put("getReceviedScoreList", path + "/score/receive/list");
        //金币记录
        map.put("getEmitScoreList", path + "/score/send/list");
        //私信列表
        map.put("getMessageList", path + "/chat/list");
        //私信聊天列表
        map.put("getChatList", path + "/message/list");
        //发私信
        map.put("sendChatMsg", path + "/message/send");
        //提及我的列表
        map.put("getAboutMeList", path + "/comment/mentionme/list");
        //回复我的列表
        map.put("getRecivedCommentList", path + "/comment/tome/list");
        //通知列表
        map.put("getNoticeList", path + "/notify/list");
        //官方消息
        map.put("getOfficialNotice", path + "/activity/getmessage");
        //获取未读消息条数
        map.put("getNoReadMsg", path + "/message/count");
        //获取用户全部相关信息
        map.put("getUserAllInfo", path + "/user/personal/page");
        //浏览历史
        map.put("getBrowseHistory", path + "/user/watchhistory");
        //清空浏览历史
        map.put("clearBrowseHistory", path + "/user/clearhistory");
        //我的专辑列表
        map.put("getMyAlbumList", path + "/album/mylist");
        //用户其它专辑列表
        map.put("getOtherAlbumList", path + "/album/otherlist");
        //专辑详情
        map.put("getMyAlbumDetail", path + "/album/info");
        //移除视频从收藏夹
        map.put("removeVideoFormAlbum", path + "/album/deletevideo");
        //编辑专辑
        map.put("editAlbum", path + "/album/edit");
        //删除专辑
        map.put("deleteAlbum", path + "/album/delete");
        //收藏专辑
        map.put("collectionAlbum", path + "/album/usercollect");
        //获取绑定信息
        map.put("getBindAccountState", path + "/user/getbindstatus");
        //绑定
        map.put("bindAccount", path + "/user/bindinfo");
        //游戏详情
        map.put("getGameInfo", path + "/game/getinfo");
        //获取游戏视频列表
        map.put("getGameVideoList", path + "/game/videolist");
        //反馈
        map.put("feedBack", path + "/user/suggest/add");
        //添加黑名单
        map.put("addBlackList", path + "/user/defriend/add");
        //移出黑名单
        map.put("removeBlackList", path + "/user/defriend/del");
        //黑名单列表
        map.put("getBlackList", path + "/user/defriend/list");
        //举报
        map.put("report", path + "/user/report/add");
        //举报类型列表
        map.put("getReportList", path + "/report/list");
        //获取专辑下的视频列表
        map.put("getAlbumVideoList", path + "/album/videolist");
        //随便看看列表
        map.put("getRecommendFriend", path + "/user/choosefriends/recommend");
        //随便看看搜索
        map.put("searchFriend", path + "/user/choosefriends/search");
        //检测更新
        map.put("checkVersion", path + "/checkversion");
        //分享视频
        map.put("videoShare", path + "/statistics/videoshare");
        //不喜欢视频
        map.put("notlike", path + "/video/nolike");
        //首页专辑列表
        map.put("homeAlbumList", path + "/album/randlist");
        //订阅的游戏历史
        map.put("getSubscribeGameHistoryList", path + "/subscribegame/historylist");
        //获取订阅游戏列表
        map.put("getSubscribeGameList", path + "/gameconfig/wonderfullist");
        //获取游戏tab
        map.put("getGameListTab", path + "/gameconfig/gettitle");
        //获取游戏TAB列表
        map.put("getGameListContent", path + "/gameconfig/getcont");
        //排行的日期选择列表
        map.put("getTopDateList", path + "/toplist/getdatelist");
        //排行视频列表
        map.put("getTopVideoList", path + "/toplist/getvideolist");
        //游戏视频列表
        map.put("getConfigGameVideoList", path + "/gameconfig/gamevideolist");
        //自己上传的用户数据
        map.put("getUserData", path + "/authapp/get");
        //保存用户信息
        map.put("saveUserData", path + "/authapp/save");
        //获取发现列表
        map.put("getFindList", path + "/square/list");
        //获取发现详情
        map.put("getFindListDetail", path + "/square/info");
        //获取封面列表
        map.put("getCoverList", path + "/user/covers");
        //video点赞视频
        map.put("zan", path + "/video/zan");
        //获取标签列表
        map.put("getTagfolder", path + "/tagfolder/get");
        //根据作品id获取作品视频/文章的点赞列表
        map.put("getZanList", path + "/video/zanlist");
        //文章 发布/草稿
        map.put("saveTextImg", path + "/imgtext/save");
        //文章 删除草稿
        map.put("deleteTextImg", path + "/imgtext/delete");
        //文章草稿 草稿信息
        map.put("getTextImg", path + "/imgtext/geteditinfo");
        //用户文集列表
        map.put("getUserAlbumList", path + "/user/albumslist");
        //图文详情获取
        map.put("getTextImgDetail", path + "/works/info");
        //获取图文游戏作品列表
        map.put("getGameDetailList", path + "/game/workslist");
        //获取订阅用户列表
        map.put("getSubcribeUserList", path + "/game/userlist");
        //get获取社区页面用户数据
        map.put("getCommunityHomeData", path + "/community/index");
        //get获取推荐游戏列表
        map.put("getRecommendGameList", path + "/recommendgame/list");
        //作品收藏
        map.put("collection", path + "/works/usercollect");
        //获取首页的直播/动态/推密信息
        map.put("homeAct", path + "/index/getindexadv");
        //退出登录
        map.put("logout", path + "/logout");
        //获取首页游戏tab
        map.put("getGameTab", path + "/index/gethead");
        //更新游戏排序
        map.put("updateGameSort", path + "/user/gamesort");
        //获取首页banner
        map.put("getHomeBanner", path + "/index/getbanner");
        //首页列表
        map.put("getHomeList", path + "/source/index");
        //问答点赞
        map.put("questionZan", path + "/question/zan");
        //踩
        map.put("cai", path + "/media/cai");
        // Together with the cai entry above, these are the endpoints under the /media path.
        map.put("question", path + "/media/question");
        map.put("answer", path + "/media/answer");
        //作品详情
        map.put("worksDetail", path + "/source/one");
        //问答列表
        map.put("getQuestionList", path + "/question/index");
        //用户动态作品列表
        map.put("getUserPostList", path + "/user/workslist");
        //用户动态评论列表
        map.put("getUserCommentList", path + "/usercomment/index");
        //获取用户动态的相关问答列表
        map.put("getUserQuestionList", path + "/userquestion/index");
        //用户动态收藏列表
        map.put("getUserCollection", path + "/user/collectworkslist");
        //上传用户条形码
        map.put("commitBarCode", path + "/usercode/save");
        //消息列表
        map.put("getMessageDataList", path + "/message/list");
        //聊天对象列表
        map.put("getChattersList", path + "/user/chatlist");
        //删除一条聊天信息
        map.put("removeChatters", path + "/user/chatlistdel");
        //获取关注用户的文章作品列表
        map.put("getFollowWorksList", path + "/userfollow/workslist");
        //获取热点文章列表
        map.put("getHotList", path + "/source/hotlist");
        // Some keys share a URL: getChatList and getMessageDataList both end in /message/list, so
        // a lookup by either reaches the same endpoint.
        return map;
    }
}
