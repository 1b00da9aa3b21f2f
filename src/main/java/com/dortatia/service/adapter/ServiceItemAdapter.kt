/*
 * Renders each ServiceItem as a titled section holding a four-column grid of its city services.
 * Taps on grid cells are routed by the cell's type and hasSub fields to either the GD item list or
 * a web view.
 */
package com.dortatia.service.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.service.AppResources
import com.dortatia.service.module.ServiceItem
import com.xiaojinzi.component.impl.RxRouter

class ServiceItemAdapter : BaseQuickAdapter<ServiceItem, BaseViewHolder>(AppResources.Layouts.item_service) {


    override fun convert(holder: BaseViewHolder, item: ServiceItem) {
        with(holder) {
            itemView.findViewById<TextView>(AppResources.Ids.tv_title).text = item.cityTypeName
            // A fresh adapter over a mutable copy of cityServices, plus a new GridLayoutManager,
            // is built on every bind. This replaces whatever a recycled row held before.
            val adapter = CityServiceAdapter(item.cityServices.toMutableList())
            itemView.findViewById<RecyclerView>(AppResources.Ids.gv).apply {
                layoutManager = GridLayoutManager(this.context, 4)
                this.adapter = adapter
            }
            // type 2 with hasSub 1 opens goToGDitem with appTitle and cityServiceId. type 2
            // otherwise opens a web view on everbrightProId, and type 1 opens a web view on url.
            // Any other type does nothing. For example, a cell with type 2 and hasSub 0 opens its
            // everbrightProId.
            adapter.setOnItemClickListener { adapter1, view, position ->
                val s = adapter.data[position] as ServiceItem.CityService
                if (s.type==2){
                    if (s.hasSub==1){
                        RxRouter.withApi(ServiceApi::class.java)
                            .goToGDitem(context,s.appTitle,s.cityServiceId).subscribe()
                    }else{
                        RxRouter.withApi(ServiceApi::class.java)
                            .goToWebView(context, "", s.appTitle, s.everbrightProId).subscribe()
                    }

                }else if (s.type==1){
                    RxRouter.withApi(ServiceApi::class.java)
                        .goToWebView(context, "", s.appTitle, s.url).subscribe()
                }

            }
        }
    }

}
