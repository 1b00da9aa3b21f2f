/*
 * Handles touches on HighlightClickableSpan spans in a TextView. A press highlights and selects
 * the span under the finger; lifting the finger runs its click and clears both the highlight and
 * the selection. The span found on ACTION_DOWN is kept in pressedSpan across events, so the click
 * goes to the span that was pressed even if the finger moves off it. Every event is then passed to
 * Touch for scrolling.
 */
package com.dortatia.social.dialog;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    private HighlightClickableSpan pressedSpan;
    private boolean spanHit;

    public void setSpanHit(boolean spanHit) {
        this.spanHit = spanHit;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                setSpanHit(true);
                pressedSpan.setHighlighted(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            } else {
                setSpanHit(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                pressedSpan.onClick(widget);
                pressedSpan.setHighlighted(false);
                pressedSpan = null;
            }
            Selection.removeSelection(buffer);
        } else {
            if (pressedSpan != null) {
                // A cancelled gesture clears the highlight without clicking; any other action
                // outside DOWN, MOVE and UP still clicks.
                if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                    pressedSpan.onClick(widget);
                }
                pressedSpan.setHighlighted(false);
                pressedSpan = null;
            }
            Selection.removeSelection(buffer);
        }
        // The return value comes from Touch, not from whether a span was hit.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    private HighlightClickableSpan findSpanAt(TextView widget,
                                              Spannable buffer, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Converts the touch point to layout coordinates by subtracting padding and adding scroll,
        // e.g. x 50 with 16 px left padding and no scroll gives 34.
        int offsetXLeft = x - widget.getTotalPaddingLeft();
        int offsetYTop = y - widget.getTotalPaddingTop();
        offsetXLeft += widget.getScrollX();
        offsetYTop += widget.getScrollY();

        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(offsetYTop);
        final int offset = layout.getOffsetForHorizontal(line, offsetXLeft);

        // An empty range at the offset returns spans covering that position; when several overlap,
        // only the first is used.
        final HighlightClickableSpan[] spans = buffer.getSpans(offset, offset,
                HighlightClickableSpan.class);

        if (spans.length > 0) {
            return spans[0];
        }
        return null;
    }

}
