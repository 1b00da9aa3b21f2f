/*
 * Shows a wallet screen: an income total, two balances and up to two per-source income rows, all
 * filled from one income load. A lazily created presenter is attached to this activity, loads in
 * initView and answers through inComeResult, while closeMvp detaches it. The "账单" top-bar text and
 * four tap targets each open a bill or detail screen with a numeric type. When that route's
 * subscription fires, income is loaded again, so returning to this screen refreshes the figures.
 */
package com.dortatia.mine.activity.social

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.social.MyIncomeEntity
import com.dortatia.mine.presenter.social.IncomePresenter
import com.dortatia.mine.social.callback.MyIncomeCallback
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.activity_my_wallet.*

class MyWalletActivity : BaseActivity(), MyIncomeCallback {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }
    override fun statusWarpView(): View {
        return findViewById<NestedScrollView>(R.id.sv)
    }
    override fun onLoadRetry() {
    }

    // The presenter is built and attached on first access, so attachView always runs before its
    // first loadIncome call.
    private val presenter by lazy {
        IncomePresenter().also { it.attachView(this) }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(R.id.topbar).setTitle("我的钱包")
        
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            if(pos == TopBar.Pos.LEFT) finish()
            else if(pos == TopBar.Pos.RIGHT){
                // This branch responds to the right-hand text, which is set only after the
                // listener is registered.
                RxRouter.withApi(MineApi::class.java)
                        .goToSocialBill( getContext(),5)?.subscribe { t1, t2 ->
                            presenter.loadIncome()
                        }
            }
        }
        findViewById<TopBar>(R.id.topbar).setTexts("账单", TopBar.Pos.RIGHT)

        ll_peas.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToMyWallerDetail(getContext(), 3)?.subscribe { t1, t2 ->
                        presenter.loadIncome()
                    }
        }
        ll_money.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToMyWallerDetail(getContext(), 4)?.subscribe { t1, t2 ->
                        presenter.loadIncome()
                    }
        }

        // The first load is started only after every click handler is in place.
        presenter.loadIncome()

        ll_1.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToSocialBill(getContext(), 1)?.subscribe { t1, t2 ->
                presenter.loadIncome()
            }
        }
        ll_2.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToSocialBill(getContext(), 2)?.subscribe { t1, t2 ->
                presenter.loadIncome()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun inComeResult(succ: Boolean, value: MyIncomeEntity?, msg: String) {
        if(succ){
            // The total is built by string concatenation, so a null value on success still
            // produces text rather than failing.
            findViewById<TextView>(R.id.tv_income).setText("总计："+value?.totalIncomeAmount)
            tv_wodou.setText(value?.wbeanBanlance)
            findViewById<TextView>(R.id.tv_lq).let {
                // A missing or empty balance is shown as "0" instead of leaving the field blank.
                if(value?.accountBanlance == null || value?.accountBanlance!!.isEmpty()){
                    it.setText("0")
                }else{
                    it.setText(value?.accountBanlance)
                }
            }
            // Only the first two entries are used. With three entries the third is ignored, and
            // with one entry the second row keeps its previous text.
            value?.inComeMapList?.let {
                for(i in 0 until it.size){
                    if (i == 0){
                        tv_1.setText(it[i].receiveName)
                        tv_amount_1.setText("¥ " + it[i].amount )
                    }else if (i == 1){
                        tv_2.setText(it[i].receiveName)
                        tv_amount_2.setText("¥ " + it[i].amount)
                    }
                }
            }

        }
    }

    // Errors are not shown, and a failed result in inComeResult leaves every field unchanged.
    override fun error(type: Int, msg: String) {
    }
}
