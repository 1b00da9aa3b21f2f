package com.dortatia.community

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.module.ComplaintsTypesEntity
import com.dortatia.community.presenter.ComplaintPresenter
import com.dortatia.community.view.ComplaintTypesView
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** J-complaint-submit through the screen's presenter (until BaseActivity is in the build): the code's own checks, then a stored complaint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ComplaintPresenterTest {
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    private val toasts = mutableListOf<String>()
    private var submitted: Boolean? = null
    private val presenter = ComplaintPresenter().apply {
        attachView(object : ComplaintTypesView {
            override fun loading() {}
            override fun stopLoad() {}
            override fun error(code: Int, msg: String) {}
            override fun showToast(msg: String, type: Int) { toasts += msg }
            override fun getTypesResult(success: Boolean, list: List<ComplaintsTypesEntity>?, msg: String) {}
            override fun submitResult(success: Boolean, msg: String) { submitted = success }
        })
    }

    @Before
    fun login() {
        val user = ServerRule.store().table("users", "userId").get("1")
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), ServerRule.store().login(user), 1, "1", "zhangsan", "", "13800138000", ""))
    }

    @Test
    fun emptyTypeGetsTheCodesMessage() {
        presenter.uploadImagesAndSubmit(emptyList(), "", "楼上很吵", "1")
        assertEquals(listOf("请选择投诉类型"), toasts)
    }

    @Test
    fun complaintWithPhotoIsStored() {
        val photo = File.createTempFile("noise", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        presenter.uploadImagesAndSubmit(listOf(photo), "1", "深夜装修噪音", "1")
        repeat(50) { if (submitted == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }
        assertEquals(true, submitted)
        val saved = ServerRule.store().table("complaints").find("text", "深夜装修噪音")
        assertEquals("噪音扰民", saved.str("typeName"))
        assertEquals(1, (saved["pics"] as List<*>).size)
    }
}
