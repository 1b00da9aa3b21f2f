package com.dortatia.community

import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.base.BaseApplication
import com.dortatia.community.activity.AccessRecordActivity
import com.dortatia.community.activity.AddressBookActivity
import com.dortatia.community.activity.BlacklistActivity
import com.dortatia.community.adapter.AccessRecordAdapter
import com.dortatia.community.adapter.AddressBookAdapter
import com.dortatia.testing.ServerRule
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class) // until the app's AppAplication is in the build
class DoorInfoTest {
    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        waitFor("rows") { adapter!!.itemCount > 0 }
        measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun addressBookListsTheAreaNumbers() {
        signIn()
        val a = Robolectric.buildActivity(AddressBookActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        assertEquals(listOf("物业服务中心", "保安值班室"), (rv.adapter as AddressBookAdapter).data.map { it.title })
    }

    @Test
    fun accessRecordsOfTheArea() {
        signIn()
        val a = Robolectric.buildActivity(AccessRecordActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        assertEquals(listOf("王五", "张三"), (rv.adapter as AccessRecordAdapter).data.map { it.personName })
    }

    @Test
    fun blacklistAPersonOfTheDoorList() {
        signIn()
        val a = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        rv.getChildAt(0).findViewById<android.view.View>(R.id.ll2).performClick()
        a.waitShown("确定").performClick()
        a.waitShown("已加入黑名单")
        assertEquals("P1", ServerRule.store().table("blacklist").all().single().str("personId"))
    }
}
