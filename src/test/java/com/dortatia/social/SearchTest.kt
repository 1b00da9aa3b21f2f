/*
 * Opens SearchActivity, types a keyword, and waits for the results list to show the matching
 * seeded post while a non-matching one stays out. Typing alone starts the search; no submit is
 * pressed.
 */
package com.dortatia.social

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.social.activity.SearchActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Search: the tab's search icon opens social/searchActivity; typing searches the server as the user types. */
class SearchTest : SocialTest() {
    @Test
    fun typedKeywordFindsMatchingPosts() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()
        // rv may not exist when the screen is set up, so it is looked up once the tabs have
        // loaded.
        waitFor("the tabs") { screen.findViewById<RecyclerView>(R.id.rv) != null }
        screen.findViewById<EditText>(R.id.et_input).setText("羽毛球")
        val results = screen.findViewById<RecyclerView>(R.id.rv)
        waitFor("the results") { texts(results).contains("周末一起打羽毛球吗") }
        // A seeded post without the keyword must be filtered out.
        assertFalse(texts(results).contains("小区的樱花开了，欢迎大家来看"))
    }
}
