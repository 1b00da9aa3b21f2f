/*
 * Runs the one-tap repair request screen, which has a house form and a common form on a tab
 * layout. The field repairType records which form is showing: 0 for house, 1 for common. Callbacks
 * from RepairPresenter (loadHouses, loadRepairTypes, loadUserInfo) fill the house grid, the type
 * pickers and the name and phone fields. Type choices are held in parallel lists of raw children
 * and dialog entities. A photo picked with Matisse is compressed with Luban, kept per form, and
 * handed to presenter.uploadImage on submit; the RepairView getters answer for whichever form
 * repairType selects.
 */
package com.dortatia.community.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadFileWithPlaceholder
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.HouseSelectAdapter
import com.dortatia.community.adapter.SelectTypeAdapter
import com.dortatia.community.presenter.RepairPresenter
import com.dortatia.community.view.RepairView
import com.dortatia.community.dialog.RepairTimesDialog
import com.dortatia.community.dialog.RepairTypeDialog
import com.dortatia.community.dialog.SelectTimeTypeDialog
import com.dortatia.community.module.HouseBean
import com.dortatia.community.module.RePairType
import com.dortatia.community.module.RepairTypeEntity
import com.dortatia.community.module.SelectItem
import com.dortatia.community.module.UserUP
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import kotlinx.android.synthetic.main.activity_repair.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import java.io.File

/**
 * Hosts the repair form and acts as the RepairView that RepairPresenter reports back to.
 */
class RepairActivity : BaseActivity(), RepairView {

    /**
     * The presenter is built and attached to this view on first access, which happens in initView;
     * closeMvp detaches it.
     */
    private val presenter by lazy {
        val repairPresenter = RepairPresenter()
        repairPresenter.attachView(this)
        repairPresenter
    }

    /**
     * 0 means the house form is active and 1 means the common form is active; the tab listener
     * writes it, and the getters, submit and image compression read it.
     */
    private var repairType = 0
    /**
     * Null means houses have not been loaded yet, and an empty list means they loaded with no
     * entries; the tab listener handles the two cases differently.
     */
    var houseList: List<HouseBean>? = null

    /**
     * Compressed photo for the house form; imageFile2 holds the one for the common form.
     */
    private var imageFile1:File?=null
    private var imageFile2:File?=null

    private val houseAdapter by lazy { HouseSelectAdapter() }

    /**
     * Two separate adapters keep each form's type highlight independent of the other.
     */
    private val typeAdapter by lazy { SelectTypeAdapter() }
    private val typeCommonAdapter by lazy { SelectTypeAdapter() }

    /**
     * Matisse result code; onActivityResult only handles results that carry this same value.
     */
    private val requestCode = 205

    var selectedType1 = ""//第一个分类名称
    private var selectedHouseId = ""//房屋id
    var repairTime="" //预约时间
    /**
     * Dialog entries (id, projectName) built from subTypeList1, in the same order, for the house
     * form; subTypes2 mirrors subTypeList2.
     */
    val subTypes1 = mutableListOf<RepairTypeEntity>()
    val subTypes2 = mutableListOf<RepairTypeEntity>()

    var selectedType2 = ""
    var selectedSubTypeId1 = "" //子类型id
    var selectedSubTypeId2 = "" //子类型id
    /**
     * Raw children of the chosen house type, kept so a picked entry's spec, unit, cost and remark
     * can be found again by id.
     */
    val subTypeList1 = mutableListOf<RePairType.RepairType.Children>()
    val subTypeList2 = mutableListOf<RePairType.RepairType.Children>()
    override fun getLayoutId(): Int {
        return R.layout.activity_repair
    }

