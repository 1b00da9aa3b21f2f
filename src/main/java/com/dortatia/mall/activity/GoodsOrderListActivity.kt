/*
 * Shows the order list as five tabs over a ViewPager, and each page is an OrderListFragment. One
 * anonymous adapter builds the pages and styles each tab label. A TabMediatorVpNoScroll links the
 * tab strip to the pager. The adapter and the mediator are both fed the same list, so the number
 * of tabs matches the number of pages. The intent's "index" picks the page that opens first.
 */
package com.dortatia.mall.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cy.tablayoutniubility.TabLayoutNoScroll
import com.cy.tablayoutniubility.FragPageAdapterVpNoScroll
import com.cy.tablayoutniubility.TabMediatorVpNoScroll
import com.cy.tablayoutniubility.TabNoScrollViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mall.R
import com.dortatia.mall.fragment.OrderListFragment
import com.xiaojinzi.component.support.ParameterSupport

class GoodsOrderListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_order_list
    }

    override fun statusWarpView(): View {
        // The pager itself serves as the status wrap view.
        return findViewById<ViewPager>(R.id.viewpager)
    }

    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        val adapter = object : FragPageAdapterVpNoScroll<String>(supportFragmentManager, 1) {
            // Each time a tab is bound, its label is restyled as bold black when selected and
            // normal grey when not. The safe calls skip styling when the holder or its text view
            // is null.
            override fun bindDataToTab(singleViewHolder: TabNoScrollViewHolder?, position: Int, item: String?, isSelect: Boolean) {
                val tab = singleViewHolder?.getView<TextView>(R.id.tv)
                if (isSelect) {
                    tab?.setTextColor(resources.getColor(R.color.text_black))
                    tab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tab?.setTextColor(resources.getColor(R.color.text_999))
                    tab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tab?.text = item
            }

            override fun createFragment(item: String?, position: Int): Fragment {
                // The type passed on is one-based: tab 0 gets type 1 and tab 4 gets type 5.
                return OrderListFragment.newInstance(Bundle().apply {
                    putInt("type", position+1)
                })
            }

            override fun getTabLayoutID(position: Int, item: String?): Int {
                return R.layout.item_tab
            }
        }
        val builder = TabMediatorVpNoScroll<String>(findViewById<TabLayoutNoScroll>(R.id.tablayout), findViewById<ViewPager>(R.id.viewpager)).setAdapter(adapter)
        // There are five entries, so there are five tabs and five pages. Each entry's text becomes
        // that tab's label through bindDataToTab.
        val list = mutableListOf<String>().apply {
            add("")
            add("")
            add("")
            add("")
            add("")
        }
        // The adapter gets the list first so the pages exist before the mediator creates the
        // matching tabs.
        adapter.add(list)
        builder.add(list)

        // This runs after the pages are added, so the requested item exists. The default of 0
        // opens the first tab.
        val index = ParameterSupport.getInt(intent, "index", 0)
        if (index != null) {
            findViewById<ViewPager>(R.id.viewpager).currentItem = index
        }

        findViewById<TopBar>(R.id.topbar).setTitle("")
        // Only the left button acts, by finishing the screen; any other position is ignored.
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                else -> return@setOnTopBarClickListener
            }
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
    }

}
