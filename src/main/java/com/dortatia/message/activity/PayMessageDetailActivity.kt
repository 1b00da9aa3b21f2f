/*
 * Shows the detail of one payment message. The id from the launching intent goes to
 * PayMessagePresenter, which reports back through payMessageDetailResult. That callback fills the
 * TopBar title and a fixed set of TextViews according to the entity's type. Both initView and
 * onLoadRetry call showLoading before sending the request, so the loading state stays up until the
 * result arrives. The presenter is created and attached to this view on first use and detached in
 * closeMvp.
 */
package com.dortatia.message.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.message.R
import com.dortatia.message.view.PayMessageDetailView
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.presenter.PayMessagePresenter
import com.xiaojinzi.component.support.ParameterSupport

class PayMessageDetailActivity : BaseActivity(), PayMessageDetailView {

    /**
     * Created on first access, so the presenter is attached to this activity only when initView or
     * onLoadRetry first asks for data; closeMvp detaches it.
     */
    private val presenter  by lazy { PayMessagePresenter().apply { attachView(this@PayMessageDetailActivity) } }
    /**
     * Read once from the intent extra "id" and reused for every retry, so a retry always requests
     * the same message.
     */
    private val id by lazy { ParameterSupport.getString(intent, "id") }

    override fun getLayoutId(): Int = R.layout.activity_pay_message

    override fun statusWarpView(): View {
        return findViewById<RelativeLayout>(R.id.rl)
    }

    /**
     * Called for a retry, and repeats the same loading-then-request sequence as initView.
     */
    override fun onLoadRetry() {
        showLoading()
        presenter.payMessage(id)
    }

    override fun initView() {
        // Sets the status bar to titleColor with dark icons and text. keyboardEnable and
        // fitsSystemWindows are the ImmersionBar settings for the soft keyboard and for
        // system-window padding.
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { v, pos ->
            if (pos== TopBar.Pos.LEFT){
                finish()
            }
        }
        // Loading is shown before the request so the screen stays in its loading state until
        // payMessageDetailResult switches it to success or failure.
        showLoading()
        presenter.payMessage(id)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Callback from the presenter. On success the loading state is cleared even when entity is
     * null, and in that case no field is filled. A type not listed below sets only the title.
     */
    override fun payMessageDetailResult(result: Boolean, entity: MessageEntity?, msg: String) {
        if (result){
            showLoadSuccess()
            entity?.run {
             findViewById<TopBar>(R.id.topbar).setTitle(entity.title)
                // Types 0, 3, 4 and 7 show wbeanNum with the golden peas icon. Type 1 shows amount
                // with the money icon. Types 2, 5 and 6 show amount prefixed with ¥ and no icon.
                // Every branch except 5 hides tv_4 and tv_7.
                when(entity.type){
                    0->{//沃豆购买
                        findViewById<TextView>(R.id.tv_1).text = "本次购买"
                        findViewById<TextView>(R.id.tv_num).text = entity.wbeanNum
                        var drawable =  getDrawable(R.drawable.icon_golden_peas24)
                        // setCompoundDrawables draws a drawable at its own bounds, so the bounds
                        // are first set to the drawable's minimum size; with unset bounds it would
                        // be drawn at zero size.
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.tv_num).setCompoundDrawables(drawable, null, null, null)
                        findViewById<TextView>(R.id.tv_type).text = "沃豆购买"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                    1->{//零钱充值
                        findViewById<TextView>(R.id.tv_1).text = "本次充值"
                        findViewById<TextView>(R.id.tv_num).text = entity.amount
                        var drawable =  getDrawable(R.drawable.icon_money24)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.tv_num).setCompoundDrawables(drawable, null, null, null)
                        findViewById<TextView>(R.id.tv_type).text = "零钱充值"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                    2->{//礼物收入  金额
                        findViewById<TextView>(R.id.tv_1).text = "礼物收入"
                        findViewById<TextView>(R.id.tv_num).text =  "¥${entity.amount}"
                        findViewById<TextView>(R.id.tv_type).text = "礼物收入"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                    3,7->{//礼物支出
                        findViewById<TextView>(R.id.tv_1).text = "礼物购买"
                        findViewById<TextView>(R.id.tv_num).text = entity.wbeanNum
                        var drawable =  getDrawable(R.drawable.icon_golden_peas24)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.tv_num).setCompoundDrawables(drawable, null, null, null)
                        findViewById<TextView>(R.id.tv_type).text = "礼物购买"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                    4->{//退款  沃豆数量
                        findViewById<TextView>(R.id.tv_1).text = "礼物退回"
                        findViewById<TextView>(R.id.tv_num).text = entity.wbeanNum
                        var drawable =  getDrawable(R.drawable.icon_golden_peas24)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.tv_num).setCompoundDrawables(drawable, null, null, null)
                        findViewById<TextView>(R.id.tv_type).text = "礼物退回"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                    5->{//提现  金额
                        findViewById<TextView>(R.id.tv_1).text = "提现金额"
                        findViewById<TextView>(R.id.tv_num).text = "¥${entity.amount}"
                        // The withdrawal branch is the only one that leaves tv_4 and tv_7 visible,
                        // and tv_7 carries applyName.
                        findViewById<TextView>(R.id.tv_7).text = entity.applyName
                        findViewById<TextView>(R.id.tv_type).text = "零钱提现"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime

                    }
                    6->{//打赏收入
                        findViewById<TextView>(R.id.tv_1).text = "礼物收入"
                        findViewById<TextView>(R.id.tv_num).text =  "¥${entity.amount}"
                        findViewById<TextView>(R.id.tv_type).text = "打赏收入"
                        findViewById<TextView>(R.id.tv_time).text = entity.createTime
                        findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    }
                }
            }

        }else{
            // On failure the screen switches to its failed state and msg is shown as a toast.
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    fun error(code:Int,msg:String){

    }
}
