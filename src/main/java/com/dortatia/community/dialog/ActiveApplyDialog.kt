/*
 * Centered popup form that collects a name, a sex choice, a participant count and a phone number,
 * then hands them to the OnApplyListener given at construction. The two sex rows act as a radio
 * pair: each tap sets the checkboxes cb and cb2 by hand and records the choice in sex. On submit,
 * the fields are checked in a fixed order and the first missing one stops the submit with a
 * message. Only a complete form reaches onSubmit, after which the dialog closes, and every dismiss
 * also hides the soft keyboard.
 */
package com.dortatia.community.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dortatia.common.tools.click
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.dortatia.common.tools.showMessage
import com.dortatia.community.AppResources

class ActiveApplyDialog(context: Context, private val listener: OnApplyListener) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return AppResources.Layout2.dialog_active_apply
    }

    // 0 = male, 1 = female, -1 = not chosen yet
    private var sex = -1

    override fun onCreate() {
        super.onCreate()
        // A tap on a row, not on a box, drives both checkboxes, so exactly one is checked after
        // any tap.
        findViewById<LinearLayout>(AppResources.Id.sex_women).click {
            findViewById<CheckBox>(AppResources.Id.cb).isChecked = false
            findViewById<CheckBox>(AppResources.Id.cb2).isChecked = true
            sex = 1
        }
        findViewById<LinearLayout>(AppResources.Id.sex_man).click {
            findViewById<CheckBox>(AppResources.Id.cb).isChecked = true
            findViewById<CheckBox>(AppResources.Id.cb2).isChecked = false
            sex = 0
        }
        // Inputs are trimmed, so a field holding only spaces counts as empty. num stays text and
        // is never parsed or checked to be a number.
        findViewById<TextView>(AppResources.Id.tv_submit).click {
            val name = findViewById<EditText>(AppResources.Id.et_name).text.toString().trim()
            val num = findViewById<EditText>(AppResources.Id.et_num).text.toString().trim()
            val phone = findViewById<EditText>(AppResources.Id.et_phone).text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                showMessage(this@ActiveApplyDialog, "请输入姓名", 1)
                return@click
            }
            if (sex == -1) {
                showMessage(this@ActiveApplyDialog, "请选择性别", 1)
                return@click
            }
            if (TextUtils.isEmpty(num)) {
                showMessage(this@ActiveApplyDialog, "请输入参与人数", 1)
                return@click
            }
            if (TextUtils.isEmpty(phone)) {
                showMessage(this@ActiveApplyDialog, "请输入电话", 1)
                return@click
            }
            // The listener runs before dismiss, so the caller gets the values while the popup is
            // still showing.
            listener.onSubmit(name, sex, num, phone)
            dismiss()
        }
        findViewById<ImageView>(AppResources.Id.iv_close).click {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after the parent dismiss on every path that calls this method, whether submit
        // or the close icon.
        KeyboardUtils.hideSoftInput(this)
    }

    interface OnApplyListener {
        fun onSubmit(name: String, sex: Int, num: String, phone: String)
    }

}
