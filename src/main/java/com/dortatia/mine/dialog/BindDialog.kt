/*
 * Shows a centered popup that displays a phone number and relays taps to a listener. The close
 * icon dismisses the popup. The text_code button and btn_submit both call the same onBindAction,
 * passing the tapped view, so the listener must use that view to tell the two apart. Neither
 * button dismisses the popup itself.
 */
package com.dortatia.mine.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dortatia.mine.R

class BindDialog(context: Context) : CenterPopupView(context) {
    var mListener: OnBindListener? = null
    var mPhone: String? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        com.dortatia.common.tools.ViewClickUtils.click(ivClose) { dismiss() }
        val tvPhone = findViewById<TextView>(R.id.tv_phone)
        // mPhone is read only once, here, so it must be set before the popup is created; setting
        // it later does not update tv_phone.
        tvPhone.text = mPhone
        val tvCode = findViewById<Button>(R.id.text_code)
        com.dortatia.common.tools.ViewClickUtils.click(tvCode) {
            if (mListener != null) {
                mListener!!.onBindAction(it!!, mPhone)
            }
        }
        val btnYes = findViewById<Button>(R.id.btn_submit)
        com.dortatia.common.tools.ViewClickUtils.click(btnYes) {
            if (mListener != null) {
                mListener!!.onBindAction(it!!, mPhone)
            }
        }
    }

    /**
     * Reads the current label of the text_code button, with surrounding whitespace trimmed.
     */
    val code: String
        get() = findViewById<Button>(R.id.text_code).text.toString().trim()

    fun setOnBindDialogListener(listener: OnBindListener) {
        mListener = listener
    }
    interface OnBindListener {
        fun onBindAction(view: View, phone: String?)
    }
}
