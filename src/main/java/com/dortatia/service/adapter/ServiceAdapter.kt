/*
 * Shows each service category as a title over a four-column grid of its city services. Tapping a
 * service routes through the router's ServiceApi, picked by the service's type and hasSub fields.
 */
package com.dortatia.service.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.service.R
import com.dortatia.service.module.ServiceItem
import com.xiaojinzi.component.impl.Router

class ServiceAdapter : BaseQuickAdapter<ServiceItem, BaseViewHolder>(R.layout.item_service) {

    override fun convert(helper: BaseViewHolder, item: ServiceItem?) {
        // A null item leaves the row unbound, so a recycled view keeps its old title and grid.
        item ?: return
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.cityTypeName
        // A new child adapter is built on every bind, over a mutable copy of the services; the
        // click listener below reads from this instance.
        val ia = CityServiceAdapter(item.cityServices.toMutableList())
        helper.itemView.findViewById<RecyclerView>(R.id.gv).run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = ia
        }

        ia.setOnItemClickListener { _, _, position ->
            ia.data[position].run {
                // Type 2 opens the H5 page in mode 3 with everbrightProId unless hasSub is 1,
                // which opens the sub-item screen by cityServiceId instead; type 1 opens H5 in
                // mode 2 with url; any other type does nothing.
                if (type == 2) {
                    if (hasSub!=1){
                        //跳转到webView
                        Router.withApi(ServiceApi::class.java)
                            .goToH5(context,3,appTitle,everbrightProId).subscribe()
                    }else{
                        Router.withApi(ServiceApi::class.java).goToGDitem(context,appTitle,this.cityServiceId).subscribe()
                    }
                } else if (type == 1) {
                    //跳转到webView
                    Router.withApi(ServiceApi::class.java).goToH5(context,2,appTitle,url).subscribe()
                }
            }
        }

    }
}
