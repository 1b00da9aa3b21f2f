/*
 * Bottom XPopup dialog for entering a six-digit pay password on an on-screen keypad. onCreate
 * shows numberText, loads eleven keys into the Keyboard, and routes key presses into the
 * PayEditText. The listener receives the text when it reaches six characters. Views come through
 * findCachedView, which caches findViewById hits per id.
 */
package com.dortatia.common_ui.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.common_ui.R
import java.util.LinkedHashMap

class InputPayPwdDialog(
    context: Context,
    private val listener: OnPasswordCompleteListener,
    private val numberText: String?
) : BottomPopupView(context) {

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_pay_pwd
    }

    override fun onCreate() {
        super.onCreate()

        //设置密码键盘
        val keys = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0")
        (findCachedView(R.id.tv_num) as TextView).text=numberText
        (findCachedView(R.id.KeyboardView_pay) as Keyboard).setKeyboardKeys(keys)
        (findCachedView(R.id.KeyboardView_pay) as Keyboard).setOnClickKeyboardListener { pos, value ->
            if (!(pos == 9 || pos >= 11)) {
                (findCachedView(R.id.payedit) as PayEditText).addDigit(value)
                // Position 9 holds the "<<" key and deletes the last digit; the other key
                // positions append their value. After each appended digit, the text goes to the
                // listener when it is exactly six characters long.
                if ((findCachedView(R.id.payedit) as PayEditText).text.length == 6) {
                    listener.onComplete((findCachedView(R.id.payedit) as PayEditText).text)
                }
            } else if (pos == 9) {
                (findCachedView(R.id.payedit) as PayEditText).deleteLast()
            }
        }

        val closeView = findCachedView(R.id.iv_close) as ImageView
        ViewClickUtils.setClickListener(closeView) {
            dismiss()
        }
    }

    //查找 View 并缓存
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Declared as a fun interface so a caller can pass a lambda that receives the entered
     * password.
     */
    fun interface OnPasswordCompleteListener {
        fun onComplete(password: String)
    }

}
