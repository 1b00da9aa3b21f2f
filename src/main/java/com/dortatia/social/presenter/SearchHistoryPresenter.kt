/*
 * Fetches a list of picture strings for a given type through fetchSysPresetPics and delivers them
 * to a ListDataView as PhotoAlbumEntity items.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.PhotoAlbumEntity
import com.dortatia.social.view.ListDataView

class SearchHistoryPresenter : BasePresenter<ListDataView>() {

    fun loadSearchHistory(type: Int ) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchSysPresetPics(type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<String>>()
        observer.onSuccess {
            // Each string becomes a PhotoAlbumEntity with false as its second argument, kept in
            // the order received. An empty response yields an empty list, which is still reported
            // as success.
            val result: MutableList<PhotoAlbumEntity> = mutableListOf()
            for (index in 0 until it.size) {
                result.add(PhotoAlbumEntity(it[index], false))
            }
            view?.getDataResult(true, result, "")
        }
        observer.onFailure {
            view?.getDataResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)

    }
}
