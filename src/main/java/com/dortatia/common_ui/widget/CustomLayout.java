/*
 * Lays out exactly two children, a TextView first and any view second, so the second view sits
 * right after the end of the text's last line when there is room. onMeasure measures both children
 * and rebuilds the text's lines with a StaticLayout to find where the last line ends. It then
 * picks one of three modes, kept in layoutMode along with lastLineRight and lineTop: side by side
 * on one row, the second view at the end of the last wrapped line, or the second view below the
 * text. onLayout reads those fields, so it depends on a preceding measure pass.
 */
package com.dortatia.common_ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomLayout extends ViewGroup {
    private float lastLineRight;
    private int lineTop;
    private int layoutMode;

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取ViewGroup包含的组件的数量
        int count = this.getChildCount();
        // 获取可用宽度
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Any other child count, or a first child that is not a TextView, throws during measure.
        if (count != 2) {
            throw new RuntimeException("CustomLayout child count must is 2");
        }

        if (!(getChildAt(0) instanceof TextView)) {
            throw new RuntimeException("CustomLayout first child view not a TextView");
        }
        TextView firstChildView = (TextView) getChildAt(0);
        View secondChildView = getChildAt(1);
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Runs after measureChildren, so lastLineRight and lineTop come from the TextView's width
        // as measured in this pass, less its padding, and are then offset by that padding.
        measureLastLine(firstChildView.getText(),
                Math.max(0, firstChildView.getMeasuredWidth()
                        - firstChildView.getCompoundPaddingLeft()
                        - firstChildView.getCompoundPaddingRight()),
                firstChildView.getPaint());
        lineTop += firstChildView.getCompoundPaddingTop();
        lastLineRight += firstChildView.getCompoundPaddingLeft();
        // 长度不超出一行，重新设置宽高度
        if ((firstChildView.getMeasuredWidth()
                + secondChildView.getMeasuredWidth()) <= selfWidth) {
            setMeasuredDimension(
                    firstChildView.getMeasuredWidth()
                            + secondChildView.getMeasuredWidth(),
                    Math.max(firstChildView.getMeasuredHeight(), secondChildView.getMeasuredHeight())
            );
            layoutMode = 1;
        } else
        // textview 多行，重新设置宽高度
        if (getChildAt(0) instanceof TextView) {
            // Mode 3 applies when the second view would run past the available width after the
            // last line's end, for example lastLineRight 170 plus 40 against 200. The heights are
            // stacked and the text's width is kept.
            if ((lastLineRight + secondChildView.getMeasuredWidth()) > selfWidth) {
                setMeasuredDimension(
                        firstChildView.getMeasuredWidth(),
                        firstChildView.getMeasuredHeight()
                                + secondChildView.getMeasuredHeight()
                );
                layoutMode = 3;
            } else {
                // textView 最后一行的宽度 + 第二个子View的宽度不超出一行
                int height = Math.max(
                        firstChildView.getMeasuredHeight(),
                        lineTop + secondChildView.getMeasuredHeight()
                );
                setMeasuredDimension(
                        firstChildView.getMeasuredWidth(),
                        height
                );
                layoutMode = 2;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutMode == 1 || layoutMode == 2) {
            TextView firstChildView = (TextView) getChildAt(0);
            View secondChildView = getChildAt(1);
            firstChildView.layout(0, 0,
                    firstChildView.getMeasuredWidth(), firstChildView.getMeasuredHeight());
            // The second view starts where the last text line ends, at that line's top. In mode 1
            // this is the end of the single line, which can fall left of the TextView's right
            // edge.
            int locationX = (int) lastLineRight;
            int locationY = lineTop;
            // This band runs from the last line's top to the text's bottom padding. A shorter
            // second view is centred in it: a band of 30 and a view of 20 shift it down by 5.
            int lastLineHeight = firstChildView.getBottom() - firstChildView.getPaddingBottom() - lineTop;
            if (secondChildView.getMeasuredHeight() < lastLineHeight) {
                locationY = lineTop + (lastLineHeight - secondChildView.getMeasuredHeight()) / 2;
            }
            secondChildView.layout(
                    locationX, locationY,
                    locationX + secondChildView.getMeasuredWidth(),
                    locationY + secondChildView.getMeasuredHeight()
            );
        } else if (layoutMode==3){
            // Mode 3 places the second view at the left edge, directly under the full text height.
            View firstChildView = getChildAt(0);
            View secondChildView = getChildAt(1);
            firstChildView.layout(0, 0,
                    firstChildView.getMeasuredWidth(), firstChildView.getMeasuredHeight());
            int locationX = 0;
            int locationY = firstChildView.getMeasuredHeight();

            secondChildView.layout(
                    locationX, locationY,
                    locationX + secondChildView.getMeasuredWidth(),
                    locationY + secondChildView.getMeasuredHeight()
            );
        }
    }

    /**
     * 获取显示文本的最后一行信息
     *
     * @param text  文本内容
     * @param width 宽
     * @param paint 文本画笔
     */
    private void measureLastLine(CharSequence text, int width, TextPaint paint) {
        // Rebuilds the line breaks at the given width with spacing multiplier 1, extra spacing 0
        // and includePad false; only the last line's top and right end are kept. Empty text still
        // gives one line, so the last index is then 0.
        StaticLayout layout = new StaticLayout(
                text,
                paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1,
                0,
                false
        );
        int lastLineIndex = layout.getLineCount() - 1;
        lineTop = layout.getLineTop(lastLineIndex);
        lastLineRight = layout.getLineRight(lastLineIndex);
    }

}
