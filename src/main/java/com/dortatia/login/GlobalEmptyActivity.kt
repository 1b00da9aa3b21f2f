/*
 * A test screen that logs the name and pass extras from its launch intent and, when the button is
 * clicked, routes to the app's main screen through the router API.
 */
package com.dortatia.login

import android.view.View
import android.widget.Button
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.api.AppApi
import com.xiaojinzi.component.impl.Router

class GlobalEmptyActivity:BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_test;

    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun initView() {
        // Both extras must be present, because casting a missing, null extra to String throws.
        val name = intent.getStringExtra("name") as String
        val pass = intent.getStringExtra("pass") as String
        Logger.instance.error( name)
        Logger.instance.error( pass)

        val btn = findViewById<Button>(R.id.btn)

        // subscribe() starts the navigation; without it the routing call would not run.
        btn.click {
            Router.withApi(AppApi::class.java)
                .goToAppMain(this).subscribe()
        }

    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    fun error(code:Int,msg:String){

    }

    override fun closeMvp() {
    }
}
