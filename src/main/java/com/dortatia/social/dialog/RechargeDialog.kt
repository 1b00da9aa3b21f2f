/*
 * Bottom sheet that loads recharge tiers with fetchRechargeList and shows them in a three-column
 * grid. Tapping a tier makes it the only checked one and stores it in selectedItem, and the
 * recharge button opens SelectPayTypeDialog for that tier. An extra placeholder tier is appended
 * to the loaded list, and its tv_2 child opens InputNumDialog for a custom amount. The payment
 * popup is kept in asCustom so that dismissing this sheet closes it too.
 */
package com.dortatia.social.dialog

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.routermodule.api.MineApi
import com.dortatia.social.SocialResources
import com.dortatia.social.SocialResources.Id
import com.dortatia.social.adapter.RechargeDialogAdapter
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.RechargeListEntity
import com.xiaojinzi.component.impl.RxRouter

class RechargeDialog(context: Context, private val wodouNum: String) : BottomPopupView(context) {
    /**
     * Holds the most recent payment popup opened by the recharge button, so that dismiss() can
     * close it along with this sheet.
     */
    var asCustom: BasePopupView? = null

    private val adapter by lazy {
        RechargeDialogAdapter()
    }
    /**
     * Stays null until a grid cell is tapped, and the recharge button refuses to continue while it
     * is null.
     */
    private var selectedItem: RechargeListEntity.WbeanLineVoList? = null

    override fun getImplLayoutId(): Int {
        return SocialResources.Layout2.dialog_recharge
    }

    override fun dismiss() {
        // Closes the child payment popup first so it does not stay on screen after this sheet is
        // gone.
        asCustom?.dismiss()
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(Id.rv).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(Id.rv).adapter = adapter

        val observer = CallbackObserver<RechargeListEntity>().apply {
            success {
                findViewById<TextView>(Id.tv_balance).text = it.wbeanBalance
                // Appends a placeholder entry ("0", "0", unchecked) after the server's tiers. With
                // three tiers from the server, the grid shows four cells, and the fourth wraps
                // onto a second row.
                it.wbeanLineVoList.add(
                    RechargeListEntity.WbeanLineVoList(
                        "0",
                        "0",
                        false
                    )
                )
                adapter.setNewInstance(it.wbeanLineVoList)
                // Registered inside success because it needs woDouNum from the response. It checks
                // only the view id, not the position.
                adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        Id.tv_2 -> {
                            // Passes the response's woDouNum to InputNumDialog, not the wodouNum
                            // given to this constructor.
                            XPopup.Builder(context).autoOpenSoftInput(true).asCustom(InputNumDialog(context, it.woDouNum)).show()
                        }
                    }
                })
            }
            failure {

            }
        }
        SocialCaller.api.fetchRechargeList()
            .compose(BaseResponseRx.validateToMain())
            .subscribe(observer)
        observer.afterSubscribe()

        // Registered outside the network callback, so it acts on whatever list the adapter holds
        // when a cell is tapped.
        adapter.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val newEntities = mutableListOf<RechargeListEntity.WbeanLineVoList>()

            // Resets every item's check flag so that only the tapped one is true. For example,
            // tapping position 2 of four items leaves check true on index 2 alone.
            for (i in 0 until adapter.data.size) {
                val item = adapter.data[i] as RechargeListEntity.WbeanLineVoList

                if (i == position) {
                    // Mark the item as selected
                    selectedItem = item
                    item.check = true
                } else {
                    // Ensure the item is marked as not selected
                    item.check = false
                }

                newEntities.add(item)
            }

            // Submit the updated list to the adapter
            adapter.setNewInstance(newEntities)
        })

        ViewClickUtils.onClick(findViewById(Id.btn_recharge)) {
            if (selectedItem == null) {
                Toast.makeText(context, "请选择充值金额", Toast.LENGTH_SHORT).show()
            } else {
                // Each tap builds a new popup from the selected tier's amount and wbeanNum and
                // replaces the stored reference.
                asCustom = XPopup.Builder(context)
                    .asCustom(
                        SelectPayTypeDialog(
                            context,
                            selectedItem?.amount,
                            selectedItem?.wbeanNum
                        )
                    )
                asCustom?.show()
            }
        }
        ViewClickUtils.onClick(findViewById(Id.iv_close)) {
            // Goes through the overridden dismiss(), which also closes any open payment popup.
            dismiss()
        }
        ViewClickUtils.onClick(findViewById<TextView>(Id.tv_info)) {
            // Routes through MineApi to open an info page chosen by the given title string.
            RxRouter.withApi(MineApi::class.java)
                .goToInfo(context, "用户充值协议")
                .subscribe()
        }
    }

}
