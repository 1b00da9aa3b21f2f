package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PhotoAlbumEntity

/**
 * message may be null; the photo album list may not.
 */
interface ListDataView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getDataResult(
        success: Boolean,
        data:MutableList<PhotoAlbumEntity>, message: String?
    )
}
