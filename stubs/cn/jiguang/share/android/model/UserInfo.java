// Stand-in for JShare's UserInfo (the third-party account's open id, name, gender and avatar).
package cn.jiguang.share.android.model;

/**
 * Holds account fields fixed at construction; toString shows only openid and name.
 */
public class UserInfo extends BaseResponseInfo {

    private final String openid;
    private final String name;
    private final int gender;
    private final String imageUrl;

    public UserInfo(String openid, String name, int gender, String imageUrl) {
        this.openid = openid;
        this.name = name;
        this.gender = gender;
        this.imageUrl = imageUrl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "UserInfo{openid=" + openid + ", name=" + name + "}";
    }
}
