/*
 * An image grid of files whose add-tile taps and image taps go to one listener.
 */
package com.dortatia.common_ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Picture grid of a form holding the chosen files. */
class AdditionImageWrapper(context: Context, recyclerView: RecyclerView) : ImageGridWrapper<File>(context, recyclerView) {

    interface ImageActionListener {
        fun onImageClick(position: Int)

        fun onAddClick()
    }

    /**
     * Calling this again replaces both actions. The image tap passes the index of the tapped
     * image.
     */
    fun setOnImageActionListener(listener: ImageActionListener) = setActions(listener::onAddClick, listener::onImageClick)
}
