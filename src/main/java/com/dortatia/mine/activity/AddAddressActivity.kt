/*
 * Builds a shipping-address form that either creates a new address or, when the intent carries a
 * JSON address under "data", edits that address with its fields prefilled. initView sets up the
 * top bar, the region picker and the submit button. Submitting hands off to the presenter, which
 * reads the form back through the getter overrides and reports through addAddressResult. The
 * presenter is created and attached on first access and detached in closeMvp.
 */
package com.dortatia.mine.activity

import android.view.View
import com.dortatia.common.tools.clicks
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.MyAddress
import com.dortatia.mine.presenter.AddressPresenter2
import com.dortatia.mine.view.AddAddressView
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_add_address.*

class AddAddressActivity : BaseActivity(), AddAddressView {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }
    // Created and attached to this view on first access, normally the first submit click; closeMvp
    // detaches it.
    private val presenter by lazy {
        AddressPresenter2().apply {
            attachView(this@AddAddressActivity)
        }
    }


    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true)
            .init()
        topbar.let {
            it.setTitle("新建收货地址")
            it.setOnTopBarClickListener{ _, pos ->
                if(pos==TopBar.Pos.LEFT){
                    hideSoftKeyboard()
                    finish()
                }
            }
        }
        tv_area.let {
            it.clicks{
                hideSoftKeyboard()
                showCityPicker()
            }
        }
        // With no "data" extra the default is an empty string, and Gson returns null for that. So
        // address is null for a new entry, and saveAddress then receives a null id.
        val data = ParameterSupport.getString(intent,"data","")
        val address = Gson().fromJson(data, MyAddress::class.java)
        btn_submit.let {
            it.clicks{
                hideSoftKeyboard()
                presenter.saveAddress(address?.adId)
            }
        }
        // Editing an existing address: prefill the form
        address?.let {
            topbar.setTitle("编辑收货地址")
            tv_area.text = address.address
            et_detail.setText(address.addressDetail)
            et_name.setText(address.name)
            et_phone.setText(address.tel)
            // A defaultFlag of 1 turns the switch on and any other value leaves it off, which
            // mirrors the 1/0 mapping in getDefaultFlag.
            sw.isChecked = address.defaultFlag == 1
        }
    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    private fun showCityPicker() {
        val cityPicker = JDCityPicker()
        val cityConfig = JDCityConfig.Builder().build()
        cityConfig.showType = JDCityConfig.ShowType.PRO_CITY_DIS
        cityPicker.init(activity)
        cityPicker.setConfig(cityConfig)
        cityPicker.setOnCityItemClickListener(object :OnCityItemClickListener(){
            override fun onSelected(
                province: ProvinceBean,
                city: CityBean,
                district: DistrictBean
            ) {
                // The names are joined with no separator, so province A, city B and district C
                // give "ABC"; getAddress later strips any spaces.
                tv_area.text = province.name+city.name+district.name
            }

            override fun onCancel() {
            }

        })
        cityPicker.showCityPicker()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getName(): String {
        // Removes every space, including inner ones, whereas getPhone only trims the ends.
        return et_name.text.toString().replace(" ","")
    }

    override fun getPhone(): String {
        return et_phone.text.toString().trim()
    }

    override fun getAddress(): String {
        return tv_area.text.toString().replace(" ","")
    }

    override fun getAddressDetail(): String {
        return et_detail.text.toString().replace(" ","")
    }
    override fun addAddressResult(state: Boolean, msg: String) {
        if(state){
            // Result code 200 tells the caller the save succeeded; on failure the screen stays
            // open so the user can correct the form.
            setResult(200)
            finish()
        }else{
            showToast(msg, 2)
        }
    }

    override fun getDefaultFlag(): Int {
        return if(sw.isChecked) 1 else 0
    }

    override fun error(code: Int, msg: String) {
    }
}
