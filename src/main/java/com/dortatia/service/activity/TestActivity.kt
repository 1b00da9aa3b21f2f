/*
 * A screen with one button that opens a Matisse picker for a single JPEG, MP4 or AVI item, with
 * camera capture, and requests the result under code 201. The capture FileProvider authority is
 * built at tap time from the app's own manifest meta-data.
 */
package com.dortatia.service.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.dortatia.common.tools.click
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.service.AppResources
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

class TestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layouts.tttt)
        // 128 is PackageManager.GET_META_DATA, so metaData is filled and read for
        // "application_id", which is suffixed with ".fileProvider" for the capture authority. The
        // GifSizeFilter size limit is 5 * 1024 * 1024 = 5,242,880. maxSelectable(1) limits the
        // pick to one item, and showSingleMediaType(false) lets images and videos appear together.
        findViewById<View>(AppResources.Ids.bbb).click {
            // Opens the media picker with request code 201
            Matisse.from(this)
                .choose(
                    MimeType.of(MimeType.JPEG, MimeType.MP4, MimeType.AVI),
                    false
                )
                .countable(true)
                .capture(true).captureStrategy(
                    CaptureStrategy(true,
                        "${this.packageManager.getApplicationInfo(this.packageName, 128).metaData.get("application_id")}.fileProvider", "image")
                )
                .addFilter(
                    GifSizeFilter(
                        320, 320,
                        5 * 1024 * 1024
                    )
                )
                .gridExpectedSize(
                    resources.getDimensionPixelSize(AppResources.Dimens.grid_expected_size)
                )
                .restrictOrientation(1)
                .thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine())
                .setOnSelectedListener { uriList, pathList -> }
                .showSingleMediaType(false)
                .originalEnable(true)
                .maxSelectable(1)
                .setOnCheckedListener { isChecked -> }
                .forResult(201)
        }
    }
}
