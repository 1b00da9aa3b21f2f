// Stand-in for Matisse 0.5.x (not served here): why a filter refuses an item; the picker shows the message.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
