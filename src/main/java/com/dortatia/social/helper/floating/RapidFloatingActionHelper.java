package com.dortatia.social.helper.floating;

import android.content.Context;

/**
 * Joins the button, the layout and the content: a tap on the button opens or closes the content, a
 * tap on the layout beside it closes it.
 */
public class RapidFloatingActionHelper implements RapidFloatingActionListener {
    private final RapidFloatingActionLayout layout;
    private final RapidFloatingActionButton button;
    private final RapidFloatingActionContent content;

    public RapidFloatingActionHelper(Context context, RapidFloatingActionLayout layout,
                                     RapidFloatingActionButton button, RapidFloatingActionContent content) {
        this.layout = layout;
        this.button = button;
        this.content = content;
    }

    public RapidFloatingActionHelper build() {
        content.setOnRapidFloatingActionListener(this);
        layout.setContent(content);
        button.setOnClickListener(v -> toggleContent());
        layout.setOnClickListener(v -> close());
        return this;
    }

    @Override
    public void toggleContent() {
        if (layout.isExpanded()) {
            close();
        } else {
            layout.expand();
        }
    }

    @Override
    public void close() {
        layout.collapse();
    }
}
