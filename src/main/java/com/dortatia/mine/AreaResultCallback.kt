/*
 * Refreshes the first adapter row with the area name stored in preferences whenever an activity
 * result arrives, whatever the result or error passed in.
 */
package com.dortatia.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mine.module.MenuItemBean
import com.xiaojinzi.component.bean.ActivityResult

import io.reactivex.functions.BiConsumer

class AreaResultCallback(private val adapter: BaseQuickAdapter<Any, BaseViewHolder>) : BiConsumer<ActivityResult, Throwable> {
    override fun accept(t1: ActivityResult?, t2: Throwable?) {
        //更新我的小区后面的名称
        val area = PreferenceStore.getArea()
        // Requires row 0 to exist and hold a MenuItemBean, otherwise this throws.
        val areaBean = adapter.data[0] as MenuItemBean
        // A missing stored area or name blanks the row's info.
        areaBean.info = area?.areaName?.toString() ?: ""
        // Writes the item back at position 0 so the adapter redraws that row.
        adapter.setData(0, areaBean)
    }

}
