/*
 * Binds a list of images to a 3-column grid on the RecyclerView passed in, and reports taps
 * through actions that a subclass sets with setActions. Each change of the images, the limit or
 * the add icon re-notifies the whole adapter. The adapter reads imageList and maxCount live, so
 * the grid shows the values set last.
 */
package com.dortatia.common_ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Picture grid of a form on the given RecyclerView: the chosen pictures (files or paths), then an add tile while
 * fewer than maxCount are chosen. Taps on a picture report its index, a tap on the add tile reports adding.
 */
open class ImageGridWrapper<T>(private val context: Context, recyclerView: RecyclerView) {

    var imageList: List<T> = emptyList()
        private set

    var maxCount = 9
        private set

    val mask: Int get() = remainingCount()

    val selectedItems: Int get() = remainingCount()

    private var addImageRes = R.drawable.icon_addition_picture
    private var onAdd: () -> Unit = {}
    private var onImage: (Int) -> Unit = {}
    private val layoutManager = GridLayoutManager(context, 3)
    private val adapter = Adapter()

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    protected fun setActions(onAdd: () -> Unit, onImage: (Int) -> Unit) {
        this.onAdd = onAdd
        this.onImage = onImage
    }

    fun setAddImageRes(resId: Int) {
        addImageRes = resId
        adapter.notifyDataSetChanged()
    }

    fun setIcPlusImage(resId: Int) = setAddImageRes(resId)

    fun setSpanCount(count: Int) {
        layoutManager.spanCount = count
    }

    fun setMaxCount(count: Int) {
        maxCount = count
        adapter.notifyDataSetChanged()
    }

    fun setCountLimit(count: Int) = setMaxCount(count)

    /**
     * This is negative when more images were set than maxCount: 11 images against 9 gives -2.
     */
    fun remainingCount(): Int = maxCount - imageList.size

    fun setImages(list: List<T>) {
        // The list is copied, so later changes to the caller's list do not reach the grid until it
        // is set again.
        imageList = ArrayList(list)
        adapter.notifyDataSetChanged()
    }

    fun setData(list: List<T>) = setImages(list)

    fun setImageList(list: ArrayList<T>) = setImages(list)

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // One slot is added for the add tile while below the limit: 3 images out of 9 give 4
        // items, and 9 out of 9 give 9 items with no tile.
        override fun getItemCount() = imageList.size + if (imageList.size < maxCount) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Tiles are a fixed 90 dp high, but the 4 px margins are raw pixels.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (90 * resources.displayMetrics.density).toInt())
                    .apply { setMargins(4, 4, 4, 4) }
            }
            return object : RecyclerView.ViewHolder(image) {}.also { holder ->
                image.setOnClickListener {
                    // The position is read at tap time, so a recycled holder reports its current
                    // slot. Slots past the images are the add tile.
                    val position = holder.layoutPosition
                    if (position < imageList.size) onImage(position) else onAdd()
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            if (position < imageList.size) {
                Glide.with(context).load(imageList[position]).into(image)
            } else {
                // Clearing first stops a load still pending from the holder's earlier image from
                // replacing the add icon.
                Glide.with(context).clear(image)
                image.setImageResource(addImageRes)
            }
        }
    }
}
