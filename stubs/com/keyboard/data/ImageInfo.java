// Stand-in for the emoticons keyboard's ImageInfo (an image emoticon: its image path and its text form).
package com.keyboard.data;

public class ImageInfo {

    private final String imagePath;
    private final String content;

    public ImageInfo(String imagePath, String content) {
        this.imagePath = imagePath;
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getContent() {
        return content;
    }
}
