// Stand-in for JShare's ShareParams (what to share: type, text, title, link, image).
package cn.jiguang.share.android.api;

/**
 * Only stores the share settings; nothing here reads them back.
 */
public class ShareParams {

    private int shareType;
    private String text;
    private String title;
    private String url;
    private String imagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
