/*
 * Runs at application start as an IApplicationLifecycle: it initialises SocialCaller and installs
 * an image loader for NineGridView. Every grid image is drawn through loadUrlDefault.
 */
package com.dortatia.social

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.lzy.ninegrid.NineGridView
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.api.SocialCaller
import com.xiaojinzi.component.application.IApplicationLifecycle

class SocialApplication :IApplicationLifecycle{
    
    override fun onCreate(app: Application) {
        SocialCaller.init()
        NineGridView.setImageLoader(NineGridImageLoader()) 
    }

    override fun onDestroy() {
        
    }

    /**
     * getCacheImage returns null for every url, so the loader never offers a cached bitmap.
     */
    class NineGridImageLoader :NineGridView.ImageLoader{
        override fun getCacheImage(url: String): Bitmap? {
            return null
        }

        override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
            context.loadUrlDefault(imageView,url)
        }
    }
}
