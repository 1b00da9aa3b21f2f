package com.dortatia.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.settle
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** What the community screen tests add to testing/Screens.kt: user 1 signed in, a screen started as its route does, dialogs and list rows. */
object Screens {
    /** User 1 signed in, with 阳光花园 (area 1) as the current community. */
    fun login() {
        val store = ServerRule.store()
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), store.login(store.table("users", "userId").get("1")), 1, "1", "zhangsan", "", "13800138000", ""))
        PreferenceStore.putArea(AreaBean("", "1", "阳光花园", "", "1"))
    }

    /** The screen as its route starts it (the route's parameters as extras). */
    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun shows(a: Activity, text: String) = shownTexts(a).contains(text)

    fun await(a: Activity, text: String) = try {
        waitFor("'$text' on ${a.javaClass.simpleName}") { shows(a, text) }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; it shows ${shownTexts(a)}")
    }

    /** Past the screens' 500 ms repeat-click guard (it reads the wall clock). */
    fun later() = settle(550)

    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps what the latest dialog shows as [text]: its list row when in a list. */
    fun tapInDialog(text: String) {
        // the dialog may wait for the server's answer before it shows
        waitFor("'$text' in a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(dialog(), text) } != null }
        row(dialog(), text)?.performClick() ?: clickText(dialog(), text)
    }

    /** The list row holding the view showing [text]. */
    fun row(root: View, text: String): View? {
        var row: View? = find(root, text)
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        return row
    }

    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
