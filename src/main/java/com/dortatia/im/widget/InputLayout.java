/*
 * Hosts a chat input bar: a text field, add, emoji and send buttons, and a collapsible container
 * holding either an emoji pager or a grid of function buttons. initViews inflates the layout,
 * looks up every child and wires the click, touch, text, page and item listeners, so both
 * constructors run it before any other method can touch a view. The toggle methods keep at most
 * one inner panel visible and switch between that panel and the soft keyboard, while a text
 * watcher swaps the add button for the send button once text exists. Sends and function taps leave
 * through the registered InputLayoutListener, which may be unset.
 */
package com.dortatia.im.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortatia.im.R;
import com.dortatia.im.emoj.EmojiBean;
import com.dortatia.im.emoj.EmojiPagerAdapter;
import com.dortatia.im.emoj.EmojiProvider;
import com.dortatia.im.widget.input.FunctionAdapter;
import com.dortatia.im.widget.input.FunctionBean;
import com.dortatia.im.widget.input.FunctionProvider;

import java.util.List;

/**
 * 聊天输入部件，包括文字和表情的录入，以及功能按钮
 *
 */
public class InputLayout extends LinearLayout implements View.OnClickListener {

    /**
     * addButton and sendButton share one spot: the text watcher shows exactly one of them,
     * depending on whether the field holds text.
     */
    private Button addButton, emoButton;                    // 切换到按钮界面和表情界面的按钮
    private TextView sendButton;                      // 发送消息按钮
    private EditText editText;                          // 文字输入框
    /**
     * panelContainer wraps both inner panels, so hiding it hides whichever inner panel was open
     * without resetting that panel's own visibility.
     */
    private LinearLayout panelContainer, emojiPanel, functionPanel; // 面板容器，表情面板，功能面板
    private GridView functionGrid;                      // 功能按钮列表
    private ViewPager emojiPager;                       // 表情列表
    private TextView pageTab1, pageTab2;                // 表情分页的两个标签
    /**
     * Receives sends and function taps; it is null until setOnInputLayoutEventListener is called,
     * and each callback site checks for null.
     */
    private InputLayoutListener listener;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Routes clicks by view id; initViews registers this listener on the add, emoji and send
     * buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            toggleFunctionPanel();
        } else if (id == R.id.btn_emo) {
            toggleEmojiPanel();
        } else if (id == R.id.btn_send) {
            sendMessage();
        } else if (id == R.id.et_msg) {
            hidePanel();
        }
    }

    /**
     * 初始化视图，并设置事件处理
     */
    private void initViews() {
        // Inflating with attachToRoot true adds the layout's views under this LinearLayout, so the
        // lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_input, this, true);
        //录入控件
        addButton = view.findViewById(R.id.btn_add);
        emoButton = view.findViewById(R.id.btn_emo);
        sendButton = view.findViewById(R.id.btn_send);
        panelContainer = view.findViewById(R.id.ll_container);
        functionPanel = view.findViewById(R.id.ll_function);
        functionGrid = view.findViewById(R.id.gv_function);

        addButton.setOnClickListener(this);
        emoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        editText = view.findViewById(R.id.et_msg);
        emojiPanel = view.findViewById(R.id.ll_emoj);
        emojiPager = view.findViewById(R.id.vp_emoj);
        pageTab1 = view.findViewById(R.id.tv_p1);
        pageTab2 = view.findViewById(R.id.tv_p2);

        // Touching the field closes any open panel; returning false lets the EditText still handle
        // the touch, so it keeps moving the cursor and taking focus.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePanel();
                return false;
            }
        });
        editText.addTextChangedListener(new InputTextWatcher());
        editText.requestFocus();

        // 表情面板内容
        new EmojiProvider();
        // The emoji list comes from the static getter; the EmojiProvider instance created just
        // above is not kept.
        List<EmojiBean> emojis = EmojiProvider.getEmojiList();
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(getContext(), emojis);
        adapter.setOnEmojiClickListener(new EmojiActionListener());
        emojiPager.setAdapter(adapter);
        // Keeps the two page tabs' enabled state in step with the visible emoji page.
        emojiPager.addOnPageChangeListener(new PageChangeListener());

        // 功能按钮
        FunctionProvider provider = new FunctionProvider();
        // Grid positions follow the order of getFunctionList, and that position is the index later
        // passed to onFunctionClick.
        List<FunctionBean> functions = provider.getFunctionList();
        FunctionAdapter adp = new FunctionAdapter(getContext(), functions);
        functionGrid.setAdapter(adp);

        // 功能按钮点击事件处理
        functionGrid.setOnItemClickListener(new FunctionClickListener());
    }

    /**
     * 隐藏按钮面板和表情面板
     */
    public void hidePanel() {
        // Only the container is hidden; emojiPanel and functionPanel keep their own visibility,
        // which is why the toggles test both levels.
        panelContainer.setVisibility(GONE);
    }

    public boolean isPanelVisible() {
        return panelContainer.getVisibility() == VISIBLE;
    }

    /**
     * Closes the panels and the keyboard together, leaving the bar with just the text field.
     */
    public void hideAllPanels(){
        hidePanel();
        hideSoftKeyboard();
    }

    /**
     * 切换功能按钮面板显示
     */
    private void toggleFunctionPanel() {
        // The emoji panel is hidden first so the two inner panels are never shown together. The
        // function panel counts as open only when both the container and functionPanel are
        // visible: with the emoji panel open, a tap on add fails that test and shows the grid in
        // the already visible container, and a second tap passes it, closing both and raising the
        // keyboard.
        showEditText();
        emojiPanel.setVisibility(GONE);
        if (panelContainer.getVisibility() == View.VISIBLE && functionPanel.getVisibility() == View.VISIBLE) {
            functionPanel.setVisibility(GONE);
            panelContainer.setVisibility(View.GONE);
            showSoftKeyboard(editText);
        } else {
            hideSoftKeyboard();
            // The panel appears 100 ms after the keyboard hide is requested rather than in the
            // same pass, and focus goes back to the field so typing continues there.
            panelContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panelContainer.setVisibility(View.VISIBLE);
                    functionPanel.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                }
            }, 100);
        }
    }

    /**
     * 切换表情面板显示
     */
    private void toggleEmojiPanel() {
        // Mirrors toggleFunctionPanel with the two panels swapped; hiding functionPanel first
        // means a tap on emoji while the grid is open switches panels instead of closing the
        // container.
        showEditText();
        functionPanel.setVisibility(GONE);
        if (panelContainer.getVisibility() == View.VISIBLE && emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(GONE);
            panelContainer.setVisibility(View.GONE);
            showSoftKeyboard(editText);
        } else {
            hideSoftKeyboard();
            panelContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panelContainer.setVisibility(View.VISIBLE);
                    emojiPanel.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                }
            }, 100);
        }
    }

    /**
     * 发送文字消息
     */
    private void sendMessage() {
        // The listener sees the text before it is cleared. The field is emptied whether or not a
        // listener is set, which makes the text watcher swap the send button back to add.
        if (listener != null) {
            listener.onSendTextMsg(editText.getText());
        }
        editText.setText("");
    }

    /**
     * 显示输入法
     */
    public void showSoftKeyboard(View view) {
        // The view is made focusable and given focus first because the input method manager opens
        // the keyboard only for a view that holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyboard() {
        // The cast requires the widget to be inflated with an Activity context. The keyboard is
        // closed through the window of the currently focused view, so nothing happens when no view
        // has focus or that view has no window token.
        Activity activity = (Activity) getContext();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示文字输入框
     */
    private void showEditText() {
        editText.setVisibility(VISIBLE);
    }

    /**
     * 关联设置的{@link InputLayoutListener InputLayoutListener}
     *
     * @param listener 事件监听器作为参数
     */
    public void setOnInputLayoutEventListener(InputLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * 输入框的内容变化监听类，通过内容的有无控制发送按钮显示
     */
    private class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable edit) {
            // Reads the field itself rather than the passed Editable; for example, typing "a"
            // shows send and hides add, and deleting back to "" reverses it.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                sendButton.setVisibility(VISIBLE);
                addButton.setVisibility(GONE);
            } else {
                sendButton.setVisibility(GONE);
                addButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 表情翻页标签变化监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pageIndex) {
            // Only two tabs exist: page 0 enables the first, and any other index enables the
            // second.
            if (pageIndex == 0) {
                pageTab1.setEnabled(true);
                pageTab2.setEnabled(false);
            } else {
                pageTab1.setEnabled(false);
                pageTab2.setEnabled(true);
            }
        }
    }

    /**
     * 表情执行过程回调
     */
    private class EmojiActionListener implements EmojiPagerAdapter.OnEmojiClickListener {
        @Override
        public void onEmojiClick(View view, int index, String code) {
            // The emoji code is inserted at the selection start, so with a range selected it goes
            // in front of the range and nothing is replaced.
            int cursor = editText.getSelectionStart();
            editText.getText().insert(cursor, code);
        }

        @Override
        public void onDeleteClick() {
            // Does nothing on an empty field; otherwise a single key-down event for the delete key
            // is sent to the field, which removes text as the soft keyboard's backspace would.
            if (!TextUtils.isEmpty(editText.getText())) {
                // 模拟软键盘的删除键
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                editText.dispatchKeyEvent(event);
            }
        }
    }

    /**
     * 功能按钮点击事件
     */
    private class FunctionClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Forwards only the grid position, so receivers map it to a function by the order in
            // which FunctionProvider builds its list.
            if (listener != null) {
                listener.onFunctionClick(position);
            }
        }
    }

    /**
     * 输入框事件监听回调
     */
    public interface InputLayoutListener {
        /**
         * 功能按钮被点击，对应具体情况的监听器
         *
         * @param index 功能按钮在列表中的索引位置
         */
        void onFunctionClick(int index);

        /**
         * 文字消息发送事件
         *
         * @param text 文字消息内容
         */
        void onSendTextMsg(Editable text);
    }

}
