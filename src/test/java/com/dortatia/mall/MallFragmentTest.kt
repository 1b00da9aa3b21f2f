/*
 * Tests the mall tab against the seeded server data. openMallTab hosts MallFragment in a bare
 * activity. Each test reaches a category page by looking for the MallChildFragment whose "pageId"
 * argument is "p1" or "p2", inside the outer fragment's childFragmentManager. When a screen starts
 * another screen, the test takes the Intent Robolectric recorded and builds the next activity from
 * it. Tests that add component or goods rows remove them in a finally block. This keeps the seeded
 * pages as the other tests expect them.
 */
package com.dortatia.mall

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mall.activity.GoodsActivity
import com.dortatia.mall.activity.SearchGoodsActivity
import com.dortatia.mall.fragment.MallChildFragment
import com.dortatia.routermodule.AreaBean
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.shownTexts
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mall browse: the mall tab shows the area's categories and their pages; a picture opens another page's goods. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MallFragmentTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * There is one server for the whole class, since JUnit runs a class rule once around it.
     */
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Before
    fun setUp() = signInWithArea()

    @Test
    fun categoriesAndPageThenPictureOpensGoodsPage() {
        val tab = openMallTab()
        val root = tab.window.decorView
        untilShown(root, "有机大米 5kg")
        // Category names and a price are checked together, so both the category bar and a page's
        // goods must have loaded.
        assertTrue(shownTexts(root).containsAll(listOf("精选", "生鲜", "¥59.90")))

        // fragments[0] is the MallFragment, the only fragment added to the host.
        val page = tab.supportFragmentManager.fragments[0].childFragmentManager.fragments
            .first { it is MallChildFragment && it.arguments?.getString("pageId") == "p1" }
        // Adapter position 1 of page p1's list is the component tapped. Its view holder exists
        // only once the row has been laid out.
        page.view!!.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Declaring the type as Intent makes a missing start fail on this line.
        // nextStartedActivity also removes the recorded Intent.
        val opened: Intent = shadowOf(tab).nextStartedActivity
        assertEquals(GoodsActivity::class.java.name, opened.component!!.className)

        // The recorded Intent is passed on unchanged, so GoodsActivity loads whatever page that
        // Intent names.
        val goods = Robolectric.buildActivity(GoodsActivity::class.java, opened).setup().get()
        untilShown(goods.window.decorView, "红富士苹果 2kg")
        assertTrue(shownTexts(goods.window.decorView).containsAll(listOf("生鲜专区", "土鸡蛋 30枚", "¥36.00")))
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun twoGoodsGridsOnOnePageEachShowTheirOwnGoods() {
        // This adds a second goods grid (modularType 5) to page p1 whose content points at
        // category g2. The test expects the apple, which the seeded grid does not show, to appear
        // alongside the rice that it does show.
        val grid = ServerRule.store().table("mallComponents", "id").insert(Store.Rec().with("id", "").with("pageId", "p1")
            .with("modularType", 5).with("sort", "4").with("content", listOf(Store.Rec().with("id", "g2").with("name", "生鲜").with("click", "0"))))
        try {
            val tab = openMallTab()
            untilShown(tab.window.decorView, "有机大米 5kg")
            val page = tab.supportFragmentManager.fragments[0].childFragmentManager.fragments
                .first { it is MallChildFragment && it.arguments?.getString("pageId") == "p1" }
            untilShown(page.view!!, "红富士苹果 2kg")
            assertTrue(shownTexts(page.view!!).contains("有机大米 5kg"))
        } finally {
            // The extra grid is removed even when an assertion fails, so later tests see p1 as
            // seeded.
            ServerRule.store().table("mallComponents", "id").remove(grid)
        }
    }

    @Test
    fun theNextGoodsOfAListPageJoinItsList() {
        val goods = ServerRule.store().table("mallGoods", "goodsId")
        // This adds ten goods to category g2. The list first holds 10, and after loading more it
        // must hold 12. So the seed has 2 more goods in g2, and the second page brings exactly
        // those 2.
        val more = (1..10).map { goods.insert(Store.Rec().with("goodsId", "").with("contentId", "g2").with("businessId", "s1")
            .with("goodsName", "时令蔬菜 $it").with("pic", "").with("price", "9.90").with("number", "10")) }
        try {
            val tab = openMallTab()
            untilShown(tab.window.decorView, "有机大米 5kg")
            val page = tab.supportFragmentManager.fragments[0].childFragmentManager.fragments
                .first { it is MallChildFragment && it.arguments?.getString("pageId") == "p2" }
            val rv = page.view!!.findViewById<RecyclerView>(R.id.rv)
            // Row 0 of page p2 holds a nested RecyclerView whose adapter is the goods list.
            waitFor("the list row", tickMs = 50) { rv.findViewHolderForAdapterPosition(0) != null }
            val list = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(MallResource.Id.rv).adapter as BaseQuickAdapter<*, *>
            assertEquals(10, list.data.size)
            // The footer AppAplication gives every refresh layout; this test runs on BaseApplication.
            page.view!!.findViewById<SmartRefreshLayout>(R.id.sr).setRefreshFooter(ClassicsFooter(tab)).autoLoadMore()
            waitFor("the next goods", tickMs = 50) { list.data.size == 12 }
        } finally {
            // Each of the ten inserted goods is removed again, whatever the outcome.
            more.forEach { goods.remove(it) }
        }
    }

    @Test
    fun searchOpensOnceAnAreaIsChosenAfterTheTabAskedForOne() {
        // This drops the login and area saved by setUp, then signs in again with no area, so the
        // tab has to ask for one.
        PreferenceStore.clear()
        signIn(withArea = false)
        val tab = openMallTab()
        // Idling the main looper runs the tab's start-up work, including any screen it opens to
        // ask for an area.
        shadowOf(Looper.getMainLooper()).idle()
        // This pops every Intent recorded so far, so the assertion below sees only the start made
        // by the search box.
        while (shadowOf(tab).nextStartedActivity != null) Unit
        // The area is saved only after the tab has asked. The search box must then open search
        // without asking again.
        PreferenceStore.saveArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
        tab.findViewById<EditText>(R.id.et_input).performClick()
        assertEquals(SearchGoodsActivity::class.java.name, shadowOf(tab).nextStartedActivity?.component?.className)
    }
}
