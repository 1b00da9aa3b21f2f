// Stand-in for JMessage's ImageContent (vendor IM SDK, not served): the image stays in its local file, which "downloads" hand back.
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MessageContent {
    public static final int ERROR_FILE_NOT_FOUND = 871310;
    private final String localPath;

    public ImageContent(File file) {
        this.localPath = file.getPath();
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * The thumbnail path is the original image's path, unlike JMessage, which keeps a separate
     * thumbnail file.
     */
    public String getLocalThumbnailPath() {
        return localPath;
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        File file = new File(localPath);
        if (file.exists()) callback.onComplete(0, "Success", file);
        else callback.onComplete(ERROR_FILE_NOT_FOUND, "file not found: " + localPath, null);
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        downloadOriginImage(message, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
