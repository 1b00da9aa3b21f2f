/*
 * Checks how ErrorHandler maps failures: an ApiException with code 300 keeps the server's message
 * and sets the application tag to "300", and a ConnectException becomes NETWORK_ERROR.
 */
package com.dortatia.common.net

import com.dortatia.common.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * There is no test runner, so this runs on the plain JVM without Robolectric.
 */
class ErrorHandlerTest {
    @Test
    fun sessionExpiredCodeAsksForLoginAndKeepsServerMessage() {
        // The tag is reset first, so a later reading of "300" can only have come from the handler.
        BaseApplication.setAppTag("")
        // An ApiException built with code 300 and a server message.
        val result = ErrorHandler.handle(ApiException(300, "登录已过期"))
        assertEquals("登录已过期", result.errorMsg)
        // The handler stores the code as the application tag, as a string.
        assertEquals("300", BaseApplication.appTag)
        // A refused connection maps to the network error code instead of a server code.
        assertEquals(ErrorStatus.NETWORK_ERROR, ErrorHandler.handle(java.net.ConnectException()).errorCode)
    }
}
