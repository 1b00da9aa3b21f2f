/*
 * Handles the choice made in the photo-source dialog on the help-post screen. Option 1 opens the
 * activity's own image picker. Option 2 opens the photo album page through the SocialApi router.
 * When that page returns result code 300, the paths it sends back are appended to the images
 * already shown.
 */
package com.dortatia.social.activity

import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.xiaojinzi.component.impl.RxRouter
import java.util.ArrayList

class AlbumSourceListener(val activity: CreateHelpActivity) : SelectPhotoAlbumDialog.OnAlbumSelectListener {

    override fun onOptionSelected(index: Int) {
        if (index == 1) {
            activity.goToSelectImage()
        }
        else if (index == 2) {
            val route = SocialApi::class.java
            RxRouter.withApi(route)
                .goToPhotoAlbum(activity.activity, activity.imageWrapper.maxCount, 1, 1)
                ?.subscribe { res, _ ->
                    if (res?.resultCode == 300) {
                        // The new paths go after the current ones, so earlier picks are kept. If
                        // the "list" extra is missing, `arrayList` stays null and the images are
                        // left unchanged.
                        val l = res.intentCheckAndGet().getStringArrayListExtra("list")
                        l?.let { Logger.instance.d(it) }
                        val data = res.data
                        data?.let { Logger.instance.d(it) }
                        val arrayList = l?.let {
                            val temp = ArrayList<String>()
                            temp.addAll(activity.imageWrapper.imageList)
                            temp.addAll(it)
                            temp
                        }
                        arrayList?.let{
                            activity.imageWrapper.setImages(it)
                        }
                    }
                }
        }
    }
}
