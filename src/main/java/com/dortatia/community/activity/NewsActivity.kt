/*
 * Shows the message wall as tabs over a ViewPager, with one page per message type. initView styles
 * the status bar, wires the back button and asks the presenter for the current area's types, and
 * onLoadRetry repeats that request. The presenter answers through getTypeResult, which puts an
 * extra first entry ahead of the types, builds one NewsListFragment per entry and links tabs to
 * pages through TabMediatorVp. closeMvp detaches the presenter.
 */
package com.dortatia.community.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dortatia.common.tools.ViewClickUtils
import com.cy.tablayoutniubility.TabLayoutScroll
import com.gyf.immersionbar.ImmersionBar
import com.cy.tablayoutniubility.FragPageAdapterVp
import com.cy.tablayoutniubility.TabMediatorVp
import com.cy.tablayoutniubility.TabViewHolder
import com.dortatia.common.base.BaseActivity
import com.dortatia.community.R
import com.dortatia.community.fragment.NewsListFragment
import com.dortatia.community.module.MessageWallTypeEntity
import com.dortatia.community.presenter.MessageWallTypePresenter
import com.dortatia.community.view.MessageWallTypeView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class NewsActivity : BaseActivity(), MessageWallTypeView{
    /**
     * Built and attached to this activity on first access, which is the loadMessageWallTypes call
     * in initView; closeMvp detaches it.
     */
    private val presenter by lazy {
        val p = MessageWallTypePresenter()
        p.attachView(this)
        p
    }

    override fun getLayoutId(): Int = R.layout.activity_news

    override fun statusWarpView(): View = findViewById<ViewPager>(R.id.viewpager)

    override fun onLoadRetry() {
        presenter.loadMessageWallTypes(ServiceManager.get<AreaProvider>(AreaProvider::class.java)?.getArea()?.areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        ViewClickUtils.click(findViewById<View>(R.id.flayoutLeft)) {
            finish()
        }
        findViewById<TextView>(R.id.tvTopbarTitle).text = "消息墙"
        presenter.loadMessageWallTypes(ServiceManager.get<AreaProvider>(AreaProvider::class.java)?.getArea()?.areaId)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getTypeResult(success: Boolean, list: List<MessageWallTypeEntity>?, message: String) {
        // Mutable copy, so the leading entry can be inserted without touching the presenter's
        // list; if the presenter sent null, nothing is added and a null list reaches the adapters.
        val list = list?.toMutableList()
        if (success){
            list?.add(0, MessageWallTypeEntity("", "全部"))
            val adapter = object :FragPageAdapterVp<MessageWallTypeEntity>(supportFragmentManager, 1){
                override fun getTabLayoutID(position: Int, t: MessageWallTypeEntity?): Int = R.layout.item_tab

                override fun createFragment(t: MessageWallTypeEntity?, position: Int): Fragment {
                    var b = Bundle()
                    // The page's fragment learns its type only through this "type" argument, which
                    // is the entity's id.
                    b?.putString("type", t?.id)
                    return NewsListFragment.newInstance(b)
                }

                override fun bindDataToTab(holder: TabViewHolder?, position: Int, t: MessageWallTypeEntity?, isSelected: Boolean) {
                    // Runs for each tab with its selection state, so both branches set colour and
                    // typeface; otherwise a tab leaving selection would keep the bold blue style.
                    val tv = holder?.getView(R.id.tv) as TextView?
                    if (isSelected){
                        tv?.setTextColor(resources.getColor(R.color.text_blue))
                        tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }else{
                        tv?.setTextColor(resources.getColor(R.color.text_b2b2b2))
                        tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    tv?.text = t?.name
                }
            }
            // The same list feeds the pager adapter and the mediator, so tab positions and page
            // positions match index for index.
            adapter.add(list)
            TabMediatorVp<MessageWallTypeEntity>(findViewById<com.cy.tablayoutniubility.TabLayoutScroll>(R.id.tablayout),
                    findViewById<ViewPager>(R.id.viewpager)).setAdapter(adapter).add(list)
        }else{
            showToast(message, 2)
        }
    }

    fun error(i: Int, msg: String) {
    }
}
