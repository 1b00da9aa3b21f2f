// Stand-in for JMessage's UserInfo (vendor IM SDK, not served): an IM user; the avatar is a local file.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    public enum Field { nickname, birthday, signature, gender, region, address, all }

    public static final int ERROR_NO_AVATAR = 871311;
    private final String userName;
    private final String appKey;
    private String nickname;
    private File avatarFile;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() { return userName; }
    public String getAppKey() { return appKey; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public File getAvatarFile() { return avatarFile; }
    public void setAvatarFile(File avatarFile) { this.avatarFile = avatarFile; }

    /** The avatar's media id; empty when the user has none. */
    public String getAvatar() {
        return avatarFile == null ? "" : avatarFile.getName();
    }

    /**
     * This decodes the local avatar file synchronously, where JMessage fetches the avatar from its
     * server when it is not cached.
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        Bitmap bitmap = avatarFile == null ? null : BitmapFactory.decodeFile(avatarFile.getPath());
        if (bitmap != null) callback.gotResult(0, "Success", bitmap);
        else callback.gotResult(ERROR_NO_AVATAR, "no avatar", null);
    }

    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}
