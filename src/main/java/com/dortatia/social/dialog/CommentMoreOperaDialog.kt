/*
 * Bottom popup built on the XPopup BottomPopupView. The base class inflates the layout id returned
 * by getImplLayoutId, and onCreate runs after that, so it can look up the three option rows and
 * the cancel row and bind click handlers to them through ViewClickUtils.
 */
package com.dortatia.social.dialog

import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.social.SocialResources

class CommentMoreOperaDialog protected constructor() : BottomPopupView(null){
    override fun getImplLayoutId(): Int {
        return SocialResources.Layout2.dialog_comment_more_opera
    }

    override fun onCreate() {
        super.onCreate()

        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_1)) {

        }
        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_2)) {

        }
        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_3)) {

        }
       ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_cancel)) {

        }
    }
}
