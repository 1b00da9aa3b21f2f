/*
 * A four-cell code entry view: it inflates a layout of four text cells with an indicator bar under
 * each. The typed characters live in one StringBuilder, whose length decides which cell is written
 * next and which indicator is green. Callers feed input one character at a time with addCharacter
 * and deleteLastCharacter, or fill cells directly with the setText methods, and getText returns
 * the buffer. A text watcher on the fourth cell passes the code to the InputFinishedListener once
 * the buffer holds four characters and that cell is non-empty.
 */
package com.dortatia.common_ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.common_ui.ResourceIds;

public class CodeEditText extends LinearLayout {

    private Context context;

    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;

    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;

    /**
     * Holds the characters entered so far. Its length is the number of filled cells, and it is
     * shared by addCharacter, deleteLastCharacter, the setText methods and the watcher.
     */
    private StringBuilder inputCode;

    private InputFinishedListener inputFinishedListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // Must run after initViews, because it attaches to fourthText, which initViews assigns.
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        fourthText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only when the fourth cell gets non-empty text and the buffer length is
                // exactly 4; clearing that cell yields empty text, so it does not fire. Length
                // counts characters, not calls: passing "1", "2", "3", "4" to the four setters
                // gives 4, while a multi-character string to one setter counts as several.
                if (inputFinishedListener != null && inputCode != null && inputCode.toString().length() == 4 && !TextUtils.isEmpty(editable.toString())){
                    inputFinishedListener.onInputFinished(inputCode.toString());
                }
            }
        });
    }

    private void initViews() {
        // Inflated with a null parent and then added below with match-parent params, so the params
        // come from this code rather than from the layout's root.
        View inflate = View.inflate(context, ResourceIds.layout.view_code_edittext, null);
        firstText = inflate.findViewById(ResourceIds.id.tv_pay1);
        secondText = inflate.findViewById(ResourceIds.id.tv_pay2);
        thirdText = inflate.findViewById(ResourceIds.id.tv_pay3);
        fourthText = inflate.findViewById(ResourceIds.id.tv_pay4);

        indicator1 = inflate.findViewById(ResourceIds.id.v1);
        indicator2 = inflate.findViewById(ResourceIds.id.v2);
        indicator3 = inflate.findViewById(ResourceIds.id.v3);
        indicator4 = inflate.findViewById(ResourceIds.id.v4);
        inputCode = new StringBuilder();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(inflate, params);

        // Start state: the first indicator is green to mark the first cell as current, and the
        // other three use line_f2f2f2.
        indicator1.setBackgroundColor(Color.GREEN);
        indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
        indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
        indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
    }

    /**
     * The direct setters write the cell and append to the buffer without changing indicators or
     * checking length, so calling one twice appends its text twice.
     */
    public void setTextFirst(String text){
        firstText.setText(text);
        inputCode.append(text);
    }
    public void setTextSecond(String text){
        secondText.setText(text);
        inputCode.append(text);
    }
    public void setTextThird(String text){
        thirdText.setText(text);
        inputCode.append(text);
    }
    public void setTextForth(String text){
        // Append first. The fourth cell's watcher runs inside setText and must already see this
        // text in inputCode.
        inputCode.append(text);
        fourthText.setText(text);
    }

    public void addCharacter(String character) {
        // Input beyond four characters is ignored. The branch is chosen by the length after
        // appending: an empty buffer plus "5" gives length 1, so "5" goes in the first cell and
        // the green indicator moves to the second.
        if (inputCode != null && inputCode.length() < 4) {
            inputCode.append(character);
            if (inputCode.length() == 1) {
                firstText.setText(character);
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(Color.GREEN);
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
            } else if (inputCode.length() == 2) {
                secondText.setText(character);
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(Color.GREEN);
                indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
            } else if (inputCode.length() == 3) {
                thirdText.setText(character);
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(Color.GREEN);
            } else if (inputCode.length() == 4) {
                // Setting the fourth cell runs the watcher with the buffer already at 4, so the
                // listener fires from here. The fourth indicator stays green because there is no
                // fifth cell.
                fourthText.setText(character);
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(Color.GREEN);
            }
        }
    }

    public void deleteLastCharacter() {
        if (inputCode != null && inputCode.length() > 0) {
            // The branch uses the length before removal, so it clears the last filled cell and
            // turns that cell's indicator green as the next one to fill; length 3 clears the third
            // cell and greens the third indicator.
            if (inputCode.length() == 1) {
                firstText.setText("");
                indicator1.setBackgroundColor(Color.GREEN);
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
            } else if (inputCode.length() == 2) {
                secondText.setText("");
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(Color.GREEN);
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
            } else if (inputCode.length() == 3) {
                thirdText.setText("");
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(Color.GREEN);
                indicator4.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
            } else if (inputCode.length() == 4) {
                fourthText.setText("");
                indicator1.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator2.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator3.setBackgroundColor(context.getResources().getColor(ResourceIds.color.line_f2f2f2));
                indicator4.setBackgroundColor(Color.GREEN);
            }

            // Deletion must come after the branch above, which needs the length before removal.
            inputCode.deleteCharAt(inputCode.length() - 1);
        }
    }

    public String getText(){
        // Holds zero to four characters when filled through addCharacter; the direct setters can
        // make it longer.
        if (inputCode == null) return null;
        return inputCode.toString();
    }

    /**
     * Receives the whole buffer once the fourth cell is filled with four characters in the buffer.
     */
    public interface InputFinishedListener {
        void onInputFinished(String code);
    }

    public void setOnInputFinishedListener(InputFinishedListener listener) {
        this.inputFinishedListener = listener;
    }
}
