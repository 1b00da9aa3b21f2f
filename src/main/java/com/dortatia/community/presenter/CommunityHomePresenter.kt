/*
 * Loads the hybrid community home page and sends family-member invitations through
 * CommunityCaller.api, reporting each outcome to the HybridCommunityView. Both methods call
 * checkAttached first and pass the response through BaseResponseRx.validateToMain. A
 * CallbackObserver then delivers the result: its success branch calls the view with true, the data
 * and an empty message, and its error branch calls it with false, null and ErrorHandler's message.
 * Each subscription's disposable is registered with addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HybridCommuntEntity
import com.dortatia.community.view.HybridCommunityView

class CommunityHomePresenter : BasePresenter<HybridCommunityView>() {
    fun loadHomeData(areaId: String?) {
        checkAttached()
        CommunityCaller.api
            .getHybridHomePageInfo(areaId)
            .compose(BaseResponseRx.validateToMain<HybridCommuntEntity>())
            .subscribeWith(CallbackObserver<HybridCommuntEntity>().apply {
                success { view?.onHybridCommunity(true, it, "") }
                error { view?.onHybridCommunity(false, null, ErrorHandler.handle(it).errorMsg) }
            })
            .apply {
                addDisposable(disposable())
            }
    }

    fun inviteUser(areaid: String, houseId: String, personType: String, user_Id: String, id: String) {
        checkAttached()
        // Only the invite shows a loading indicator, so both of its branches call stopLoad before
        // reporting; without that, the indicator stays up.
        view?.loading()
        CommunityCaller.api
            .inviteFamilyMembers(areaid, houseId, personType, user_Id, id)
            .compose(BaseResponseRx.validateToMain<FamilyInviteResult>())
            .subscribeWith(CallbackObserver<FamilyInviteResult>().apply {
                success {
                    view?.stopLoad()
                    view?.onHybridCommunityExtra(true, it, "")
                }
                error {
                    view?.stopLoad()
                    view?.onHybridCommunityExtra(false, null, ErrorHandler.handle(it).errorMsg)
                }
            })
            .apply {
                addDisposable(disposable())
            }
    }
}
