/*
 * upResult hands back the uploaded File; getUrlResult reports success with a nullable message.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import java.io.File

interface UploadView : LoadingView2 {
    fun upResult(success: Boolean, file: File)
    fun getUrlResult(success: Boolean,msg:String?)
}
