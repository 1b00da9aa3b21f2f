package com.dortatia.common.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import top.zibin.luban.Luban
import java.io.File
import kotlin.concurrent.thread

/**
 * Compresses the picked images off the main thread: images under 100 KB stay as they are, and
 * compressed copies go to targetDir. The files reach onDone on the main thread, in the order of
 * paths. If compression fails, onFailed runs there instead.
 */
fun compressImages(context: Context, paths: List<String>, targetDir: String?, onFailed: () -> Unit = {}, onDone: (List<File>) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    thread {
        val files = try {
            Luban.with(context).load(paths).ignoreBy(100).setTargetDir(targetDir).get()
        } catch (e: Exception) {
            main.post(onFailed)
            return@thread
        }
        main.post { onDone(files) }
    }
}
