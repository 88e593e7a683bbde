// Stand-in for JMessage's UserInfo (an IM user: user name, app key, nickname, region).
package cn.jpush.im.android.api.model;

public class UserInfo {

    private final String userName;
    private final String appKey;
    String nickname = "";
    String region = "";

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Unlike JMessage, no note name is tried before the nickname.
     */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}
