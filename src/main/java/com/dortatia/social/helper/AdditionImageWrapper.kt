package com.dortatia.social.helper

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common_ui.ImageGridWrapper

/** Picture grid of a form holding the chosen pictures' paths. */
class AdditionImageWrapper(context: Context, recyclerView: RecyclerView) : ImageGridWrapper<String>(context, recyclerView) {

    /** Screens name the add tap either onAddClick or onAddImage; both are called. */
    interface ImageWrapperListener {
        fun onAddClick() {}

        fun onAddImage() {}

        fun onImageClick(index: Int)
    }

    fun setListener(listener: ImageWrapperListener) = setActions({ listener.onAddClick(); listener.onAddImage() }, listener::onImageClick)
}
