/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding one text field with the
 * soft keyboard open, and hands the trimmed text to an InputListener. The confirm button and the
 * editor's Done action both submit and dismiss. Text longer than maxLength is rejected with a
 * toast, and empty text is handled differently on each path. The dialog also closes on a tap
 * outside the input area, a tap on the input area itself, the back key, or when a layout pass
 * finds that the keyboard has just been hidden. Each of these routes ends in the overridden
 * dismiss, which resets keyboard tracking and calls onDismissed.
 */
package com.dortatia.social.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.dortatia.social.R;

public class InputDialog extends AppCompatDialog {

    private EditText inputField;
    private TextView counterView;
    /**
     * Keyboard height measured at the previous layout change. A drop from a positive value to zero
     * or less is read as the keyboard closing.
     */
    private int lastKeyboardHeight = 0;
    private Context context;
    private InputListener inputListener;
    private InputMethodManager inputMethodManager;
    private RelativeLayout outsideView;
    /**
     * Upper bound on input length, also shown as the counter's denominator. The confirm button
     * checks it against trimmed text, the Done action against raw text.
     */
    private int maxLength = 200;

    /**
     * Sets the window animation, inflates and wires the views with the given hint, then sizes and
     * positions the window.
     */
    public InputDialog(final Context context, final int theme, String hintTxt) {
        super(context, theme);
        this.context = context;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        setupViews(hintTxt);
        configureWindow();

    }


    private void setupViews(String hintTxt) {
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.dialog_input_text_msg);
        inputField = findViewById(R.id.et_input_message);
        counterView = findViewById(R.id.tv_test);
        LinearLayout rl_inputdlg_view = findViewById(R.id.rl_inputdlg_view);
        inputField.setHint(hintTxt);

        // Focusing the field here lets the keyboard requested by SOFT_INPUT_STATE_VISIBLE in
        // configureWindow attach to it.
        inputField.requestFocus();
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length, e.g. typing "hi " gives 3/200, and is refreshed only
                // after an edit.
                counterView.setText(s.length() + "/" + maxLength);
            }
        });
        inputMethodManager =  (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView iv_confirm = findViewById(R.id.iv_confirm);
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before both checks, so whitespace-only input counts as empty and just
                // closes the dialog without submitting.
                String input = inputField.getText().toString().trim();
                if (input.length()>maxLength) {
                    Toast.makeText(context,"超过最大字数限制"+maxLength,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(input)) {
                    inputListener.onTextSubmitted(input);
                    inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(),0);

                    inputField.setText("");
                    dismiss();
                } else {
                    dismiss();
                }
                inputField.setText(null);
            }
        });

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Returning true consumes the action, so an empty field keeps the dialog and
                    // keyboard open. This path submits the text, then dismisses.
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        // Checks the untrimmed length, unlike the confirm button, so trailing
                        // spaces can push text over the limit here; the text handed to the
                        // listener is still trimmed.
                        if (inputField.getText().length()>maxLength) {
                            Toast.makeText(context, "超过最大字数限制", Toast.LENGTH_LONG).show();
                        }else if (inputField.getText().length()>0) {
                            if(inputListener!=null)inputListener.onTextSubmitted(inputField.getText().toString().trim());
                            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(),0);
                            dismiss();
                        }else{//没输入字的时候，不关闭软键盘
                            Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    // Send closes without submitting, and break reaches return false, so the
                    // action is not consumed.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                }
                return  false;
            }
        });

        inputField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test","onKey "+event.getCharacters());
                // Returning false leaves key handling to the field's normal processing.
                return false;
            }
        });

        outsideView =findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_inputdlg_view) {
                    return;
                }
                dismiss();
            }
        });
        rl_inputdlg_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Dismiss once the soft keyboard has been hidden
                Rect r = new Rect();
                // The visible frame excludes the keyboard, so root height minus its bottom
                // estimates keyboard height, e.g. root 2000 px and frame bottom 1200 px give 800.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                // Only a change from open (previous height above 0) to closed dismisses, so
                // layouts before the keyboard first appears don't close the dialog.
                if((keypadHeight<=0)&&(lastKeyboardHeight>0)){
                    dismiss();
                }
                lastKeyboardHeight = keypadHeight;
            }
        });

        rl_inputdlg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(),0);
                dismiss();
            }
        });

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Repeat count 0 limits this to the first event of a back press. Returning false
                // still lets the dialog's default back handling run, since it is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void configureWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width, with height fitted to the content and gravity at the bottom, so the dialog
        // sits as a strip along the screen's lower edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        // Asks for the keyboard to be shown when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /*--------------------------------------------------------------------------------------------*/
    /*--------------------------------------PUBLIC METHODS----------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void dismiss() {
        // Resetting here means a later show starts from "no keyboard", so the layout listener
        // can't compare against a stale open height and dismiss at once.
        lastKeyboardHeight = 0;//必须设置为0
        // Called on every close that reaches this method, including after a successful submit.
        if(inputListener!=null)inputListener.onDismissed();
        super.dismiss();
    }

    public void hideKeyboard(){
        // getCurrentFocus returns null when no view has focus, so this needs the dialog shown with
        // a focused view.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Both submit paths call onTextSubmitted and then dismiss, so onDismissed follows each
     * submission.
     */
    public interface InputListener {
        void onTextSubmitted(String text);
        void onDismissed();
    }

}
