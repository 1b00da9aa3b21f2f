/*
 * Shows three lists of the user's help items on swipeable pages, each page a MyHelpFragment. The
 * fragment adapter and the tab mediator get the same label list, so tab i and page i always refer
 * to the same entry and fragment i is created with "type" i+1. The top bar's left button closes
 * the screen.
 */
package com.dortatia.social.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cy.tablayoutniubility.TabLayoutNoScroll
import com.cy.tablayoutniubility.FragPageAdapterVpNoScroll
import com.cy.tablayoutniubility.TabMediatorVpNoScroll
import com.cy.tablayoutniubility.TabNoScrollViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.social.R
import com.dortatia.social.fragment.MyHelpFragment
import kotlinx.android.synthetic.main.activity_my_help_list.*

class MyHelpListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_my_help_list
    override fun statusWarpView(): View = viewpager
    override fun onLoadRetry() {}
    override fun closeMvp() {}
    fun error(code: Int, msg: String) {}

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the
        // resumed state, while neighbouring pages stay started.
        val adapter = object : FragPageAdapterVpNoScroll<String>(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getTabLayoutID(p: Int, itemVal: String?): Int {
                return R.layout.item_tab
            }

            override fun createFragment(itemVal: String, position: Int): Fragment {
                val bundle = Bundle().apply {
                    // The type is 1-based: the first tab ("进行中", position 0) sends type 1, and the
                    // third tab ("我发起的", position 2) sends type 3.
                    putInt("type", position + 1)
                }
                return MyHelpFragment.newInstance(bundle)
            }

            override fun bindDataToTab(holder: TabNoScrollViewHolder?, position: Int, itemVal: String?, isSelect: Boolean) {
                val tv = holder?.getView<TextView?>(R.id.tv)
                // This runs for every tab with its selection state: the selected tab is black and
                // bold, and all others are grey and normal.
                if (isSelect) {
                    tv?.setTextColor(resources.getColor(R.color.text_black))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tv?.setTextColor(resources.getColor(R.color.text_999))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tv?.text = itemVal
            }
        }
        val tabAdapter = TabMediatorVpNoScroll<String>(tablayout as TabLayoutNoScroll, viewpager).setAdapter(adapter)
        val strs = ArrayList<String>().apply {
            add("进行中")
            add("已结束")
            add("我发起的")
        }
        // The list order fixes the position-to-type mapping, so reordering these labels changes
        // which list each tab loads.
        adapter.add(strs)
        tabAdapter.add(strs)

        topbar.setTitle("我的帮帮")
        // Only the left button is handled; clicks on any other position are ignored.
        topbar.setOnTopBarClickListener { caller, pos ->
            if (pos == TopBar.Pos.LEFT) finish()
        }

    }
}
