/*
 * Binds album photos to image cells whose CheckBox mirrors item.check and is reset on every bind,
 * so recycled cells match their item. LoadMoreModule turns on the library's load-more paging for
 * this adapter.
 */
package com.dortatia.social.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.R
import com.dortatia.social.entity.PhotoAlbumEntity

class PhotoAlbumAdapter : BaseQuickAdapter<PhotoAlbumEntity, BaseViewHolder>(R.layout.item_photo_album),LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: PhotoAlbumEntity) {
        context.loadUrlDefault(helper.itemView.findViewById(R.id.iv), item.url)
        helper.itemView.findViewById<CheckBox>(R.id.cb).isChecked = item.check
    }
}
