/*
 * Follows a search that starts from the mall tab. Tapping the tab's search box records an Intent,
 * and SearchGoodsActivity is built from that Intent. The activity's single RecyclerView shows word
 * suggestions first, and after one is picked it shows the matching goods with their prices. The
 * picked word must also be stored in mallSearches for user 1. Clearing the box and typing a prefix
 * then brings that suggestion back alone.
 */
package com.dortatia.mall

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.base.BaseApplication
import com.dortatia.mall.activity.SearchGoodsActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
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

/** Mall search: from the mall tab's search box, a typed word brings suggestions; picking one lists those goods. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SearchGoodsActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * One server serves the whole class, because JUnit runs a class rule once around it.
     */
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Before
    fun setUp() = signInWithArea()

    @Test
    fun suggestionPickedListsGoodsAndIsKeptAsASearch() {
        val tab = openMallTab()
        // Waiting for a category name makes sure the tab has loaded before its search box is
        // tapped.
        untilShown(tab.window.decorView, "精选")
        tab.findViewById<EditText>(R.id.et_input).performClick()
        val a = Robolectric.buildActivity(SearchGoodsActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val input = a.findViewById<EditText>(R.id.et_input)
        val list = a.findViewById<RecyclerView>(R.id.rv)

        input.setText("苹果")
        untilShown(list, "红富士苹果 2kg")
        // Tapping the first suggestion swaps the list to goods, and the price shows the swap has
        // happened.
        list.getChildAt(0).performClick()
        untilShown(list, "¥25.80")
        assertTrue(ServerRule.store().table("mallSearches").where("userId", "1").any { it.`is`("word", "红富士苹果 2kg") })

        // An empty box must empty the list, before the prefix 红富 is expected to bring back exactly
        // one suggestion.
        input.setText("")
        waitFor("suggestions cleared", tickMs = 50) { list.adapter!!.itemCount == 0 }
        input.setText("红富")
        untilShown(list, "红富士苹果 2kg")
        assertEquals(1, list.adapter!!.itemCount)
    }
}
