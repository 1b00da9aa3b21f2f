/*
 * Runs a search screen whose tabs and pages both come from one list of titles. initView fills a
 * fragment pager adapter and a tab mediator that ties the scrolling tab strip to the ViewPager,
 * and reloadFragment later rebuilds both with another title set. Each page is a SearchFragment
 * whose bundle carries an index picked from its tab title rather than from its position. The area
 * object is fetched lazily from the component service manager, is read only for its name, and may
 * be null.
 */
package com.dortatia.social.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cy.tablayoutniubility.TabLayoutScroll
import com.cy.tablayoutniubility.FragPageAdapterVp
import com.cy.tablayoutniubility.TabAdapter
import com.cy.tablayoutniubility.TabMediatorVp
import com.cy.tablayoutniubility.TabViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.clickNoRepeat
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.ClearEditText
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.social.SocialResources
import com.dortatia.social.fragment.SearchFragment
import com.xiaojinzi.component.impl.service.ServiceManager

class SearchActivity : BaseActivity() {

    /**
     * Resolved on first read; it stays null when no AreaProvider is registered or the provider
     * returns no area.
     */
    private val area: AreaBean? by lazy { ServiceManager.get(AreaProvider::class.java)?.getArea() }

    private var tabAdapter: FragPageAdapterVp<String>? = null
    private var tabHelper: TabAdapter<String>? = null

    override fun getLayoutId(): Int = SocialResources.Layout2.activity_search
    override fun statusWarpView(): View = findViewById<LinearLayout>(SocialResources.Id.ll)
    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(SocialResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        val tab = mutableListOf<String>()
        tab.add("综合")
        tab.add("帖子")
        tab.add("圈子")

        val fragments = mutableListOf<String>()
        fragments.add("广场")
        if (area != null) {
            area?.let {
                it.areaName?.let { it1 -> fragments.add(it1) }
            }
        }

        tabAdapter = object : FragPageAdapterVp<String>(supportFragmentManager, 1) {
            override fun getTabLayoutID(position: Int, title: String?): Int {
                return SocialResources.Layout2.item_tab
            }

            // Runs for selected and unselected tabs alike, and both branches set colour and
            // weight, so a tab that loses selection goes back to grey normal text.
            override fun bindDataToTab(holder: TabViewHolder?, position: Int, title: String?, selected: Boolean) {
                val tv = holder?.getView(SocialResources.Id.tv) as TextView?
                if (selected) {
                    tv?.setTextColor(resources.getColor(SocialResources.Color2.text_black))
                    tv?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    tv?.setTextColor(resources.getColor(SocialResources.Color2.text_999))
                    tv?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
                tv?.setText(title)
            }

            override fun createFragment(title: String?, position: Int): Fragment {
                val bundle = Bundle()
                // The index follows the title, not the position: with the initial tabs 综合, 帖子, 圈子,
                // the tab at position 2 gets index 3. Any title not listed leaves the bundle
                // empty.
                when (title) {
                    "综合" -> bundle.putInt("index", 0)
                    "帖子" -> bundle.putInt("index", 1)
                    "帮帮" -> bundle.putInt("index", 2)
                    "圈子" -> bundle.putInt("index", 3)
                    else -> {}
                }
                return SearchFragment.newInstance(bundle)
            }

            override fun onTabClick(holder: TabViewHolder?, position: Int, title: String?) {
                super.onTabClick(holder as TabViewHolder?, position, title)
                Logger.d(position)
            }
        }
        // The same title list goes to the adapter and, after setAdapter, to the mediator, so the
        // tab strip and the pager hold the same titles.
        tabAdapter?.add(tab)
        tabHelper = TabMediatorVp<String>(
                findViewById<TabLayoutScroll>(SocialResources.Id.tablayout),
                findViewById<ViewPager>(SocialResources.Id.viewPager)
        )
                .setAdapter(tabAdapter)
        tabHelper?.add(tab)

        findViewById<TextView>(SocialResources.Id.tv_cancel).clickNoRepeat {
            finish()
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the keyboard is hidden.
        findViewById<ClearEditText>(SocialResources.Id.et_input).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            // Hide the keyboard on search / unspecified actions that come with a key event
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null) {
                    hideSoftKeyboard()
                }
            }
            false
        }
    }

    /**
     * Rebuilds the tabs for a scope. Type 0 labels the screen 广场 and shows three tabs. Any other
     * type labels it with the area name, which is empty text when area is null, and appends 帮帮 as
     * a fourth tab. createFragment maps that fourth tab to index 2. The input box is emptied
     * before the pages are replaced.
     */
    fun reloadFragment(type: Int) {
        val fragments = mutableListOf<String>()
        if (type == 0) {
            findViewById<TextView>(SocialResources.Id.tv_type).text = "广场"
        } else {
            findViewById<TextView>(SocialResources.Id.tv_type).text = area?.areaName
        }
        findViewById<ClearEditText>(SocialResources.Id.et_input).setText("")
        fragments.add("综合")
        fragments.add("帖子")
        fragments.add("圈子")
        if (type != 0) {
            fragments.add("帮帮")
        }
        // The adapter is always cleared before refresh, but the mediator's old titles are cleared
        // only for a nonzero type. A new mediator is then built over the same two views and given
        // the new titles.
        tabAdapter?.clear()
        if (type != 0) {
            tabHelper?.clear()
        }
        tabAdapter?.refresh(fragments)
        tabHelper = TabMediatorVp<String>(
                findViewById<TabLayoutScroll>(SocialResources.Id.tablayout),
                findViewById<ViewPager>(SocialResources.Id.viewPager)
        )
                .setAdapter(tabAdapter)
        tabHelper?.add(fragments)
    }

    override fun closeMvp() {
    }

    fun error(code: Int, msg: String) {
    }

}
