/*
 * Shows the detail of one wallet bill record passed in through the intent, where it arrives as a
 * JSON string and is parsed into a WalletDetailEntity.WbeanSmallChangeResultList. initView fills
 * the header fields first. It then picks the amount and balance text from two inputs: the record's
 * typeInOut and the screen-level type extra. For typeInOut 1 and 2 the amount gets a sign and a
 * balance is shown, while typeInOut 3 shows the bare amount and hides the balance row.
 */
package com.dortatia.mine.activity.social

import android.view.View
import com.google.gson.Gson
import com.gyf.immersionbar.ktx.immersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.social.WalletDetailEntity
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_social_bill_detail.*

class SocialBillDetailActivity : BaseActivity() {

    // Parsed once, on first access in initView, from the "data" extra; every field shown on this
    // screen is read from this single parsed object.
    private val dataBean by lazy {
        Gson().fromJson(ParameterSupport.getString(intent, "data"), WalletDetailEntity.WbeanSmallChangeResultList::class.java)
    }

    // Chooses which currency is displayed: 3 selects the wbean fields, while 4 and any other value
    // select amount and amountBalance.
    private val type:Int? by lazy {
        ParameterSupport.getInt(intent, "type")
    }

    override fun statusWarpView(): View = findViewById(R.id.rl)

    override fun onLoadRetry() {

    }

    override fun getLayoutId(): Int = R.layout.activity_social_bill_detail

    override fun initView() {

        immersionBar {
            statusBarColor(R.color.titleColor)
            statusBarDarkFont(false)
            keyboardEnable(true)
            autoDarkModeEnable(true)
        }

        topbar.setTitle("账单详情")

        topbar.setOnTopBarClickListener{ _, pos ->
            when(pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {}
            }
        }

        // These four fields are set for every record, whatever its typeInOut; tv_1 and tv_type
        // both receive receiveName.
        tv_1.text = dataBean.receiveName
        tv_7.text = dataBean.tradeId
        tv_time.text = dataBean.dateDesc
        tv_type.text = dataBean.receiveName

        // type 3 shows the bean amounts, every other type shows the cash amounts
        if (dataBean.typeInOut == 1 || dataBean.typeInOut == 3) {
            // Example: typeInOut 1, type 3 and wbeanNum "20" give tv_num "+20", with tv_6 set to
            // wbeanNumBalance; the same record with typeInOut 3 gives "20" and hides tv_5 and
            // tv_6.
            when(type) {
                3 -> {
                    run {
                        if (dataBean.typeInOut == 1) {
                            tv_num.text = "+"+dataBean.wbeanNum
                        } else {
                            tv_num.text = dataBean.wbeanNum
                        }
                        if (dataBean.typeInOut == 3) {
                            tv_6.visibility = View.GONE
                            tv_5.visibility = View.GONE

                        } else {
                            tv_6.text = dataBean.wbeanNumBalance
                        }
                    }
                }
                4 -> {
                    run {
                        if (dataBean.typeInOut == 1) {
                            tv_num.text = "+"+dataBean.amount
                        } else {
                            tv_num.text = dataBean.amount
                        }
                        if (dataBean.typeInOut == 3) {
                            tv_6.visibility = View.GONE
                            tv_5.visibility = View.GONE

                        } else {
                            tv_6.text = dataBean.amountBalance
                        }
                    }
                }
                else -> {
                    run {
                        if (dataBean.typeInOut == 1) {
                            tv_num.text = "+"+dataBean.amount
                        } else {
                            tv_num.text = dataBean.amount
                        }
                        if (dataBean.typeInOut == 3) {
                            tv_6.visibility = View.GONE
                            tv_5.visibility = View.GONE

                        } else {
                            tv_6.text = dataBean.amountBalance
                        }
                    }
                }
            }


        } else if (dataBean.typeInOut == 2) {
            // Outflow: the amount gets a "-" prefix and the balance is always shown, e.g. type 4
            // with amount "5.00" gives "-5.00". Records whose typeInOut is not 1, 2 or 3 reach
            // neither branch, so tv_num and tv_6 keep their layout text.
            when(type) {
                3 -> {
                    run {
                        tv_num.text = "-"+dataBean.wbeanNum
                        tv_6.text = dataBean.wbeanNumBalance
                    }
                }
                4 -> {
                    run {
                        tv_num.text ="-"+ dataBean.amount
                        tv_6.text = dataBean.amountBalance
                    }
                }
                else -> {
                    run {
                        tv_num.text ="-"+ dataBean.amount
                        tv_6.text = dataBean.amountBalance
                    }
                }
            }
        }

    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
    }
}
