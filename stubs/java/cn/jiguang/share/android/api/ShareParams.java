// Stand-in for JShare's ShareParams (vendor share SDK, not served): what to share.
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String text;
    private String title;
    private String imageUrl;
    private String url;

    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
