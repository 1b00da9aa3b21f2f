/*
 * Single shared caller for SocialApi2, built with the application instance and false.
 */
package com.dortatia.social.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object SocialCaller :
    BaseCaller<SocialApi2>(BaseApplication.getInstance(),
        SocialApi2::class.java,false)