    /**
     * Wires every listener, then fires the repair type and user info requests; houses are
     * requested later, from the tab listener.
     */
    override fun initView() {
        // Colors the status bar with dark icons and lets the layout adjust for the keyboard.
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        //top bar
        topbar.setTitle("一键报修")
        topbar.setImageRes(R.mipmap.icon_order, TopBar.Pos.RIGHT)
        // Left closes the screen; right opens the repair list route without handling what the
        // route emits.
        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                TopBar.Pos.RIGHT -> RxRouter.withApi(CommunityApi::class.java)
                    .goToRePairList(getContext()).subscribe()
            }

        }

        // Houses are shown four per row.
        rv.layoutManager = GridLayoutManager(getContext(), 4)
        rv.adapter = houseAdapter

        tl.configTabLayoutConfig {//快速配置参数
            // The first branch runs for index 0, whether or not the user made the change. Every
            // other index switches to the common form with repairType 1.
            onSelectIndexChange = { index, selectIndexList, fromUser ->
                val toUser = selectIndexList.first()
                if(toUser==0){
                    t.visibility=View.VISIBLE
                    rv.visibility=View.VISIBLE
                    ll_g1.visibility=View.GONE
                    ll_s1.visibility=View.VISIBLE
                    repairType=0
                    iv.visibility=View.VISIBLE
                    iv2.visibility=View.GONE

                    ll_1.visibility=View.VISIBLE
                    ll_2.visibility=View.GONE

                    // Houses are fetched only while houseList is still null, so switching back to
                    // this tab does not repeat the request once a result is stored.
                    if(null==houseList){
                        presenter.loadHouses()
                    }else if(null!=houseList&&houseList!!.isEmpty()){
                        showToast("没有找到房屋哦", 1)
                    }

                }else{
                    t.visibility=View.GONE
                    rv.visibility=View.GONE
                    ll_gg.visibility=View.GONE
                    ll_g1.visibility=View.VISIBLE
                    ll_s1.visibility=View.GONE
                    iv.visibility=View.GONE
                    iv2.visibility=View.VISIBLE
                    repairType=1

                    ll_2.visibility=View.VISIBLE
                    ll_1.visibility=View.GONE
                }

            }

        }
        // Marks only the tapped item as selected. With four items and position 2 tapped, the
        // rebuilt flags are false, false, true, false, and the new list replaces the adapter data.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            selectedType1=typeAdapter.data[position].info
            val data = typeAdapter.data
            val newest = mutableListOf<SelectItem>()
            data.indices.forEach {
                if(it == position) {
                    newest.add(SelectItem(data[it].info, true))
                }else{
                    newest.add(SelectItem(data[it].info, false))
                }
            }
            typeAdapter.setNewInstance(newest)

        }

        // Same single-choice rebuild as above, for the common form, storing the name in
        // selectedType2.
        typeCommonAdapter.setOnItemClickListener { adapter, view, position ->
            selectedType2=typeCommonAdapter.data[position].info
            val data = typeCommonAdapter.data
            val newest = mutableListOf<SelectItem>()
            data.indices.forEach {
                if(it == position) {
                    newest.add(SelectItem(data[it].info, true))
                }else{
                    newest.add(SelectItem(data[it].info, false))
                }
            }
            typeCommonAdapter.setNewInstance(newest)
        }
        // Stores the tapped houseId and rebuilds every HouseBean with the check flag (seventh
        // argument) true only at the tapped position, so exactly one house shows as checked.
        houseAdapter.setOnItemClickListener { adapter, view, position ->
            selectedHouseId = houseAdapter.data[position].houseId
            //刷新房屋列表
            val data = houseAdapter.data
            val newest = mutableListOf<HouseBean>()
            data.indices.forEach {
                if (it == position) newest.add(
                    HouseBean(
                        data[it].area,
                        data[it].houseNum,
                        data[it].id,
                        data[it].location,
                        data[it].name,
                        data[it].appBindFlag,
                        true,
                        data[it].houseId
                    )
                )
                else newest.add(
                    HouseBean(
                        data[it].area,
                        data[it].houseNum,
                        data[it].id,
                        data[it].location,
                        data[it].name,
                        data[it].appBindFlag,
                        false,
                        data[it].houseId
                    )
                )
            }
            houseAdapter.setNewInstance(newest)
        }

        // Closes the keyboard, then asks for a time mode; the chosen text goes into tv_time, which
        // both forms read through bookingTime.
        ViewClickUtils.click(ll) {
            hideSoftKeyboard()
            XPopup.Builder(getContext()).asCustom(SelectTimeTypeDialog(
                getContext(),
                object : SelectTimeTypeDialog.OnTimeTypeSelectListener {
                    override fun onSelect(timeType: Int) {
                        // Mode 1 writes a fixed text; mode 2 opens a second dialog for a date and
                        // time slot; any other value leaves tv_time unchanged.
                        when(timeType){
                            1->tv_time.text="尽快维修"
                            2->XPopup.Builder(getContext()).asCustom(RepairTimesDialog(
                                getContext(),
                                object : RepairTimesDialog.OnRepairTimesSelectListener {
                                    override fun onSelect(
                                        y: String,
                                        m: String,
                                        d: String,
                                        time: String
                                    ) {
                                        // Joins year, month and day with hyphens, then adds a
                                        // space and the slot text.
                                        tv_time.text="$y-$m-$d $time"
                                    }
                                }
                            )).show()
                        }
                    }
                }
            )
            ).show()
        }

        // Both image views share one permission check; onActivityResult decides which view
        // receives the photo based on repairType.
        ViewClickUtils.click(iv) {
            checkPermissionsAndPickImage()
        }

        ViewClickUtils.click(iv2) {
            checkPermissionsAndPickImage()
        }

        // Only the active form's image is passed, and it may be null if none was picked or
        // compression failed. The getters below switch on the same repairType, so text, phone,
        // item and project id all come from that same form.
        ViewClickUtils.click(submit) {
            //提交请求
            if(repairType==0){
                presenter.uploadImage(imageFile1)
            }else{
                presenter.uploadImage(imageFile2)
            }
        }

        //获取分类
        presenter.loadRepairTypes()
        // This and the repair type request just above run once per initView; their results arrive
        // in getUserInfoResult and getRepairTypeResult.
        presenter.loadUserInfo()
    }

    /**
     * Requests storage and camera access together, because the picker offers both the gallery and
     * a capture button.
     */
    private fun checkPermissionsAndPickImage() {
        XXPermissions.with(getContext())
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // The picker opens only when every requested permission is granted; a partial
                    // grant does nothing.
                    if (all) {
                        goToSelectImage()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // Only a permanent denial shows the explanation; confirming it opens the app's
                    // permission settings page via XXPermissions.
                    if (never) {
                        XPopup.Builder(getContext())
                            .asConfirm("提示", "需要相册和相机权限才可以正常使用") {
                                XXPermissions.startPermissionActivity(getContext())
                            }.show()
                    }
                }

            })
    }

    /**
     * Opens Matisse for images only, with camera capture enabled. The capture file provider
     * authority is the manifest meta-data value application_id followed by ".fileProvider", and
     * images are saved under "image". The result returns under requestCode.
     */
    fun goToSelectImage() {
        Matisse.from(this@RepairActivity)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${packageManager.getApplicationInfo(
                        getContext().packageName,
                        PackageManager.GET_META_DATA
                    ).metaData["application_id"]}.fileProvider",
                    "image"
                )
            )
            .maxOriginalSize(1)
            .addFilter(
                GifSizeFilter(
                    320,
                    320,
                    5 * 1024 * 1024
                )
            )
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener { _, _ -> }
            .showSingleMediaType(true)
            .originalEnable(true)
            .setOnCheckedListener { }
            .forResult(requestCode)
    }

    /**
     * Called by the base class to release the presenter's reference to this view.
     */
    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {

    }

    /**
     * On success, the list is stored so the tab listener stops reloading it, and an empty result
     * shows a toast. Otherwise the first house is preselected before the adapter receives the
     * data.
     */
    override fun getHouseResult(success: Boolean, houseList: List<HouseBean>?, msg: String) {
        if (success) {
            this.houseList = houseList
            if (houseList.isNullOrEmpty()) {
                showToast("没有找到房屋哦", 1)
            }else{
                ll_1.visibility=View.VISIBLE
                ll_2.visibility=View.GONE
            }

            if (!houseList.isNullOrEmpty()) {
                // Preselection sets both the stored id and the bean flag, so a submit without a
                // tap still sends the first house.
                selectedHouseId = houseList[0].houseId
                houseList[0].isCheck = true
            }

            houseAdapter.setNewInstance(houseList?.toMutableList())

        } else {
            showToast(msg,2)
        }
    }

    /**
     * The form getters read repairType at call time: 0 reads the *_1 fields and anything else
     * reads the *_2 fields, trimmed of surrounding whitespace.
     */
    override fun getTextInfo(): String {
        if(repairType==0){
            return et_text.text.toString().trim()
        }
        return et_text2.text.toString().trim()
    }

    override fun getMobile(): String {
        if(repairType==0){
            return et_phone_1.text.toString().trim()
        }
        return et_phone_2.text.toString().trim()
    }

    override fun getRepairItem(): String {
        if(repairType==0){
            return selectedType1
        }
        return selectedType2
    }

    override fun getHouseId(): String {
        return selectedHouseId
    }

    override fun getUserName(): String {
        if(repairType==0){
            return et_name_1.text.toString().trim()
        }
        return et_name_2.text.toString().trim()
    }

    /**
     * Shared by both forms. It holds either the fixed "as soon as possible" text or the formatted
     * date and slot.
     */
    override fun bookingTime(): String {
        return tv_time.text.toString().trim()
    }

    override fun projectId(): String {
        if(repairType==0){
            return selectedSubTypeId1
        }
        return selectedSubTypeId2
    }

    override fun getRepairType(): Int {
        return repairType
    }

    /**
     * On success, the screen opens the repair list and finishes once that route emits. On failure,
     * the server message is shown.
     */
    override fun submitResult(success: Boolean, msg: String) {
        if(success){
            showToast("提交成功", 0)
            RxRouter.withApi(CommunityApi::class.java)
                .goToRePairList(getContext())
                .subscribe {
                    finish()
                }
        }else{
            showToast(msg,2)
        }
    }

    /**
     * The parameter repairType is the RePairType result and, inside this method, shadows the Int
     * field of the same name. Pickers are wired only on success and only when both the house and
     * common type lists are non-empty; otherwise the method returns before any picker is wired.
     */
    override fun getRepairTypeResult(
        success: Boolean,
        repairType: RePairType?,
        msg: String
    ) {
        if (success) {
            val houseTypes = repairType?.houseTypeList
            if (houseTypes.isNullOrEmpty()) {
                return
            }
            val commonTypes = repairType?.commonTypeList
            if (commonTypes.isNullOrEmpty()) {
                return
            }

            // The listener captures this result, so every tap rebuilds the type entries from the
            // same data, each with its selection flag false.
            ViewClickUtils.click(tv_s1) {
                //加载选项
                val houseTypeList = repairType?.houseTypeList
                houseTypeList?.apply {
                    val typesList = mutableListOf<RepairTypeEntity>()
                    houseTypeList.indices.forEach {
                        typesList.add(
                            RepairTypeEntity(
                                houseTypeList[it].typeId,
                                houseTypeList[it].typeName,
                                false
                            )
                        )
                    }
                    XPopup.Builder(getContext()).asCustom(
                        RepairTypeDialog(
                            getContext(),
                            "选择报修类型",
                            object : RepairTypeDialog.OnRepairTypeSelectListener {
                                // Choosing a top-level type invalidates the earlier sub-choice.
                                // The sub id, both sub lists, the content label and the spec panel
                                // are all reset before the new children are loaded.
                                override fun onSelect(item: RepairTypeEntity) {
                                    selectedType1=item.name
                                    selectedSubTypeId1=""
                                    //加载子选项
                                    subTypes1.clear()
                                    subTypeList1.clear()
                                    tv_s2.text = "请选择报修内容"
                                    //规格
                                    ll_gg.visibility = View.GONE
                                    // The first type whose typeId matches the chosen id supplies
                                    // the children, which must be non-null for the !! to pass.
                                    // Both the raw list and the dialog entries are filled in one
                                    // pass, so index i refers to the same child in each.
                                    val houseTypesSize = houseTypeList.size
                                    for (index in 0 until houseTypesSize) {
                                        if (houseTypeList[index].typeId == item.id) {

                                            //添加到选项的数据中
                                            subTypeList1.addAll(houseTypeList[index].children!!)
                                            //适配器
                                            val subTypeSize = subTypeList1.size
                                            for (subIndex in 0 until subTypeSize) {
                                                subTypes1.add(
                                                    RepairTypeEntity(
                                                        subTypeList1[subIndex].id,
                                                        subTypeList1[subIndex].projectName,
                                                        false
                                                    )
                                                )
                                            }
                                            break
                                        }
                                    }
                                    tv_s1.text = item.name
                                }
                            }, typesList
                        )
                    ).show()
                }
            }

            // With no type chosen yet, or with a type that has no children, subTypes1 is empty, so
            // a toast is shown instead of a dialog.
            ViewClickUtils.click(tv_s2) {
                if (subTypes1.isNullOrEmpty()) {
                    showToast("没有可选的报修内容", 1)
                    return@click
                }
                XPopup.Builder(getContext()).asCustom(
                    RepairTypeDialog(
                        getContext(),
                        "选择报修内容", object : RepairTypeDialog.OnRepairTypeSelectListener {

                            // Finds the raw child by id to fill the detail rows and record the
                            // project id. If no id matches, the label still changes but
                            // selectedSubTypeId1 keeps its old value.
                            override fun onSelect(item: RepairTypeEntity) {
                                //显示内容
                                val subTypeListSize = subTypeList1.size
                                for (listIndex in 0 until subTypeListSize) {
                                    if(item.id==subTypeList1[listIndex].id){
                                        selectedSubTypeId1=item.id
                                        //需要显示规格
                                        if(!subTypeList1[listIndex].specifications.isNullOrEmpty()){
                                            tv_gg1.visibility=View.VISIBLE
                                            tv_gg1.text="规格 ${subTypeList1[listIndex].specifications}"
                                        }else{
                                            tv_gg1.visibility=View.GONE
                                        }
                                        //单位
                                        if(!subTypeList1[listIndex].unit.isNullOrEmpty()){
                                            tv_gg2.visibility=View.VISIBLE
                                            tv_gg2.text="单位 ${subTypeList1[listIndex].unit}"
                                        }else{
                                            tv_gg2.visibility=View.GONE
                                        }

                                        //费用
                                        val charge = subTypeList1[listIndex].isCharge
                                        // When isCharge is not 1, the cost, unit and spec rows are
                                        // all hidden, even if spec or unit were just shown. For
                                        // example, isCharge 0 with specifications set leaves only
                                        // the remark row visible, if present.
                                        if (charge == 1) {
                                            tv_gg3.visibility=View.VISIBLE
                                            tv_gg3.text="费用 ${subTypeList1[listIndex].cost}"
                                        }else{
                                            tv_gg3.visibility=View.GONE

                                            tv_gg2.visibility=View.GONE
                                            tv_gg1.visibility=View.GONE
                                        }


                                        //备注
                                        if(!subTypeList1[listIndex].remake.isNullOrEmpty()){
                                            tv_gg4.visibility=View.VISIBLE
                                            tv_gg4.text="备注 ${subTypeList1[listIndex].remake}"
                                        }else{
                                            tv_gg4.visibility=View.GONE
                                        }
                                        break
                                    }
                                }

                                //显示选项的结果
                                tv_s2.text = item.name
                                // The detail panel is shown after every pick, even when all four
                                // rows are hidden.
                                ll_gg.visibility = View.VISIBLE
                            }

                        }, subTypes1
                    )
                ).show()

            }

            // Common form counterpart of the tv_s1 picker, filling selectedType2, subTypeList2 and
            // subTypes2.
            ViewClickUtils.click(tv_g1) {
                //加载选项
                val commonTypeList = repairType?.commonTypeList
                commonTypeList?.apply {
                    val typesList = mutableListOf<RepairTypeEntity>()
                    commonTypeList.indices.forEach {
                        typesList.add(
                            RepairTypeEntity(
                                commonTypeList[it].typeId,
                                commonTypeList[it].typeName,
                                false
                            )
                        )
                    }
                    XPopup.Builder(getContext()).asCustom(
                        RepairTypeDialog(
                            getContext(),
                            "选择报修类型", object : RepairTypeDialog.OnRepairTypeSelectListener {
                                // Resets the previous sub-choice and loads the matching type's
                                // children in the same way as the house form. There is no spec
                                // panel to reset here.
                                override fun onSelect(item: RepairTypeEntity) {
                                    selectedType2=item.name
                                    selectedSubTypeId2=""

                                    subTypes2.clear()
                                    subTypeList2.clear()
                                    //加载子选项
                                    tv_g2.text = "请选择报修内容"

                                    val sizeCommonType = commonTypeList.size
                                    for (sizeCommonIndex in 0 until sizeCommonType) {
                                        if (commonTypeList[sizeCommonIndex].typeId == item.id) {
                                            //添加到选项的数据中
                                            subTypeList2.addAll(commonTypeList[sizeCommonIndex].children!!)
                                            //适配器
                                            val subTypeSize = subTypeList2.size
                                            for (subIndex in 0 until subTypeSize) {
                                                subTypes2.add(
                                                    RepairTypeEntity(
                                                        subTypeList2[subIndex].id,
                                                        subTypeList2[subIndex].projectName,
                                                        false
                                                    )
                                                )
                                            }

                                            break
                                        }
                                    }
                                    tv_g1.text = item.name

                                }
                            }, typesList
                        )
                    ).show()
                }
            }

            // The same empty-list guard as tv_s2, applied to the common form's entries.
            ViewClickUtils.click(tv_g2) {
                if (subTypes2.isNullOrEmpty()) {
                    showToast("没有可选的报修内容", 1)
                    return@click
                }
                XPopup.Builder(getContext()).asCustom(
                    RepairTypeDialog(
                        getContext(),
                        "选择报修内容", object : RepairTypeDialog.OnRepairTypeSelectListener {

                            // Only the project id is recorded here; the common form shows no spec,
                            // unit, cost or remark details.
                            override fun onSelect(item: RepairTypeEntity) {
                                val subTypeListSize = subTypeList2.size
                                for (listIndex in 0 until subTypeListSize) {
                                    if(item.id==subTypeList2[listIndex].id){
                                        selectedSubTypeId2=item.id
                                        break
                                    }
                                }

                                //显示选项的结果
                                tv_g2.text = item.name
                            }

                        }, subTypes2
                    )
                ).show()

            }

        } else {
            showToast(msg,2)
        }
    }

    /**
     * Prefills name and phone in both forms from one user record. A failure or a null user leaves
     * the fields as they are.
     */
    override fun getUserInfoResult(success: Boolean, user: UserUP?, msg: String) {
        if (success&&null!=user) {
            et_name_2.text = user.userName
            et_phone_2.text = user.mobile

            et_name_1.setText(user.userName)
            et_phone_1.setText(user.mobile)
        }
    }

    override fun onLoadRetry() {
    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    /**
     * Handles only this screen's Matisse result with RESULT_OK. Only the first returned path is
     * used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val pathList = Matisse.obtainPathResult(data)
            Logger.logError(pathList[0])

            // Luban skips files under 100 KB and writes output into cacheDir. The filter returns
            // false for GIF or empty paths, so those are passed on without compression.
            Luban.with(getContext())
                .load(pathList[0])
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter {
                    /**
                     * 如果是gif格式，就不进行压缩,直接返回原始资源
                     */
                    isNotGifPath(it)
                }
                .setCompressListener(object : OnCompressListener {
                    // The target view and field are chosen by repairType when compression
                    // finishes, not when the picker was opened. The file is stored as returned,
                    // which may be null.
                    override fun onSuccess(file: File?) {
                        file?.absolutePath?.let { Logger.logError(it) }
                        if(repairType==0){
                            loadFileWithPlaceholder(this@RepairActivity, iv, file)
                            imageFile1=file
                        }else{
                            loadFileWithPlaceholder(this@RepairActivity, iv2, file)
                            imageFile2=file
                        }

                    }

                    override fun onStart() {

                    }

                    // A failed compression only prints the stack trace, so the form keeps its
                    // previous image.
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                    }
                }).launch()
        }
    }

    /**
     * 判断路径是否不是gif
     */
    private fun isNotGifPath(path: String): Boolean = when {
        // An empty path counts as not GIF-safe. The extension check is case-insensitive, so
        // "a.GIF" gives false and "a.jpg" gives true.
        TextUtils.isEmpty(path) -> false
        path.toLowerCase().endsWith(".gif") -> false
        else -> true
    }

}
