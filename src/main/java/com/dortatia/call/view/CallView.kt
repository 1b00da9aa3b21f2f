package com.dortatia.call.view

import com.dortatia.common.base.LoadingView2

/**
 * 呼叫的view
 */
interface CallView : LoadingView2
