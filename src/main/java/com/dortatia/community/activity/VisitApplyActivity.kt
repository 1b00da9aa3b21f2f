/*
 * Collects a visitor appointment form and sends it through VisitPresenter, which answers through
 * the VisitorAreaView callbacks below. initView wires the inputs: the area row asks the presenter
 * for areas, and the popup built from that answer stores areaId; the time row opens a routed
 * picker and keeps both display strings and timestamps; an 11-digit phone number starts a name
 * lookup. Submit checks the area, the phone and the looked-up name before handing everything to
 * the presenter. The fields areaId, namePhone and the time pair are shared across these callbacks,
 * and a successful submit clears them along with the form.
 */
package com.dortatia.community.activity

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.tools.SimpleTextWatcher
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.dortatia.community.AppResources.Id.btn_submit
import com.dortatia.community.AppResources.Id.et_car
import com.dortatia.community.AppResources.Id.et_info
import com.dortatia.community.AppResources.Id.et_phone
import com.dortatia.community.AppResources.Id.et_username
import com.dortatia.community.AppResources.Id.ll_select_area
import com.dortatia.community.AppResources.Id.ll_time
import com.dortatia.community.AppResources.Id.topbar
import com.dortatia.community.AppResources.Id.tv_area
import com.dortatia.community.AppResources.Id.tv_name
import com.dortatia.community.AppResources.Id.tv_phone
import com.dortatia.community.AppResources.Id.tv_time
import com.dortatia.community.module.VisitAreaEntity
import com.dortatia.community.module.VisitNameEntity
import com.dortatia.community.presenter.VisitPresenter
import com.dortatia.community.view.VisitorAreaView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class VisitApplyActivity : BaseActivity(), VisitorAreaView {
    /**
     * 重试操作
     */
    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(AppResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(topbar).setTitle("访客预约")
        findViewById<TopBar>(topbar).setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                else -> {}
            }
        }

        ViewClickUtils.setOnClick(findViewById<LinearLayout>(ll_select_area)) {
            presenter.loadAreas()
        }
        ViewClickUtils.setOnClick(findViewById<LinearLayout>(ll_time)) {
            // The stored timestamps go to the picker, and the fields change only when it returns
            // result code 200. Extras time1 and time2 hold the display strings, and time3 and
            // time4 hold the timestamps, which default to 0. If the result carries no data, all
            // four become null.
            RxRouter.withApi(CommunityApi::class.java)
                .goToSelectTime(activity, startTimestamp, endTimestamp, 1)
                ?.subscribe { result, _ ->
                    if (result != null && result.resultCode == 200) {
                        startTime = result.data?.getStringExtra("time1")
                        endTime = result.data?.getStringExtra("time2")
                        startTimestamp = result.data?.getLongExtra("time3", 0)
                        endTimestamp = result.data?.getLongExtra("time4", 0)
                        findViewById<TextView>(AppResources.Id.tv_time).text =
                            "${startTime.toString()}至${endTime.toString()}"
                    }
                }
        }
        val phoneWatcher = SimpleTextWatcher()
        // Look up the visited person once a full 11-digit number has been entered
        phoneWatcher.onAfterTextChanged { s: Editable? ->
            if (s.isNullOrEmpty() || s.length != 11) {
                namePhone = ""
                findViewById<TextView>(tv_name).text = ""
            }
            // Typing the 11th digit records namePhone before the lookup starts, and getNameResult
            // later compares against it.
            if (s?.toString()?.length == 11) {
                namePhone = s.toString()
                presenter.loadNamesByPhone(s.toString())
            }
        }
        findViewById<EditText>(et_phone).addTextChangedListener(phoneWatcher)
        // This shows the logged-in user's own mobile, which is also sent as the applicant's number
        // on submit.
        findViewById<TextView>(tv_phone).text = userLogin?.mobile

        ViewClickUtils.setOnClick(findViewById<Button>(btn_submit)) {
            if (TextUtils.isEmpty(areaId)) {
                showToast("请选择小区", 1)
                return@setOnClick
            }
            if (TextUtils.isEmpty(findViewById<EditText>(et_phone).text.toString().trim())) {
                showToast("请输入被拜访人的手机号码", 1)
                return@setOnClick
            }
            val name = findViewById<TextView>(tv_name).text.toString().trim()
            // "查无此人" is the placeholder that getNameResult writes when the lookup finds no one, so
            // it is refused just like an empty name.
            if (TextUtils.isEmpty(name) || name == "查无此人") {
                showToast("查无此人", 1)
                return@setOnClick
            }
            presenter.submitVisit(
                areaId,
                findViewById<EditText>(et_phone).text.toString().trim(), startTime, endTime,
                findViewById<EditText>(et_car).text.toString().trim(),
                findViewById<EditText>(et_info).text.toString().trim(),
                userLogin?.userId,
                findViewById<EditText>(et_username).text.toString().trim(),
                userLogin?.mobile
            )
        }
        // The logged-in mobile is used to prefill the applicant name through getLoginNameResult.
        presenter.loadLoginNames(userLogin?.mobile)
    }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_visit_apply
    }

    override fun statusWarpView(): View {
        return findViewById<TopBar>(topbar)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(errorCode: Int, msg: String) {

    }

    /**
     * The presenter is created and attached to this view on first use. closeMvp detaches it.
     */
    private val presenter: VisitPresenter by lazy {
        val p = VisitPresenter()
        p.attachView(this)
        p
    }

    /**
     * This is null when no LoginStateProvider is found or no one is logged in. The calls that use
     * it then pass null.
     */
    private val userLogin: UserLoginBean? by lazy {
        ServiceManager.get(LoginStateProvider::class.java)?.login
    }

    /**
     * An empty areaId means no area has been picked yet, and submit checks for it.
     */
    private var areaId = ""
    private var namePhone = ""
    private var startTime: String? = ""
    private var endTime: String? = ""
    private var startTimestamp: Long? = 0L
    private var endTimestamp: Long? = 0L


    override fun submitResult(success: Boolean, msg: String) {
        if (success) {
            // Clearing et_phone also fires the phone watcher, which resets namePhone and tv_name.
            findViewById<EditText>(et_phone).setText("")
            findViewById<TextView>(tv_time).text = ""
            findViewById<EditText>(et_car).setText("")
            findViewById<EditText>(et_info).setText("")
            startTimestamp = 0L
            endTimestamp = 0L
            findViewById<TextView>(tv_name).text = ""
            findViewById<TextView>(tv_area).text = "请选择小区"
            areaId = ""
            startTime = ""
            endTime = ""
            showToast(msg,0)
        } else {
            showToast(msg,2)
        }
    }

    override fun getAreaResult(
        success: Boolean,
        resultList: List<VisitAreaEntity>?,
        msg: String
    ) {
        if (success) {
            // A successful answer with a null list does nothing: no popup and no message.
            if (resultList == null) return
            val strArr = arrayListOf<String>()
            resultList.forEach { strArr.add(it.areaName) }
            XPopup.Builder(activity)
                .asCenterList("请选择小区", strArr.toTypedArray<String?>()) { position, text ->
                    findViewById<TextView>(tv_area).text = text
                    // The position indexes resultList directly because strArr was built from it in
                    // the same order, one name per entity.
                    areaId = resultList[position].areaId
                }
                .show()
        } else {
            showToast(msg,2)
        }
    }

    override fun getNameResult(
        success: Boolean,
        resultList: List<VisitNameEntity>?,
        msg: String
    ) {
        // A reply is dropped unless the field still holds the number that was looked up. For
        // example, if the user edits a digit before the answer for the first number arrives, the
        // text no longer equals namePhone and the stale names are ignored.
        if (findViewById<EditText>(et_phone).text.toString() != namePhone) return
        if (success) {
            if (resultList.isNullOrEmpty()) {
                findViewById<TextView>(tv_name).text = "查无此人"
            } else {
                // Names are joined with commas and no spaces. For example, entities A and B give
                // "A,B".
                var name = ""
                resultList.forEachIndexed { index, visitNameEntity ->
                    name += if (index == 0) {
                        visitNameEntity.name
                    } else {
                        "," + visitNameEntity.name
                    }
                }
                findViewById<TextView>(tv_name).text = name
            }
        } else {
            showToast(msg,2)
        }
    }

    override fun getLoginNameResult(
        success: Boolean,
        resultList: List<VisitNameEntity>?,
        msg: String
    ) {
        if (success) {
            // Only the first entry's name is filled in. An empty or null list leaves et_username
            // as it is.
            if (!resultList.isNullOrEmpty()) {
                findViewById<EditText>(et_username).setText(resultList[0].name)
            }
        } else {
            showToast(msg,2)
        }
    }

}
