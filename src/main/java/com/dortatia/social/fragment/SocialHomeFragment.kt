/*
 * Hosts the social home screen: a tab bar tied to a ViewPager whose pages are PostsFragment feeds,
 * plus shortcuts to search and to posting. initView first builds the title list, then a pager
 * adapter that creates one PostsFragment per position. Only after that does it touch the lazy tab
 * mediator, which reads tabAdapter at that moment, so the adapter has to exist first. The pager
 * adapter and the mediator are then both given the same titles.
 */
package com.dortatia.social.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dortatia.common.tools.setOnClick
import com.cy.tablayoutniubility.FragPageAdapterVp
import com.cy.tablayoutniubility.BaseFragPageAdapterVp
import com.cy.tablayoutniubility.TabAdapter
import com.cy.tablayoutniubility.TabMediatorVp
import com.cy.tablayoutniubility.TabViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseFragment
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.ArrayList

class SocialHomeFragment : BaseFragment() {

    /**
     * Stays null if fragmentManager is null when initView runs.
     */
    private var tabAdapter: FragPageAdapterVp<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_social
    }

    /**
     * Looks up the tab layout and the ViewPager in the fragment's view on first access. It can
     * therefore only be read after the view exists and after tabAdapter has been assigned.
     */
    private val tabLayoutHelperLazy by lazy {
        TabMediatorVp<String>(
            requireView().findViewById(R.id.tablayout),
            requireView().findViewById<ViewPager>(R.id.view_pager)
        )
            .setAdapter(tabAdapter as BaseFragPageAdapterVp<*, *>?)
    }

    /**
     * Exposes what the lazy mediator's setAdapter returned, typed as a TabAdapter; the first read
     * creates the mediator.
     */
    private val loadingPopup: TabAdapter<String>
        get() = tabLayoutHelperLazy

    override fun initView() {
        // Sets up the system bars with keyboard handling turned on; setTitleBar then offsets the
        // fragment's view to clear the status bar.
        ImmersionBar.with(this).keyboardEnable(true).navigationBarColor(R.color.titleColor).init()
        ImmersionBar.setTitleBar(this, view)

        val titles: MutableList<String> = ArrayList()
        titles.add("广场")
        // The second tab is added only for a logged-in user; if no login provider service is
        // found, only the first tab appears.
        ServiceManager.get(LoginStateProvider::class.java)?.let { isLogin ->
            if (isLogin.isLogin)
                titles.add("关注")
        }
        if (fragmentManager != null) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
            // other pages stop at STARTED.
            tabAdapter = object : FragPageAdapterVp<String>(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getTabLayoutID(position: Int, obj: String?): Int {
                    return R.layout.item_tab
                }

                override fun bindDataToTab(holder: TabViewHolder?, position: Int, title: String?, isSelected: Boolean) {
                    // The selected tab is drawn bold in text_black and the others normal in
                    // text_999; the title text is set in both cases.
                    val tvTabName = holder?.getView(R.id.tv) as TextView?
                    if (isSelected) {
                        tvTabName?.setTextColor(resources.getColor(R.color.text_black))
                        tvTabName?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    } else {
                        tvTabName?.setTextColor(resources.getColor(R.color.text_999))
                        tvTabName?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                    tvTabName?.setText(title)
                }

                override fun createFragment(title: String?, position: Int): Fragment? {
                    // index is position + 1, so the first tab gets 1 and the second gets 2;
                    // PostsFragment maps these to its list types.
                    return PostsFragment.newInstance(Bundle().apply { putInt("index", position + 1) })
                }
            }
        }
        // The titles go to the pager adapter and, through the mediator, to the tab bar; the read
        // of loadingPopup below is the first one, so it builds the mediator.
        tabAdapter?.add(titles)
        loadingPopup.add(titles)

        requireView().findViewById<ImageView>(R.id.iv_search).setOnClick {
            // Opens search; the route's result is not used.
            RxRouter.withApi(SocialApi::class.java)
                .goToSearch(hostActivity())
                .subscribe()
        }
        requireView().findViewById<TextView>(R.id.tv_scan_b).setOnClick {
            // Opens posting with an empty list and ignores the result.
            RxRouter.withApi(SocialApi::class.java)
                .goToPosting(hostActivity(), ArrayList())
                ?.subscribe { _, _ -> }
        }
    }

    override fun releaseView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(args: Bundle): SocialHomeFragment {
            val bundle = Bundle()
            bundle.putAll(args)
            val fragment = SocialHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
