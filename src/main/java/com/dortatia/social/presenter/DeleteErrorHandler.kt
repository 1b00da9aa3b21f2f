/*
 * Reports a throwable to the presenter's view as a failed removePost, carrying ErrorHandler's
 * message.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.ErrorHandler

internal class DeleteErrorHandler(private val presenter: SocialPostPresenter): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view?.removePost(false, ErrorHandler.handle(t).errorMsg)
    }
}
