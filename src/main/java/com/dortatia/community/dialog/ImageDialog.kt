/*
 * Shows a centered popup for a PopWinEntity, displaying its picture either as an animation in lv
 * or as a cropped image in iv, with only one of the two made visible. Tapping whichever view shows
 * the picture hands the entity's click fields to ActionRouter.route and then closes the popup,
 * while iv_close only closes it. On dismiss, the animation is cancelled if lv was the view in use.
 */
package com.dortatia.community.dialog

import android.content.Context
import android.view.View
import com.dortatia.common.tools.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import com.dortatia.common.ActionRouter
import com.dortatia.common.tools.loadUrlCropped
import com.dortatia.community.R
import com.dortatia.community.module.PopWinEntity
import kotlinx.android.synthetic.main.dialog_image.view.*

class ImageDialog(
  context: Context,
  private val popWinEntity: PopWinEntity?
) : CenterPopupView(context) {

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_image
  }

  override fun onCreate() {
    super.onCreate()
    // With a null entity neither view's visibility is set here, so the layout defaults apply, and
    // a tap still routes with all-null fields.
    if(popWinEntity != null) {
      // A ".json" picture is a Lottie animation, anything else a plain image
      if(popWinEntity.picUrl.contains(".json")) {
        this.iv.visibility = View.GONE
        this.lv.setAnimationFromUrl(popWinEntity.picUrl)
        this.lv.playAnimation()
        this.lv.visibility = View.VISIBLE
      } else {
        this.iv.visibility = View.VISIBLE
        this.lv.visibility = View.GONE
        loadUrlCropped(context, this.iv, popWinEntity.picUrl)
      }
    }

    this.iv_close.setOnClick {
      this.dismiss()
    }
    this.iv.setOnClick {
      // This argument list is repeated in the lv handler below, so any change to routing must be
      // made in both places.
      ActionRouter.route(
        this.popWinEntity?.clickBehavior,
        this.popWinEntity?.clickBehaviorXId,
        this.popWinEntity?.clickBehaviorXUrl,
        this.popWinEntity?.clickBehaviorUrl,
        this.popWinEntity?.clickBehaviorPage,
        this.popWinEntity?.name,
        this.popWinEntity?.clickBehaviorAddress,
        this.popWinEntity?.cnId,
        this.context,
        4
      )
      this.dismiss()
    }
    this.lv.setOnClick {
      ActionRouter.route(
        this.popWinEntity?.clickBehavior,
        this.popWinEntity?.clickBehaviorXId,
        this.popWinEntity?.clickBehaviorXUrl,
        this.popWinEntity?.clickBehaviorUrl,
        this.popWinEntity?.clickBehaviorPage,
        this.popWinEntity?.name,
        this.popWinEntity?.clickBehaviorAddress,
        this.popWinEntity?.cnId,
        this.context,
        4
      )
      this.dismiss()
    }
  }

  override fun onDismiss() {
    super.onDismiss()
    // lv is visible only when the picture URL contained ".json", so plain images skip the cancel.
    if(this.lv.visibility == View.VISIBLE) {
      this.lv.cancelAnimation()
    }
  }

}
