/*
 * Each function here starts one Glide request that loads a URL, file, resource id or bitmap into
 * an ImageView; the functions differ only in the transformation (circle crop, rounded corners, fit
 * center or none) and the placeholder (head icon, portrait image or the page background colour).
 * Every request begins with Glide.with on the receiving Context, so the load is tied to that
 * Context's lifecycle. The context-first functions at the end only forward to the matching
 * extension. Their @JvmName values are needed because an extension on Context compiles to a static
 * method whose first parameter is the Context, the same JVM signature the plain form would get.
 */
@file:JvmName("ImageLoaderKt")

package com.dortatia.common.tools

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dortatia.common.R
import java.io.File

/**
 * 图片加载统一封装。
 */
fun Context.loadAvatar(imageView: ImageView, url: String) {
    // Same request as loadHeadIcon (circle crop, icon_head while loading), but here url is
    // non-null, so a null from Java fails Kotlin's parameter check before Glide is reached.
    Glide.with(this).load(url).apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.icon_head).into(imageView)
}

/**
 * Circle crop with no placeholder, so nothing is set on the view while the file decodes.
 */
fun Context.loadFile(imageView: ImageView, file: File?) {
    Glide.with(this).load(file).apply(RequestOptions().circleCrop()).into(imageView)
}

// 本地文件 → zhihu_page_bg
fun Context.loadFileWithPlaceholder(imageView: ImageView, file: File?) {
    // The background colour fills the view until the file is decoded; the image keeps its shape
    // because no transformation is applied.
    Glide.with(this).load(file).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// URL → zhihu_page_bg
fun Context.loadUrlWithPlaceholder(imageView: ImageView, url: String?) {
    Glide.with(this).load(url).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// URL → zhihu_page_bg（同 loadUrlWithPlaceholder）
fun Context.loadUrlWithBackground(imageView: ImageView, url: String?) {
    Glide.with(this).load(url).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// 本地资源 ID → zhihu_page_bg
fun Context.loadResource(imageView: ImageView, resId: Int?) {
    // resId is a nullable Int, so the id is passed to Glide as a boxed Integer model rather than
    // through the plain int overload.
    Glide.with(this).load(resId).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// URL + 圆角 10 → zhihu_page_bg
fun Context.loadRoundedUrl(imageView: ImageView, url: String?) {
    // Glide's RoundedCorners takes its radius in pixels, so 10 looks smaller on denser screens.
    // Because a transformation is set, Glide does not add the crop it would otherwise choose from
    // the ImageView's scaleType.
    Glide.with(this).load(url)
        .apply(RequestOptions().transform(RoundedCorners(10)))
        .placeholder(R.color.zhihu_page_bg).into(imageView)
}

/**
 * Without this name the function would clash on the JVM with the Context.loadRoundedUrl extension
 * above, which has the same static signature.
 */
@JvmName("loadRoundedUrlIn")
fun loadRoundedUrl(context: Context, imageView: ImageView, url: String?) = context.loadRoundedUrl(imageView, url)

// URL → zhihu_page_bg
fun Context.loadUrlCropped(imageView: ImageView, url: String) {
    // fitCenter scales the whole image to fit inside the view, keeping its aspect ratio, so
    // nothing is cut off despite the function's name.
    Glide.with(this).load(url).apply(RequestOptions().fitCenter())
        .placeholder(R.color.zhihu_page_bg).into(imageView)
}

// URL → 无变换 + zhihu_page_bg
fun Context.loadUrlPlain(imageView: ImageView, url: String) {
    // Same request as loadUrlWithPlaceholder and loadUrlDefault, except that url must not be null.
    Glide.with(this).load(url).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// URL → icon_head
fun Context.loadHeadIcon(imageView: ImageView, url: String?) {
    // Circle crop with icon_head shown while the URL loads; unlike loadAvatar, url may be null.
    Glide.with(this).load(url).apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.icon_head).into(imageView)
}

// 本地资源 ID → icon_head
fun Context.loadHeadResource(imageView: ImageView, resId: Int?) {
    Glide.with(this).load(resId).apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.icon_head).into(imageView)
}

// URL → zhihu_page_bg（同 loadUrlPlain）
fun Context.loadUrlDefault(imageView: ImageView, url: String?) {
    Glide.with(this).load(url).placeholder(R.color.zhihu_page_bg).into(imageView)
}

// Bitmap → img_portrait
fun Context.loadBitmap(imageView: ImageView, bitmap: Bitmap?) {
    // A Bitmap already in memory still goes through Glide, so it gets the same circle crop as file
    // avatars, with img_portrait shown until the request completes.
    Glide.with(this).load(bitmap).apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.img_portrait).into(imageView)
}

// 本地文件 → img_portrait
fun Context.loadFilePortrait(imageView: ImageView, file: File?) {
    Glide.with(this).load(file).apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.img_portrait).into(imageView)
}

// 本地文件 → 8 圆角（无占位/错误图）
fun Context.loadRoundedFile(imageView: ImageView, file: File?) {
    // Corner radius 8 is in pixels, and no placeholder is set.
    Glide.with(this).load(file).apply(RequestOptions().transform(RoundedCorners(8))).into(imageView)
}

/** Call forms with the context as first argument, as most screens write them. */
@JvmName("loadUrlWithBackgroundIn")
fun loadUrlWithBackground(context: Context, imageView: ImageView, url: String?) = context.loadUrlWithBackground(imageView, url)

@JvmName("loadFileWithPlaceholderIn")
fun loadFileWithPlaceholder(context: Context, imageView: ImageView, file: File?) = context.loadFileWithPlaceholder(imageView, file)

@JvmName("loadUrlCroppedIn")
fun loadUrlCropped(context: Context, imageView: ImageView, url: String) = context.loadUrlCropped(imageView, url)

@JvmName("loadUrlWithPlaceholderIn")
fun loadUrlWithPlaceholder(context: Context, imageView: ImageView, url: String?) = context.loadUrlWithPlaceholder(imageView, url)

@JvmName("loadHeadIconIn")
fun loadHeadIcon(context: Context, imageView: ImageView, url: String?) = context.loadHeadIcon(imageView, url)

@JvmName("loadFileIn")
fun loadFile(context: Context, imageView: ImageView, file: File?) = context.loadFile(imageView, file)

@JvmName("loadHeadResourceIn")
fun loadHeadResource(context: Context, imageView: ImageView, resId: Int?) = context.loadHeadResource(imageView, resId)

@JvmName("loadFilePortraitIn")
fun loadFilePortrait(context: Context, imageView: ImageView, file: File?) = context.loadFilePortrait(imageView, file)

@JvmName("loadBitmapIn")
fun loadBitmap(context: Context, imageView: ImageView, bitmap: Bitmap?) = context.loadBitmap(imageView, bitmap)

@JvmName("loadRoundedFileIn")
fun loadRoundedFile(context: Context, imageView: ImageView, file: File?) = context.loadRoundedFile(imageView, file)

@JvmName("loadUrlDefaultIn")
fun loadUrlDefault(context: Context, imageView: ImageView, url: String?) = context.loadUrlDefault(imageView, url)

/**
 * url stays non-null here, so Java callers must not pass null, just as with the loadAvatar
 * extension.
 */
@JvmName("loadAvatarIn")
fun loadAvatar(context: Context, imageView: ImageView, url: String) = context.loadAvatar(imageView, url)
