/*
 * Shows a bottom sheet where the user picks a gift from a paged grid and sends it, then reports
 * the result to its listeners. When the sheet is created it registers a broadcast receiver and
 * loads gift page 1, which holds the balance, the page count and the first page of gifts.
 * GiftPagerAdapter builds one four-column grid per page and remembers the last gift the user
 * tapped. The send button reads that gift and calls one of two APIs, chosen by whether targetId is
 * null. A recharge broadcast reloads everything through initData.
 */
package com.dortatia.social.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.net.CallbackObserver
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.InfoTipsDialog
import com.dortatia.social.R
import com.dortatia.social.adapter.GiftAdapter
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.GiftEntity
import com.dortatia.social.entity.GiveGiftEntity

/**
 * 礼物选择弹窗
 */
class GiftChoiceDialog(context: Context, private val targetName: String?, private val targetId: String?, dismissListener: OnDismissListener?) : BottomPopupView(context) {

    /**
     * Called from onDismiss only when paySuccess is true, so only after a gift was sent to a
     * target.
     */
    var mDismissListener: OnDismissListener? = dismissListener
    private var choiceListener: OnChoiceGiftListener? = null
    /**
     * Set only in the giveGift success path; the help-gift path leaves it false.
     */
    private var paySuccess: Boolean = false
    /**
     * Kept so that the broadcast receiver can close the recharge sheet once payment completes.
     */
    private var rechargeDialog: BasePopupView? = null
    // 防止重复提交，请求结束后才允许再次提交
    private var canSubmit: Boolean = true

    /**
     * Replaces the listener passed to the constructor.
     */
    fun setonDismissListener(lis: OnDismissListener) {
        mDismissListener = lis
    }

    fun setOnChoiceGiftListener(choiceListener: OnChoiceGiftListener) {
        this.choiceListener = choiceListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_choice
    }

    /**
     * Unregisters the receiver that onCreate registered, then notifies the dismiss listener only
     * after a paid gift.
     */
    override fun onDismiss() {
        super.onDismiss()
        context.unregisterReceiver(receiver)
        if (paySuccess) {
            mDismissListener?.onDismissed()
        }
    }

    /**
     * The receiver is registered before the first load, so a recharge finished while the sheet is
     * open triggers a reload.
     */
    override fun onCreate() {
        super.onCreate()
        val intentFilter = IntentFilter()
        intentFilter.addAction("PaySuccess")
        context.registerReceiver(receiver, intentFilter)

        val tvInfo: TextView = findViewById(R.id.tv_info)
        ViewClickUtils.setOnClick(tvInfo) {
            XPopup.Builder(context)
                .asCustom(InfoTipsDialog(context, 0))
                .show()
        }
        initData()
    }

    /**
     * Runs on create and again after each recharge broadcast. Each run builds a new pager adapter
     * and rebinds the recharge and send clicks, so any earlier selection is lost.
     */
    private fun initData() {
        val observable = SocialCaller.api.fetchGifts(1)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<GiftEntity>()
        observer.onSuccess { entity ->
            val tvBalance: TextView = findViewById(R.id.tv_balance)
            tvBalance.text = entity.wodouBalance.toString()
            val adapter = GiftPagerAdapter(context, entity)
            val viewpager: ViewPager = findViewById(R.id.viewpager)
            viewpager.adapter = adapter
            val tvRecharge: TextView = findViewById(R.id.tv_recharge)
            ViewClickUtils.setOnClick(tvRecharge) {
                rechargeDialog = XPopup.Builder(context)
                    .hasShadowBg(false)
                    .asCustom(RechargeDialog(context, entity.wodouBalance))
                    .show()
            }
            val btn: Button = findViewById(R.id.btn)
            // Two guards apply here: the click interval drops taps within 3000 ms, and canSubmit
            // blocks a second request until the current one succeeds or fails.
            ViewClickUtils.setOnClickWithInterval(btn, 3000) {
                val selectedGift = adapter.getSelectedGift()
                if (selectedGift == null) {
                    return@setOnClickWithInterval
                }
                if (!canSubmit) return@setOnClickWithInterval
                canSubmit = false
                // A null targetId sends a help gift. Otherwise the gift goes to the target, with
                // targetName passed along.
                if (targetId == null) {
                    val helpObservable = SocialCaller.api.giveHelpGift(adapter.getSelectedGift()?.giftId, adapter.getSelectedGift()?.wodouNum)
                        .compose(BaseResponseRx.validateToMain())
                    val helpObserver = CallbackObserver<GiftEntity.Gift>()
                    // Passes the chosen gift to choiceListener before dismissing, but does not set
                    // paySuccess, so the dismiss listener is not called.
                    helpObserver.onSuccess {
                        choiceListener?.onGiftChosen(adapter.getSelectedGift())
                        canSubmit = true
                        dismissDialog()
                    }
                    helpObserver.onFailure { e ->
                        Toast.makeText(context, ErrorHandler.handle(e).errorMsg, Toast.LENGTH_SHORT).show()
                        canSubmit = true
                    }
                    helpObservable.subscribe(helpObserver)
                    helpObserver.start()
                } else {
                    val giveObservable = SocialCaller.api.giveGift(targetId, targetName, adapter.getSelectedGift()?.giftId, adapter.getSelectedGift()?.wodouNum)
                        .compose(BaseResponseRx.validateToMain())
                    val giveObserver = CallbackObserver<GiveGiftEntity>()
                    // Shows the new balance that the response returns, then sets paySuccess before
                    // dismissing so that onDismiss notifies mDismissListener.
                    giveObserver.onSuccess { giveEntity ->
                        tvBalance.text = giveEntity.balanceNum
                        paySuccess = true
                        Toast.makeText(context, "打赏成功", Toast.LENGTH_SHORT).show()
                        canSubmit = true
                        dismissDialog()
                    }
                    giveObserver.onFailure { e ->
                        Toast.makeText(context, ErrorHandler.handle(e).errorMsg, Toast.LENGTH_SHORT).show()
                        canSubmit = true
                    }
                    giveObservable.subscribe(giveObserver)
                    giveObserver.start()
                }

            }
        }
        observer.onFailure { e ->
            Toast.makeText(context, ErrorHandler.handle(e).errorMsg, Toast.LENGTH_SHORT).show()
        }
        observable.subscribe(observer)
        observer.start()
    }

