/*
 * Call screen built from activity_call whose decline button closes the activity, with a TopBar as
 * the status-bar wrapper.
 */
package com.dortatia.call.activity

import android.widget.ImageView

import com.dortatia.common.tools.setOnClick
import com.dortatia.call.R
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar

class CallActivity : BaseActivity(){

    override fun getLayoutId() = R.layout.activity_call

    override fun statusWarpView() = findViewById<TopBar>(R.id.top_bar)

    override fun onLoadRetry() {
    }

    override fun initView() {

        findViewById<ImageView>(R.id.accept).setOnClick {
        }


        findViewById<ImageView>(R.id.decline).setOnClick {
            // Declining only finishes this screen; no request is sent.
            finish()
        }

    }

    override fun closeMvp() {
    }

    fun error(code: Int, msg: String) {
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
