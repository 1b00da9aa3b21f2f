package com.dortatia.mall

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.base.BaseApplication
import com.dortatia.mall.activity.GoodsActivity
import com.dortatia.mall.fragment.MallChildFragment
import com.dortatia.testing.ServerRule
import com.dortatia.testing.shownTexts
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
        assertTrue(shownTexts(root).containsAll(listOf("精选", "生鲜", "¥59.90")))

        val page = tab.supportFragmentManager.fragments[0].childFragmentManager.fragments
            .first { it is MallChildFragment && it.arguments?.getString("pageId") == "p1" }
        page.view!!.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened: Intent = shadowOf(tab).nextStartedActivity
        assertEquals(GoodsActivity::class.java.name, opened.component!!.className)

        val goods = Robolectric.buildActivity(GoodsActivity::class.java, opened).setup().get()
        untilShown(goods.window.decorView, "红富士苹果 2kg")
        assertTrue(shownTexts(goods.window.decorView).containsAll(listOf("生鲜专区", "土鸡蛋 30枚", "¥36.00")))
    }
}
