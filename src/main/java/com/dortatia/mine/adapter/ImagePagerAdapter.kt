package com.dortatia.mine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.dortatia.common.tools.loadUrlDefault

/**
 * Pager of the given image paths or URLs, one ImageView a page. The list is the caller's own, so removing from it and
 * calling notifyDataSetChanged() drops that page.
 */
class ImagePagerAdapter(private val context: Context, private val images: List<String>?) : PagerAdapter() {

    override fun getCount(): Int = images?.size ?: 0

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        context.loadUrlDefault(imageView, images!![position])
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

    // Pages are rebuilt after a removal, so a deleted image does not linger at its old position.
    override fun getItemPosition(o: Any): Int = POSITION_NONE
}