    // 充值成功后关闭充值弹窗并刷新余额和礼物列表
    private val receiver = object : BroadcastReceiver() {
        // The debug log uses -1 when the intent or the payCode extra is missing. Only a payCode of
        // 0 closes the recharge sheet and reloads the data.
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.instance.debug(intent?.getIntExtra("payCode", -1).toString())
            if(intent?.getIntExtra("payCode", -1) == 0){
                rechargeDialog?.dismiss()
                initData()
            }

        }

    }

    private fun dismissDialog() {
        dismiss()

    }


    /**
     * Holds page 1's data from initData and fetches the other pages only when the pager builds
     * them. selectedGift is one field shared by all pages.
     */
    class GiftPagerAdapter(private var context: Context, private var giftEntity: GiftEntity) : PagerAdapter() {

        private var selectedGift: GiftEntity.Gift? = null

        fun getSelectedGift(): GiftEntity.Gift? {
            return selectedGift
        }

        /**
         * Comes from the page-1 response, so a pages value of 0 shows an empty pager.
         */
        override fun getCount(): Int {
            Logger.instance.debug(giftEntity.pages)
            return giftEntity.pages
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {

            // instantiateItem returns the inflated page view itself, so the key and the view are
            // compared directly.
            return view == obj
        }

        /**
         * Pager positions start at 0 and server pages start at 1. Position 0 reuses the loaded
         * gifts, and position 2, for example, requests fetchGifts(3).
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = LayoutInflater.from(context).inflate(R.layout.item_gift_viewpager, container, false)
            val rv: RecyclerView = v.findViewById(R.id.rv)
            rv.layoutManager = GridLayoutManager(context, 4)
            val adapter = GiftAdapter()
            if (position == 0) {
                adapter.setNewInstance(giftEntity.gifts)
                rv.adapter = adapter
            } else {
                val pageObservable = SocialCaller.api.fetchGifts(position + 1)
                    .compose(BaseResponseRx.validateToMain())
                val pageObserver = CallbackObserver<GiftEntity>()
                pageObserver.onSuccess { entity ->
                    adapter.setNewInstance(entity.gifts)
                    rv.adapter = adapter
                }
                pageObserver.onFailure { e ->
                    Toast.makeText(context, ErrorHandler.handle(e).errorMsg, Toast.LENGTH_SHORT).show()
                }
                pageObservable.subscribe(pageObserver)
                pageObserver.start()
            }
            // The click listener is attached at once. For fetched pages the adapter reaches the
            // RecyclerView only when the request succeeds, and on failure the page stays empty
            // after a toast.
            adapter.setOnItemClickListener { baseAdapter, view, clickedPosition ->
                selectGift(adapter, baseAdapter, view, clickedPosition)
            }
            container.addView(v)
            return v
        }

        // 只选中被点击的礼物，并记录当前选中的礼物
        private fun selectGift(giftAdapter: GiftAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val gifts: MutableList<GiftEntity.Gift> = mutableListOf()
            var index = 0
            for (gift in giftAdapter.data) {
                if (index == position) {
                    selectedGift = giftAdapter.data[index]
                    gift.boolean = true
                } else {
                    gift.boolean = false
                }
                gifts.add(gift)
                index++
            }
            giftAdapter.setNewInstance(gifts)
        }

        /**
         * Detaches the page view. A new grid is built again if the user returns to this page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * Invoked only from onDismiss after a paid gift.
     */
    interface OnDismissListener {
        fun onDismissed()
    }

    /**
     * The gift is nullable in the signature, although the send click returns early when nothing is
     * selected.
     */
    interface OnChoiceGiftListener {
        fun onGiftChosen(gift: GiftEntity.Gift?)
    }
}
