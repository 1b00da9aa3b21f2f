package com.dortatia.im.emoj;

import java.util.ArrayList;
import java.util.List;

/**
 * The emojis of the input panel: the Unicode faces U+1F600..U+1F627, loaded by the first instance.
 */
public class EmojiProvider {
    private static final List<EmojiBean> emojis = new ArrayList<>();

    public EmojiProvider() {
        if (emojis.isEmpty()) {
            for (int c = 0x1F600; c < 0x1F628; c++) emojis.add(new EmojiBean(c));
        }
    }

    public static List<EmojiBean> getEmojiList() {
        return emojis;
    }
}
