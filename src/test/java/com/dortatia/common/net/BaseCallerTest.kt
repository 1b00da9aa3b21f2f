/*
 * Checks that the network layer sends the stored login token and reacts when the server ends the
 * session. It logs a seeded user in on the class-wide fake server, saves that login, and uploads a
 * picture twice: once while the token is valid and once after the server has logged it out.
 */
package com.dortatia.common.net

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs with the base application, not the full app, so only the common network layer and its
 * preferences are in play.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseCallerTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // One fake server serves every test in this class.
        @JvmField @ClassRule val server = ServerRule()
    }

    /**
     * Posts a three-byte PNG as the multipart part "pic" and blocks until the first response
     * arrives.
     */
    private fun upload() = FileCaller.api.upLoadPicture(listOf(MultipartBody.Part.createFormData("pic", "a.png",
        RequestBody.create(MediaType.parse("image/png"), byteArrayOf(1, 2, 3))))).blockingFirst()

    @Test
    fun sendsStoredTokenAndForgetsSessionOnCode300() {
        // Creates a server-side session for user 1 and returns its token.
        val token = ServerRule.store().login(ServerRule.store().table("users", "userId").get("1"))
        // Saving the login is what makes the caller attach this token to requests.
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), token, 1, "1", "zhangsan", "", "13800138000", ""))
        assertEquals(200, upload().code)

        // Ends the session on the server while the app still holds the token.
        ServerRule.store().logout(token)
        // An upload with the ended token comes back with code 300.
        assertEquals(300, upload().code)
        // On code 300 the caller clears the stored login, so getLogin returns null afterwards.
        assertNull(PreferenceStore.getLogin())
    }
}
