/*
 * Drives a blacklist screen: it loads blacklist pages and a person list, and adds or removes
 * entries, each through CommunityCaller.api with the result sent back to BlackListView. Every call
 * composes the request with BaseResponseRx.validateToMain(), subscribes a CallbackObserver and
 * registers its disposable with the base presenter. The three calls that send a user id read it
 * from PreferenceStore.session.profileName, which gives null when profileName is null. The add and
 * remove calls show loading around the request and return the caller's list position with the
 * outcome.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.BlackEntity
import com.dortatia.community.view.BlackListView

class BlackListPresenter: BasePresenter<BlackListView>() {

    /**
     * type only selects which view callback receives the outcome. It is not sent to blacklist.
     */
    fun loadBlackList(type:Int,page:Int,pastContent:String,communityId:String?){
        checkAttached()
        val p = CommunityCaller.api.blacklist(communityId,page, pastContent, PreferenceStore.session.profileName?.userId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<BlackEntity>>()
        // type 1 reports to the second list, any other type to the third
        observer.onSuccess {
            if (type==1)
                view?.getList1Result2(true,it,"")
            else  view?.getList1Result3(true,it,"")
        }
        observer.onError {
                if (type==1){
                    view?.getList1Result2(false,null,ErrorHandler.handle(it).errorMsg)
                }else  view?.getList1Result3(false,null,ErrorHandler.handle(it).errorMsg)

        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

    /**
     * Reports through getList1Result, which is separate from both callbacks used by loadBlackList.
     */
    fun loadPersonBlackList(page:Int,pastContent:String,communityId:String?){
        checkAttached()
        val p = CommunityCaller.api.personList(communityId,page, pastContent, PreferenceStore.session.profileName?.userId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<BlackEntity>>()
        observer.onSuccess {
          view?.getList1Result(true,it,"")
        }
        observer.onError {
            view?.getList1Result(false,null,ErrorHandler.handle(it).errorMsg)

        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }



    /**
     * addToBlacklist takes the phone number before the name. On success, the server's string reply
     * is passed to addResult as its message.
     */
    fun addBlackItem(personName:String?,phoneNum:String?,blackReason:String?,position:Int){
        checkAttached()
        view?.loading()

        val p = CommunityCaller.api.addToBlacklist(phoneNum,personName,blackReason, PreferenceStore.session.profileName?.userId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.addResult(true,it,position)

        }
        observer.onError {
            view?.stopLoad()
            view?.addResult(false,ErrorHandler.handle(it).errorMsg,position)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

    /**
     * position is not sent to the server. It is returned unchanged to removeResult along with the
     * server's reply or ErrorHandler's message.
     */
    fun removeBlackItem(id:String?,position:Int){
        checkAttached()
        view?.loading()
        val p = CommunityCaller.api.removeFromBlacklist(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.removeResult(true,it,position)

        }
        observer.onError {
            view?.stopLoad()
            view?.removeResult(false,ErrorHandler.handle(it).errorMsg,position)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
