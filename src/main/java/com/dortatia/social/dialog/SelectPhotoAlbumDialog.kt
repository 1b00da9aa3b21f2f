/*
 * Bottom popup with two choices: it reports option 1 or 2 to the listener and then dismisses
 * itself, while cancel dismisses it without calling the listener.
 */
package com.dortatia.social.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.social.R
import kotlinx.android.synthetic.main.dialog_select_photo_album.view.*

@SuppressLint("ViewConstructor")
class SelectPhotoAlbumDialog(
    context: Context,
    private val lis: OnAlbumSelectListener
) : BottomPopupView(context) {

    interface OnAlbumSelectListener {
        /**
         * option 1: 第一项;2: 第二项;
         */
        fun onOptionSelected(option: Int)
    }

    override fun onCreate() {
        super.onCreate()

        // The listener is called before dismiss, within the same click.
        ViewClickUtils.setOnClick(tv_1) {
            lis.onOptionSelected(1)
            dismiss()
        }

        ViewClickUtils.setOnClick(tv_2) {
            lis.onOptionSelected(2)
            dismiss()
        }

        ViewClickUtils.setOnClick(tv_cancel) {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_photo_album
    }
}
