/*
 * Hosts two FansFragment pages in a ViewPager linked to a TabLayout, built with index 1 for the
 * first page and 2 for the second. The intent's "type" parameter picks which page opens first, and
 * setFocus lets callers rewrite a tab's label. The tabs and the parameter are lazy, so they are
 * only read once initView runs.
 */
package com.dortatia.mine.activity.social

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.mine.R
import com.dortatia.mine.fragment.FansFragment
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_my_fans.*

class MyFansActivity : BaseActivity() {

    // Defaults to 0, the first page, when the intent carries no "type".
    private val type by lazy { ParameterSupport.getInt(intent,"type",0) }
    // Lazy so the tab is created on first use in initView, after the layout exists, not during
    // construction.
    private val tabOne by lazy { tablayout.newTab() }
    private val tabTwo by lazy { tablayout.newTab() }

    override fun getLayoutId() = R.layout.activity_my_fans

    override fun statusWarpView() = viewpager

    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()

        val list = ArrayList<Fragment>().apply {
            add(FansFragment.newInstance(Bundle().apply { putInt("index",1) }))
            add(FansFragment.newInstance(Bundle().apply { putInt("index",2) }))
        }

        tabOne.setText("关注")
        tabTwo.setText("粉丝")
        tablayout.addTab(tabOne)
        tablayout.addTab(tabTwo)
        tablayout.setupWithViewPager(viewpager,false)
        viewpager.adapter = MyFansPagerAdapter(list, supportFragmentManager)

        type?.let {
            // ViewPager clamps the index to the page range, so a type of 5 lands on the second
            // page.
            viewpager.currentItem = it
        }

        topbar.setTitle("粉丝/关注")
        topbar.setOnTopBarClickListener { v, pos ->
            finish()
        }
    }

    fun setFocus(info:String,info2:String,type:Int?){
        // A type of 1 sets the second tab from info, and a type of 2 sets the first tab from
        // info2; null or any other value changes nothing.
        when(type){
            1->{
                tabTwo.text = info
            }
            2->{
                tabOne.text = info2
            }
        }
    }


    override fun closeMvp() {
    }

    fun error(code: Int, msg: String) {

    }

    class MyFansPagerAdapter(private val list: List<Fragment>, manager: FragmentManager):
            FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
        override fun getItem(position: Int): Fragment = list[position]
        override fun getCount(): Int  = list.size
        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "关注" else "粉丝"

    }
}
