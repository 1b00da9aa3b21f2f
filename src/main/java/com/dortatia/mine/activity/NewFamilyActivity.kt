/*
 * Shows a screen for adding a person to a house, described by a HouseBean that arrives as JSON in
 * the intent's "data" extra. The user picks a person type from a four-column grid and a sex from a
 * popup, then either shares a QR link or fills a form. tv_add and tv_code_add swap which of the
 * panels ll_1 and ll_2 is visible. FamilyPresenter pulls the form values through the AddFamilyView
 * getters and answers through qrCodeInfoResult, setButtonEnable, setButtonText and
 * addFamilyResult. closeMvp detaches the presenter.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ScrollView

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.QrCodeUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.SelectTypeAdapter
import com.dortatia.mine.dialog.SelectSexDialog
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.QrCode
import com.dortatia.mine.module.SelectInfoBean
import com.dortatia.mine.presenter.FamilyPresenter
import com.dortatia.mine.view.AddFamilyView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.common.tools.clickNoRepeat
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_new_family.*

class NewFamilyActivity : BaseActivity(), AddFamilyView {

    override fun getLayoutId() = R.layout.activity_new_family

    override fun statusWarpView() = findViewById<ScrollView>(R.id.sv)

    override fun onLoadRetry() {}

    // Starts at "1", matching the item preselected in initView, so a QR link or submission made
    // before any tap uses that type.
    private var personTypeId = "1"

    // Parsed once, on first access, which is the label setup in initView; showQrCode and the
    // submit button reuse the same instance.
    private val houseBean: HouseBean by lazy { Gson().fromJson(ParameterSupport.getString(intent, "data"), HouseBean::class.java) }

    // First touched by loadQrCode in initView, so the presenter is created and gets this activity
    // as its view at that point.
    private val presenter: FamilyPresenter by lazy {
        FamilyPresenter().apply {
            attachView(this@NewFamilyActivity)
        }
    }
    private val adapter: SelectTypeAdapter by lazy { SelectTypeAdapter() }
    // Stays null until the sex dialog reports a choice; getSex passes it on unchanged.
    private var sex: String? = null
    // Set only by a successful qrCodeInfoResult; while it is null, type taps do not rebuild the QR
    // image.
    var qrdata: QrCode? = null

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("添加家属")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                hideSoftKeyboard()
                finish()
            }
        }
        // The result comes back later through qrCodeInfoResult, which stores it and draws the
        // first QR image.
        presenter.loadQrCode()
        val list = mutableListOf<SelectInfoBean>()
        list.add(SelectInfoBean("1", "家属", true))
        list.add(SelectInfoBean("2", "亲友", false))
        list.add(SelectInfoBean("3", "租客", false))
        list.add(SelectInfoBean("4", "其他", false))
        // The QR is rebuilt before the list is redrawn so its personType matches the tap. For
        // example, tapping position 2 sets personTypeId to "3". The selection is shown by copying
        // every item into a fresh list with selected true only at the tapped position.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (view.id == R.id.btn_name) {
                val list = adapter.data
                personTypeId = list[position].id
                if (qrdata != null) showQrCode()
                val list1 = mutableListOf<SelectInfoBean>()
                list.forEachIndexed { index, selectInfoBean ->
                    if (index == position) {
                        list1.add(SelectInfoBean(selectInfoBean.id, selectInfoBean.name, true))
                    } else {
                        list1.add(SelectInfoBean(selectInfoBean.id, selectInfoBean.name, false))
                    }
                }
                adapter.setNewInstance(list1)
            }
        }
        rv.layoutManager = GridLayoutManager(getActivity(), 4)
        rv.adapter = adapter
        adapter.setNewInstance(list)

        tv_num.text = "房号: ${houseBean.houseNum}"
        tv_house_name.text = "业主姓名: ${houseBean.name}"
        tv_house_address.text = "房屋位置: ${houseBean.location}"

        tv_sex.clickNoRepeat {
            hideSoftKeyboard()
            val selectSexDialog = SelectSexDialog(getActivity())
            selectSexDialog.setOnSelectSexListener(object : SelectSexDialog.OnSexSelectListener {
                override fun onSexSelected(sexType: Int) {
                    // Only 1 and 2 change the label; any other value leaves the text as it was but
                    // is still stored in sex.
                    when (sexType) {
                        1 -> {
                            tv_sex.text = "男"
                        }
                        2 -> {
                            tv_sex.text = "女"
                        }
                    }
                    sex = sexType.toString()
                    selectSexDialog.dismiss()
                }
            })
            XPopup.Builder(getActivity()).asCustom(selectSexDialog).show()
        }

        // The presenter drives this button's enabled state and text through setButtonEnable and
        // setButtonText.
        tv_get_code.clickNoRepeat {
            presenter.sendVerificationCode()
        }
        btn_go.clickNoRepeat {
            // The presenter gathers the other fields itself through this view's getters and
            // personType.
            presenter.addFamilyMember(houseBean.houseId)
        }
        tv_add.clickNoRepeat {
            ll_1.visibility = View.GONE
            ll_2.visibility = View.VISIBLE
        }
        tv_code_add.clickNoRepeat {
            ll_2.visibility = View.GONE
            ll_1.visibility = View.VISIBLE
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {
    }

    override fun getSex(): String? = sex

    override fun getIdentityNumber(): String = et_num.text.toString().trim()

    override fun getRemark(): String {
        return et_info.text.toString().trim()
    }

    override fun getRealName(): String = et_name.text.toString().trim()

    // On failure the message is dropped and any earlier QR image and qrdata stay in place.
    override fun qrCodeInfoResult(success: Boolean, qrCode: QrCode?, msg: String) {
        if (success) {
            qrdata = qrCode
            showQrCode()
        }
    }

    // Builds the link from downLink plus query parameters and draws it as a QR bitmap with the
    // launcher icon as the logo. Only the owner name is URL-encoded. A missing area or login
    // provider, or a null qrdata, puts the literal text "null" into the link, because that is how
    // Kotlin string templates render null.
    private fun showQrCode() {
        val log_b = BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        val loginStateProvider = ServiceManager.get(LoginStateProvider::class.java)
        // The value comes from the manifest meta-data entry "application_id".
        val ai: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val mtaId = ai.metaData.getString("application_id")
        // The QR type depends on which application build is running
        val qrType = if (mtaId == "com.example.familyapp") "1" else "2"
        val qrurl = "${qrdata?.downLink}?id=${qrdata?.id}&areaid=${areaProvider?.getArea()?.areaId}&houseId=${houseBean.houseId}&personType=$personTypeId&user_Id=${loginStateProvider?.login?.userId}&name=${Uri.encode(houseBean.name)}&qrType=$qrType"
        Logger.instance.d(qrurl)
        val bitmap = QrCodeUtils.createLogoQrCode(getActivity(), qrurl, log_b)
        iv.setImageBitmap(bitmap)
        // Registered again on every rebuild so the share dialog always carries the latest qrurl.
        btn_share.clickNoRepeat {
            XPopup.Builder(this@NewFamilyActivity)
                .dismissOnTouchOutside(true)
                .asCustom(ShareDialog(getActivity(), getString(R.string.app_name), "添加家属", "", qrurl, object : ShareDialog.OnShareSMSClickListener {
                    // "smsto:" has no number, so the user picks the recipient. The message body is
                    // the app name followed directly by the link, with no separator.
                    override fun click() {
                        val smsUri = Uri.parse("smsto:")
                        val sendIntent = Intent(Intent.ACTION_VIEW, smsUri)
                        sendIntent.putExtra("sms_body", getString(R.string.app_name) + qrurl)
                        startActivity(sendIntent)
                    }
                }))
                .show()
        }
    }

    override fun getPhone(): String {
        return et_phone.text.toString().trim()
    }

    override fun getCode(): String {
        return et_code.text.toString().trim()
    }

    override fun personType(): String {
        return personTypeId
    }

    override fun setButtonEnable(enable: Boolean) {
        tv_get_code.isEnabled = enable
    }

    override fun setButtonText(text: String) {
        tv_get_code.text = text
    }

    override fun addFamilyResult(success: Boolean, msg: String) {
        if (success) {
            // Result code 200 tells the caller a member was added; on failure the screen stays
            // open with the message.
            setResult(200)
            finish()
        } else {
            showToast(msg, 2)
        }
    }
}
