/*
 * Calls removePost on the presenter's view with success and fixed text, ignoring its string
 * argument.
 */
package com.dortatia.social.presenter

internal class DeleteSuccessHandler(private val presenter: SocialPostPresenter): (String?) -> Unit {
    override fun invoke(t: String?) {
        presenter.view?.removePost(true, "删除成功")
    }
}
