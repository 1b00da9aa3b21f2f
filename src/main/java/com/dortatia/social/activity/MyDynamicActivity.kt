/*
 * Shows the user's own content in tabs, with the page title set by the optional "myType" extra (1,
 * 2 or 3). A FragPageAdapterVp builds one MyDynamicFragment per tab title, and a TabMediatorVp
 * links the tab layout to the view pager. reloadFragment swaps between a three-tab set for "广场"
 * and a four-tab set for the current area, which adds "帮帮". In both places the adapter must be
 * filled before a new mediator is built and given the same titles.
 */
package com.dortatia.social.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dortatia.common.tools.ViewClickUtils
import com.cy.tablayoutniubility.FragPageAdapterVp
import com.cy.tablayoutniubility.TabAdapter
import com.cy.tablayoutniubility.TabMediatorVp
import com.cy.tablayoutniubility.TabViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.social.R
import com.dortatia.social.fragment.MyDynamicFragment
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_my_dynamic.*

class MyDynamicActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_my_dynamic
    override fun statusWarpView(): View = ll
    override fun onLoadRetry() {
    }

    // Nullable; when absent it is left out of every fragment's bundle and the title is not
    // changed.
    private val myType: Int? by lazy { ParameterSupport.getInt(intent, "myType") }
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        // Built once in initView and reused by reloadFragment, which only clears and refreshes it.
        tabAdapter = object : FragPageAdapterVp<String>(supportFragmentManager, 1) {
            override fun getTabLayoutID(position: Int, title: String?): Int {
                return R.layout.item_tab
            }

            override fun createFragment(title: String?, position: Int): Fragment {
                // The index comes from the title, not the tab position: with tabs 综合, 帖子, 圈子, the
                // tab at position 2 gets index 3, and an unknown title falls back to 0.
                val index = when(title){
                    "综合" -> { 0 }
                    "帖子" -> { 1 }
                    "帮帮" -> { 2 }
                    "圈子" -> { 3 }
                    else -> 0
                }
                val bundle = Bundle().apply {
                    putInt("index", index)
                    myType?.let {
                        putInt("myType", it)
                    }
                }
                return MyDynamicFragment.newInstance(bundle)
            }

            override fun onTabClick(holder: TabViewHolder?, position: Int, title: String?) {
                super.onTabClick(holder, position, title)
                Logger.d(position)
            }

            // Selected tabs use black bold text and the others grey normal text; the holder or
            // view may be null, and then nothing is styled.
            override fun bindDataToTab(holder: TabViewHolder?, position: Int, title: String?, selected: Boolean) {
                val tv = holder?.getView(R.id.tv) as TextView?
                if (selected) {
                    tv?.setTextColor(resources.getColor(R.color.text_black))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tv?.setTextColor(resources.getColor(R.color.text_999))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tv?.text = title
            }
        }
        // The first load always shows the three-tab "广场" set, without "帮帮".
        val list: MutableList<String> = arrayListOf()
        list.add("综合")
        list.add("帖子")
        list.add("圈子")

        val typeList: MutableList<String> = arrayListOf()
        typeList.add("广场")

        area?.let {
            it.areaName?.let {
                typeList.add(it)
            }
        }
        tabAdapter?.add(list)
        // The mediator needs the adapter already holding the titles, and its own add call must get
        // the same list.
        tabNavigator = TabMediatorVp<String>(tablayout, viewPager).setAdapter(tabAdapter)
        tabNavigator?.add(list)
        ViewClickUtils.onClick(flayoutLeft) {
            finish()
        }
        // Any other myType keeps the title from the layout.
        when(myType){
            1 -> tvTopbarTitle.text = "我的动态"
            2 -> tvTopbarTitle.text = "我喜欢的"
            3 -> tvTopbarTitle.text = "我收藏的"
        }

    }

    // Index 0 selects the "广场" set; any other value selects the area set.
    fun reloadFragment(index: Int){
        if(index == 0){
            tv_type.text = "广场"
            val list: MutableList<String> = arrayListOf()
            list.add("综合")
            list.add("帖子")
            list.add("圈子")
            // Both the adapter and the old mediator are cleared before a new mediator is made, so
            // tabs from the previous set do not remain.
            tabAdapter?.clear()
            tabNavigator?.clear()
            tabAdapter?.refresh(list)
            tabNavigator = TabMediatorVp<String>(tablayout, viewPager).setAdapter(tabAdapter)
            tabNavigator?.add(list)
        }else{
            // If no area is available this sets the text to null while still showing the four area
            // tabs.
            tv_type.text = area?.areaName
            val list: MutableList<String> = arrayListOf()
            list.add("综合")
            list.add("帖子")
            list.add("圈子")
            list.add("帮帮")
            tabAdapter?.clear()
            tabNavigator?.clear()
            tabAdapter?.refresh(list)
            tabNavigator = TabMediatorVp<String>(tablayout, viewPager).setAdapter(tabAdapter)
            tabNavigator?.add(list)
        }
    }
    private var tabAdapter: FragPageAdapterVp<String>? = null
    private var tabNavigator: TabAdapter<String>? = null

    // Read from AreaProvider on first access and then fixed; later changes to the area are not
    // seen by this activity.
    private val area: AreaBean? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area
    }

    override fun closeMvp() {
    }

    fun error(code: Int, msg: String) {
    }
}
