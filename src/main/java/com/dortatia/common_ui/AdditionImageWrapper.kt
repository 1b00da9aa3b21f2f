package com.dortatia.common_ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.loadFile
import com.dortatia.common.tools.loadResource
import java.io.File

/**
 * A grid of picked image files on the given RecyclerView, ending with an "add" cell while fewer than maxCount are
 * picked. Taps are reported to the listener (an image tap opens the caller's viewer, where images are removed).
 */
class AdditionImageWrapper(private val context: Context, private val recyclerView: RecyclerView) {

    interface ImageActionListener {
        fun onImageClick(position: Int) {}
        fun onAddClick() {}
        fun onDeleteClick(position: Int) {}
    }

    interface ImageWrapperListener : ImageActionListener {
        fun onAddImage() {}
    }

    var imageList: List<File> = emptyList()
        private set
    var maxCount = 9
        private set
    private var addImageRes = 0
    private var spanCount = 4
    private var listener: ImageActionListener? = null

    /** How many more images may be added. */
    val mask: Int get() = remainingCount()
    val selectedItems: Int get() = remainingCount()

    init {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.adapter = Adapter()
    }

    fun remainingCount() = (maxCount - imageList.size).coerceAtLeast(0)

    fun setAddImageRes(res: Int) = apply { addImageRes = res; refresh() }
    fun setIcPlusImage(res: Int) = setAddImageRes(res)
    fun setMaxCount(count: Int) = apply { maxCount = count; refresh() }
    fun setCountLimit(count: Int) = setMaxCount(count)
    fun setSpanCount(count: Int) = apply {
        spanCount = count
        recyclerView.layoutManager = GridLayoutManager(context, count)
    }

    fun setImages(list: List<File>?) {
        imageList = list.orEmpty().take(maxCount)
        refresh()
    }

    fun setData(list: List<File>?) = setImages(list)
    fun setImageList(list: ArrayList<File>?) = setImages(list)

    fun setOnImageActionListener(l: ImageActionListener?) { listener = l }
    fun setImageActionListener(l: ImageActionListener?) { listener = l }
    fun setListener(l: ImageWrapperListener?) { listener = l }

    private fun refresh() = recyclerView.adapter?.notifyDataSetChanged()

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = imageList.size + if (imageList.size < maxCount) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_addition_image, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_img)
            if (position == imageList.size) {
                context.loadResource(image, addImageRes)
                holder.itemView.setOnClickListener {
                    listener?.onAddClick()
                    (listener as? ImageWrapperListener)?.onAddImage()
                }
                return
            }
            context.loadFile(image, imageList[position])
            holder.itemView.setOnClickListener {
                listener?.onImageClick(holder.adapterPosition)
                listener?.onDeleteClick(holder.adapterPosition)
            }
        }
    }
}
