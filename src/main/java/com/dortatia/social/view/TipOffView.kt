package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2

interface TipOffView : LoadingView2 {
    fun tipOffPostResult(success: Boolean, message: String)
}
