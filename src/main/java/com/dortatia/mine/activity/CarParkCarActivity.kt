/*
 * Collects a car number, name, phone and verification code to add a car to the car park given by
 * the "carParId" intent extra. It exposes the trimmed form fields through the AddCarView getters
 * for an AddCarPresenter. setButtonEnable and setButtonText let the presenter change the
 * code-request button. A successful add sets result code 200 and closes the screen, while a
 * failure shows the message as a toast.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.presenter.AddCarPresenter
import com.dortatia.mine.view.AddCarView
import com.xiaojinzi.component.support.ParameterSupport

/**
 * Description：绑定车辆
 */
class CarParkCarActivity : BaseActivity(), AddCarView {

    private val presenter: AddCarPresenter by lazy { AddCarPresenter().apply { attachView(this@CarParkCarActivity) } }
    override fun getLayoutId(): Int {
        return R.layout.activity_carpark_add_car
    }

    override fun statusWarpView(): View? {
        return findViewById(R.id.root)
    }

    /**
     * Retry does nothing on this screen because nothing is loaded up front.
     */
    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val topbar: TopBar = findViewById(R.id.topbar)
        topbar.setTitle("添加车辆")
        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    hideSoftKeyboard()
                    finish()
                }
                else -> {}
            }
        }

        // The value is null when the extra is missing; submit then sends nothing, but the code
        // request still passes the null on.
        val parId = ParameterSupport.getString(intent, "carParId")

        // The keyboard is hidden before submitting, so it is gone even when the add fails and the
        // screen stays open.
        findViewById<Button>(R.id.btn_submit).click {
            hideSoftKeyboard()
            parId?.let { presenter.addCarToCarPark(it) }
        }
        findViewById<TextView>(R.id.tv_code).click {
            presenter.sendAddCarRequest(parId)
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Each getter reads its field on demand and trims surrounding spaces, so values reflect the
     * current input at call time.
     */
    override fun getCarNum(): String {
        return findViewById<EditText>(R.id.et_num).text.toString().trim()
    }

    override fun getName(): String {
        return findViewById<EditText>(R.id.et_name).text.toString().trim()
    }

    override fun getPhone(): String {
        return findViewById<EditText>(R.id.et_phone).text.toString().trim()
    }

    override fun getCode(): String {
        return findViewById<EditText>(R.id.et_code).text.toString().trim()
    }

    override fun addCarResult(success: Boolean, msg: String) {
        if (success) {
            setResult(200)
            finish()
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * The tv_code view both triggers the code request and is the view that setButtonEnable and
     * setButtonText change.
     */
    override fun setButtonEnable(enable: Boolean) {
        findViewById<TextView>(R.id.tv_code).isEnabled = enable
    }

    override fun setButtonText(text: String) {
        findViewById<TextView>(R.id.tv_code).text = text
    }

    /**
     * Errors reported through this callback are ignored; add failures arrive through addCarResult
     * instead.
     */
    override fun error(code: Int, msg: String) {
    }

}
