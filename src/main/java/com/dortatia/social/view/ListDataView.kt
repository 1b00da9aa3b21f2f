package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PhotoAlbumEntity

/**
 * The photo album list is null when the request fails.
 */
interface ListDataView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getDataResult(
        success: Boolean,
        data:MutableList<PhotoAlbumEntity>?, message: String
    )
}
