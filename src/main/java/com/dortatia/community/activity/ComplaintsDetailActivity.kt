/*
 * Shows one complaint in detail: it works out the complaint id from the intent, asks
 * ComplaintDetailPresenter to load it, and fills the screen when getDetailResult is called back.
 * The id comes from the "cid" router parameter. When that is empty, it comes from the "cid" field
 * of an "n_extras" JSON object, carried either in the intent's data string or in the
 * "JMessageExtra" extra. initView sets up the reply list before the first load, and onLoadRetry
 * repeats the load with the same id.
 */
package com.dortatia.community.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.ReplyAdapter
import com.dortatia.community.module.ComplaintsEntity
import com.dortatia.community.presenter.ComplaintDetailPresenter
import com.dortatia.community.view.ComplaintDetailView
import com.dortatia.routermodule.api.AppApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport

import org.json.JSONObject

/**
 * 投诉详情
 */
class ComplaintsDetailActivity : BaseActivity(), ComplaintDetailView{

    /**
     * Created on first access and attached to this activity as its view; closeMvp detaches it
     * again.
     */
    private val presenter by lazy { ComplaintDetailPresenter().apply { attachView(this@ComplaintsDetailActivity) } }
    private val adapter by lazy { ReplyAdapter() }
    /**
     * Worked out once, on first use in initView, so every retry reuses the same id. Example: with
     * no "cid" parameter and a data string of {"n_extras":{"cid":"7"}}, the id is "7".
     */
    private val cid by lazy {
        if(TextUtils.isEmpty(ParameterSupport.getString(intent, "cid"))){
            if (intent?.data != null) {
                // The whole data URI, taken as a string, is parsed as a JSON object.
                val json = JSONObject(intent?.data?.toString())
                val extras = json.getJSONObject("n_extras")
                extras.getString("cid")
            }else{
                val bundle = intent.extras
                // With no data URI, the JSON is read from the "JMessageExtra" string extra
                // instead.
                val json = JSONObject(bundle?.getString("JMessageExtra"))
                val extras = json.getJSONObject("n_extras")
                extras.getString("cid")
            }
        }else{
            ParameterSupport.getString(intent, "cid")
        }
    }
    override fun error(code: Int, msg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaints_detail
    }

    override fun onDestroy() {
        // Checked before super.onDestroy. When BaseApplication.launchCount is 0, AppApi is asked
        // to route to the app's main screen.
        if(BaseApplication.launchCount == 0){
            RxRouter.withApi(AppApi::class.java).goToAppMain(activity).subscribe()
        }
        super.onDestroy()
    }
    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            fitsSystemWindows(false)
            titleBar(findViewById<TopBar>(R.id.topbar))
            init()
        }
        findViewById<TopBar>(R.id.topbar).title = "详情"
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { v, pos ->
            if(pos == TopBar.Pos.LEFT){
                finish()
            }
        }
        // The adapter is attached before loading starts, so getDetailResult can fill it with
        // setList.
        findViewById<RecyclerView>(R.id.rv_reply).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv_reply).adapter = adapter
        showLoading()
        presenter.loadComplaintDetail(cid)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun statusWarpView(): View {
        return findViewById<LinearLayout>(R.id.ll)
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadComplaintDetail(cid)
    }

    override fun getDetailResult(
        isOk: Boolean,
        data: ComplaintsEntity?,
        msg: String
    ) {
        if (isOk) {
            showLoadSuccess()
            // A null picture list and an empty one are treated the same way: both image rows are
            // hidden.
            if(data?.pics.isNullOrEmpty()){
                findViewById<LinearLayout>(R.id.ll1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE
                // The second row is shown only when there are at least four pictures. For example,
                // with 3 pictures only ll1 shows, and iv1 to iv3 are filled.
                if(data?.pics!!.size >= 4){
                    findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
                }
                // Only indexes 0 to 3 have an image view; any picture beyond the fourth is
                // ignored.
                for ((i, item) in data!!.pics!!.withIndex()){
                    when (i) {
                        0-> loadUrlWithBackground(this@ComplaintsDetailActivity, findViewById(R.id.iv1), item)
                        1-> loadUrlWithBackground(this@ComplaintsDetailActivity, findViewById(R.id.iv2), item)
                        2-> loadUrlWithBackground(this@ComplaintsDetailActivity, findViewById(R.id.iv3), item)
                        3-> loadUrlWithBackground(this@ComplaintsDetailActivity, findViewById(R.id.iv4), item)
                    }
                }
            }
            findViewById<TextView>(R.id.tv_title).text = data?.text
            findViewById<TextView>(R.id.tv_time).text = data?.createTime
            // Text, time and replies are set only on success; a null replyList is passed to the
            // adapter as is.
            adapter.setList(data?.replyList)
        } else {
            // On failure the screen switches to the failed state, and the presenter's message is
            // shown as a toast.
            showLoadFailed()
            showToast(msg, 2)
        }
    }
}
