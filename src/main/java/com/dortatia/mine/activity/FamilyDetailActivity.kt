/*
 * Shows one family member's details and lets the user delete that member. The member id comes from
 * the "id" intent extra and is passed to the presenter, which reports back through
 * getDetailResult: on success the text views are filled, on failure the load-failed state is
 * shown. The delete button also sends the "houseId" and "personId" extras, and deleteFamilyResult
 * closes the screen on success. The presenter is attached on first use and detached in closeMvp.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dortatia.common.tools.setOnClick
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.presenter.HouseFamilyPresenter
import com.dortatia.mine.view.FamilyDetailView
import com.xiaojinzi.component.support.ParameterSupport

class FamilyDetailActivity : BaseActivity(), FamilyDetailView {
    /**
     * Created lazily and attached to this activity on first access, so the first load call made in
     * initView is what attaches the view.
     */
    private val presenter by lazy {
        HouseFamilyPresenter().apply {
            attachView(this@FamilyDetailActivity)
        }
    }
    /**
     * Read once from the "id" extra. If it is null, no load or delete request is ever sent, and
     * the screen stays in the loading state.
     */
    private val familyId: String? by lazy {
        ParameterSupport.getString(intent, "id")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_detail;
    }

    override fun statusWarpView(): View {
        return findViewById<LinearLayout>(R.id.root);
    }

    /**
     * Retry repeats the same request that initView makes first.
     */
    override fun onLoadRetry() {
        showLoading();
        familyId?.let { presenter.loadHouseFamily(it) };
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
        findViewById<TopBar>(R.id.topbar).setTitle("我的家属");
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener innerTopBar@{ _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish();
            }
        };//主动加载数据
        showLoading();
        familyId?.let { presenter.loadHouseFamily(it) };
        // The "houseId" and "personId" extras are read at click time and passed on as they are,
        // even when null.
        findViewById<Button>(R.id.btn_delete).setOnClick {
            familyId?.let { id ->
                presenter.deleteHouseFamily(id, ParameterSupport.getString(intent, "houseId"), ParameterSupport.getString(intent, "personId"));
            };
        };
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun deleteFamilyResult(success: Boolean, msg: String) {
        if (success) {
            // The caller gets the custom code 200, not RESULT_OK, so it has to check for 200.
            setResult(200);
            finish();
        } else {
            showToast(msg, 2);
        }
    }

    override fun getDetailResult(success: Boolean, family: HouseFamily?, msg: String) {
        if (success) {
            showLoadSuccess();
            // A gender other than 0 to 2, or a personType other than "0" to "4", matches no
            // branch, so that view keeps its layout text. A successful result with a null family
            // shows success with no fields filled.
            family?.let { f ->
                findViewById<TextView>(R.id.tv_name).text = "姓名: ${f.name}";
                when (f.gender) {
                    0 -> findViewById<TextView>(R.id.tv_sex).text = "性别: 未知";
                    1 -> findViewById<TextView>(R.id.tv_sex).text = "性别: 男";
                    2 -> findViewById<TextView>(R.id.tv_sex).text = "性别: 女";
                }
                when (f.personType) {
                    "0" -> findViewById<TextView>(R.id.tv_identity).text = "身份: 业主";
                    "1" -> findViewById<TextView>(R.id.tv_identity).text = "身份: 家属";
                    "2" -> findViewById<TextView>(R.id.tv_identity).text = "身份: 亲友";
                    "3" -> findViewById<TextView>(R.id.tv_identity).text = "身份: 租客";
                    "4" -> findViewById<TextView>(R.id.tv_identity).text = "身份: 其他";
                }
                findViewById<TextView>(R.id.tv_identity_num).text = "身份证号: ${f.identityNum}";
                findViewById<TextView>(R.id.tv_phone).text = "联系方式: ${f.mobile}";
                findViewById<TextView>(R.id.tv_address).text = "地址: ${f.location}";
            }
        } else {
            // The failed state is what leads the user to onLoadRetry.
            showLoadFailed();//加载失败
        }
    }

    override fun error(method: Int, msg: String) {
    }
}
