package com.dortatia.im.emoj;

/**
 * One emoji of the input panel; code is the text put into the message.
 */
public class EmojiBean {
    private final String code;

    public EmojiBean(int codePoint) {
        this.code = new String(Character.toChars(codePoint));
    }

    public String getCode() {
        return code;
    }
}
