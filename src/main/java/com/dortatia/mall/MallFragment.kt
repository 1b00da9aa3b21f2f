/*
 * A fragment whose only work is to route to the mall screen through the router API once its view
 * is set up.
 */
package com.dortatia.mall

import android.os.Bundle

import com.dortatia.common.base.BaseFragment
import com.dortatia.routermodule.api.MallApi
import com.xiaojinzi.component.impl.RxRouter

class MallFragment : BaseFragment() {
    companion object MallFragmentCreator {
        /**
         * The caller's arguments are copied into a new Bundle, so later changes to arg do not
         * reach the fragment.
         */
        fun create(arg: Bundle): MallFragment {
            val bundle = Bundle()
            bundle.putAll(arg)
            val f = MallFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun getLayoutId() = MallResource.Layout2.fragment_mall

    override fun initView() {
        // Subscribing starts the navigation; its outcome is not observed here.
        RxRouter
                .withApi(MallApi::class.java)
                .geToMall2(hostActivity)
                .subscribe()
    }

    override fun releaseView() {
    }

}
