// Stand-in for Matisse 0.5.x (not served here): the media types a selection may contain.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MP4("video/mp4"), AVI("video/avi");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** The type whose name matches, or null. */
    public static MimeType fromName(String name) {
        for (MimeType t : values()) if (t.mimeTypeName.equals(name)) return t;
        return null;
    }
}
