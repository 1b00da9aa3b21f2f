/*
 * Lets the user choose a start and an end moment and sends them back to the calling screen through
 * setResult with code 200. initView reads any earlier choice from the launching intent: time3 and
 * time4 in milliseconds, plus state. It then calls loadView, which builds one of three modes
 * picked by the intent's type extra. Mode 1 picks to the minute within the next year, mode 2 picks
 * days and adds a row of five type options, and mode 3 picks to the hour up to now. Each mode
 * keeps its in-progress choice in locals that its click handlers capture, and copies them into
 * startTime and endTime only when confirm passes its checks.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.click
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gyf.immersionbar.ktx.immersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.community.R
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_time_select.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeSelectActivity: BaseActivity() {


    /**
     * Start of the range in epoch milliseconds, where 0 means not set. It is seeded from the
     * intent's time3 extra and read only by loadView(true). It is overwritten with the confirmed
     * value just before the screen finishes.
     */
    var startTime: Long = 0
    /**
     * End of the range in epoch milliseconds, seeded from the time4 extra. It follows the same
     * 0-means-unset rule as startTime.
     */
    var endTime: Long = 0
    /**
     * Type option to highlight when mode 2 first opens, taken from the intent's state extra. The
     * default of -1 selects the first option. A value outside -1..3 matches no branch in loadView,
     * so no option gets highlighted and state0 stays -1.
     */
    private var state=-1

    override fun getLayoutId(): Int {
        return R.layout.activity_time_select
    }

    override fun statusWarpView(): View? {
        return findViewById<TextView>(R.id.t1)
    }


    /**
     * Setup order matters here: the status bar is styled first, then the extras are read, and only
     * then is loadView(true) called. That call seeds the labels, pickers and highlight from
     * startTime, endTime and state, so reading the extras afterwards would show an empty screen.
     */
    override fun initView() {
        immersionBar {
            statusBarColor(R.color.titleColor)
            statusBarDarkFont(false)
            keyboardEnable(true)
            fitsSystemWindows(true)
        }
        topbar.setTitle("选择")
        // Both listener arguments are ignored, so a tap anywhere the top bar reports closes the
        // screen. No result is set on this path, so the caller sees the standard cancelled result
        // rather than 200.
        topbar.setOnTopBarClickListener { obj, pos ->
            finish()
        }
        // 0 is passed as the default, so a missing extra leaves the field at 0, which the rest of
        // the screen treats as no time chosen.
        ParameterSupport.getLong(intent,"time3",0)?.let { startTime = it }
        ParameterSupport.getLong(intent,"time4",0)?.let { endTime = it }
        // Here -1 is the default, which mode 2 reads as the first type option.
        ParameterSupport.getInt(intent,"state",-1)?.let { state = it }

        // Reset rebuilds the current mode with placeholder labels and empty locals, ignoring
        // startTime, endTime and state. Nothing is returned to the caller until confirm is
        // pressed.
        ll_cz.click { loadView(false) }

        // The first draw shows whatever selection the caller passed in.
        loadView(true)
    }

    /**
     * Builds the screen for the mode in the intent's type extra, which is read again on every
     * call. isDateSet true fills the labels and locals from startTime and endTime, and in mode 2
     * the highlight from state; false keeps the placeholders. time1 and time2 hold the shown text,
     * while time3 and time4 hold the same moments in milliseconds. Each call creates fresh locals
     * that the handlers registered in that call capture. A type other than 1, 2 or 3 matches no
     * branch, so this method then registers no handlers at all.
     */
    private fun loadView(isDateSet:Boolean){
        when(ParameterSupport.getInt(intent,"type",-1)){
            1->{
                //时间范围
                ll_lx.visibility=View.GONE
                t1.text="时间范围"
                tv_time1.text="开始时间"
                tv_time2.text="结束时间"
                // Both labels start in the grey placeholder color; a shown or picked value
                // switches its label to text_222229.
                tv_time2.setTextColor(resources.getColor(R.color.text_B9B9BD))
                tv_time1.setTextColor(resources.getColor(R.color.text_B9B9BD))
                // The strings stay empty until a value is shown or picked. Confirm uses an empty
                // string to tell which end of the range is missing.
                var time1 =""
                var time2 =""
                var time3=0L
                var time4=0L
                // Only nonzero stored values are shown. A zero end keeps its placeholder and an
                // empty string.
                if(isDateSet){
                    if(startTime!=0L){
                        tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time1.text = formatDateTime(Date(startTime))
                        time1 = formatDateTime(Date(startTime))
                        time3 = startTime
                    }
                    if(endTime!=0L){
                        tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time2.text = formatDateTime(Date(endTime))
                        time2 = formatDateTime(Date(endTime))
                        time4 = endTime
                    }
                }
                // Opens the start picker. The setType flags follow the picker's order of year,
                // month, day, hour, minute, second, so this picker goes down to minutes. Despite
                // its name, endDate here is only the initial wheel position: the current start, or
                // now if none is set.
                tv_time1.click {
                    val endDate = Calendar.getInstance()
                    if(time3!=0L){
                        endDate.time= Date(time3)
                    }

                    val selectedDate = Calendar.getInstance()
                    // In this mode selectedDate is the upper bound of the allowed range, one year
                    // from now. The lower bound passed to setRangDate is the current moment.
                    selectedDate.add(Calendar.YEAR, 1)
                    // The label, the text and the millis are updated together, so confirm always
                    // sees a matching pair.
                    TimePickerBuilder(context) { date, v ->
                            tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time1.text = formatDateTime(date)
                            time3 = date.time
                            time1=formatDateTime(date)
                        }
                        .setType(booleanArrayOf(true, true, true, true, true, false))
                        .setDate(endDate)
                        .setRangDate(Calendar.getInstance(),selectedDate).build().show()
                }
                // End picker with the same wheels and range as the start picker, positioned at
                // time4, or at now if time4 is 0.
                tv_time2.click {
                    val endDate = Calendar.getInstance()
                    if(time4!=0L){
                        endDate.time= Date(time4)
                    }

                    val selectedDate = Calendar.getInstance()
                    selectedDate.add(Calendar.YEAR, 1)
                    TimePickerBuilder(context) { date, v ->
                            tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time2.text = formatDateTime(date)
                            time2=formatDateTime(date)
                            time4 = date.time
                        }
                        .setType(booleanArrayOf(true, true, true, true, true, false))
                        .setDate(endDate)
                        .setRangDate(Calendar.getInstance(),selectedDate).build().show()
                }
                // Rejects a half-filled range first, then an inverted one. Leaving both ends empty
                // passes, because 0 > 0 is false, and returns empty strings with 0 and 0. Equal
                // ends also pass. Example: picking a start of 10:00 and an end of 09:30 on the
                // same day makes time3 greater than time4, so the start-after-end toast is shown
                // and the screen stays open.
                btn_confirm.click {
                    if(time1=="" && time2!=""){
                        showToast("请选择开始时间",1)
                        return@click
                    }
                    if(time1!="" && time2==""){
                        showToast("请选择结束时间",1)
                        return@click
                    }
                    if(time3>time4){
                        showToast("开始时间不能大于结束时间",1)
                        return@click
                    }
                    // The fields take the confirmed values just before finishing. These are the
                    // values the result extras below carry.
                    startTime = time3
                    endTime = time4
                    val intent = Intent()
                    intent.putExtra("time1",time1)
                    intent.putExtra("time2",time2)
                    intent.putExtra("time3",startTime)
                    intent.putExtra("time4",endTime)
                    // The result code is 200, not RESULT_OK, which is -1, so the caller has to
                    // check for 200. The extras carry the display text under time1 and time2 and
                    // the milliseconds under time3 and time4.
                    setResult(200,intent)
                    finish()
                }
            }
            // Day-precision mode. It is the only one that shows the ll_lx row, whose five options
            // feed state0.
            2 -> {
                //日期范围
                ll_lx.visibility=View.VISIBLE
                t1.text="日期范围"
                tv_time1.text="开始时间"
                tv_time2.text="结束时间"
                tv_time2.setTextColor(resources.getColor(R.color.text_B9B9BD))
                tv_time1.setTextColor(resources.getColor(R.color.text_B9B9BD))
                var time1 =""
                var time2 =""
                var time3=0L
                var time4=0L
                // state0 is the option that will be returned under the type extra. It starts at -1
                // and changes whenever the highlight moves.
                var state0=-1
                if(isDateSet){
                    if(startTime!=0L){
                        tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time1.text = formatDate(Date(startTime))
                        time1 = formatDate(Date(startTime))
                        time3 = startTime
                    }
                    if(endTime!=0L){
                        tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time2.text = formatDate(Date(endTime))
                        time2 = formatDate(Date(endTime))
                        time4 = endTime
                    }
                    when(state){//按传入的state高亮对应选项
                        -1->{
                            state0=-1
                            // A highlighted option gets the bg_visitors_type1 background and
                            // text_D52D26 text; every other option gets bg_visitors_type2 and
                            // text_222229.
                            tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                            tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv1.setTextColor(resources.getColor(R.color.text_D52D26))
                            tv2.setTextColor(resources.getColor(R.color.text_222229))
                            tv3.setTextColor(resources.getColor(R.color.text_222229))
                            tv4.setTextColor(resources.getColor(R.color.text_222229))
                            tv5.setTextColor(resources.getColor(R.color.text_222229))
                        }
                        // Values map to options out of screen order: 0 highlights tv2, 1
                        // highlights tv4, 2 highlights tv3 and 3 highlights tv5. The fl click
                        // handlers below use the same pairing, so a value passed in comes back
                        // unchanged.
                        0->{
                            state0=0
                            tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                            tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv1.setTextColor(resources.getColor(R.color.text_222229))
                            tv2.setTextColor(resources.getColor(R.color.text_D52D26))
                            tv3.setTextColor(resources.getColor(R.color.text_222229))
                            tv4.setTextColor(resources.getColor(R.color.text_222229))
                            tv5.setTextColor(resources.getColor(R.color.text_222229))
                        }
                        1->{
                            state0=1
                            tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                            tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv1.setTextColor(resources.getColor(R.color.text_222229))
                            tv2.setTextColor(resources.getColor(R.color.text_222229))
                            tv3.setTextColor(resources.getColor(R.color.text_222229))
                            tv4.setTextColor(resources.getColor(R.color.text_D52D26))
                            tv5.setTextColor(resources.getColor(R.color.text_222229))
                        }
                        2->{
                            state0=2
                            tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                            tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv1.setTextColor(resources.getColor(R.color.text_222229))
                            tv2.setTextColor(resources.getColor(R.color.text_222229))
                            tv3.setTextColor(resources.getColor(R.color.text_D52D26))
                            tv4.setTextColor(resources.getColor(R.color.text_222229))
                            tv5.setTextColor(resources.getColor(R.color.text_222229))
                        }
                        3->{
                            state0=3
                            tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                            tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                            tv1.setTextColor(resources.getColor(R.color.text_222229))
                            tv2.setTextColor(resources.getColor(R.color.text_222229))
                            tv3.setTextColor(resources.getColor(R.color.text_222229))
                            tv4.setTextColor(resources.getColor(R.color.text_222229))
                            tv5.setTextColor(resources.getColor(R.color.text_D52D26))
                        }
                    }
                }else{
                    // A reset always highlights the first option and sets state0 back to -1,
                    // whatever state was passed in.
                    state0=-1
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv1.setTextColor(resources.getColor(R.color.text_D52D26))
                    tv2.setTextColor(resources.getColor(R.color.text_222229))
                    tv3.setTextColor(resources.getColor(R.color.text_222229))
                    tv4.setTextColor(resources.getColor(R.color.text_222229))
                    tv5.setTextColor(resources.getColor(R.color.text_222229))
                }
                tv_time1.click {
                    // The flags show only year, month and day. The wheel opens at time3, or today
                    // if time3 is 0.
                    val startDate = Calendar.getInstance()
                    // The bounds are February 1 of 2021 through a year from today, both at the
                    // current time of day.
                    startDate.set(2021, Calendar.FEBRUARY, 1)
                    val endDate = Calendar.getInstance()
                    endDate.add(Calendar.YEAR, 1)

                    val selectedDate = Calendar.getInstance()
                    if(time3!=0L){
                        selectedDate.time= Date(time3)
                    }

                    // The picked moment's text keeps only the day, but time3 keeps the full
                    // milliseconds the picker returns.
                    TimePickerBuilder(context) { date, v ->
                            tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time1.text = formatDate(date)
                            time3 = date.time
                            time1=formatDate(date)
                        }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate).build().show()
                }
                // End picker with the same bounds as the start picker, positioned at time4, or
                // today if time4 is 0.
                tv_time2.click {
                    val startDate = Calendar.getInstance()
                    startDate.set(2021, Calendar.FEBRUARY, 1)
                    val endDate = Calendar.getInstance()
                    endDate.add(Calendar.YEAR, 1)

                    val selectedDate = Calendar.getInstance()
                    if(time4!=0L){
                        selectedDate.time= Date(time4)
                    }
                    TimePickerBuilder(context) { date, v ->
                            tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time2.text = formatDate(date)
                            time2=formatDate(date)
                            time4 = date.time
                        }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate).build().show()
                }
                // Each of fl1 to fl5 sets state0 and moves the highlight. The returned values do
                // not follow the on-screen order: fl1 gives -1, fl2 gives 0, fl3 gives 2, fl4
                // gives 1 and fl5 gives 3.
                fl1.click {
                    state0=-1
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv1.setTextColor(resources.getColor(R.color.text_D52D26))
                    tv2.setTextColor(resources.getColor(R.color.text_222229))
                    tv3.setTextColor(resources.getColor(R.color.text_222229))
                    tv4.setTextColor(resources.getColor(R.color.text_222229))
                    tv5.setTextColor(resources.getColor(R.color.text_222229))
                }
                fl2.click {
                    state0=0
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv1.setTextColor(resources.getColor(R.color.text_222229))
                    tv2.setTextColor(resources.getColor(R.color.text_D52D26))
                    tv3.setTextColor(resources.getColor(R.color.text_222229))
                    tv4.setTextColor(resources.getColor(R.color.text_222229))
                    tv5.setTextColor(resources.getColor(R.color.text_222229))
                }
                // Third option on screen, but it returns 2, matching the branch that highlights
                // tv3 on entry.
                fl3.click {
                    state0=2
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv1.setTextColor(resources.getColor(R.color.text_222229))
                    tv2.setTextColor(resources.getColor(R.color.text_222229))
                    tv3.setTextColor(resources.getColor(R.color.text_D52D26))
                    tv4.setTextColor(resources.getColor(R.color.text_222229))
                    tv5.setTextColor(resources.getColor(R.color.text_222229))
                }
                // Fourth option on screen, but it returns 1, matching the branch that highlights
                // tv4 on entry.
                fl4.click {
                    state0=1
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv1.setTextColor(resources.getColor(R.color.text_222229))
                    tv2.setTextColor(resources.getColor(R.color.text_222229))
                    tv3.setTextColor(resources.getColor(R.color.text_222229))
                    tv4.setTextColor(resources.getColor(R.color.text_D52D26))
                    tv5.setTextColor(resources.getColor(R.color.text_222229))
                }
                fl5.click {
                    state0=3
                    tv1.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv2.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv3.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv4.background=(resources.getDrawable(R.drawable.bg_visitors_type2))
                    tv5.background=(resources.getDrawable(R.drawable.bg_visitors_type1))
                    tv1.setTextColor(resources.getColor(R.color.text_222229))
                    tv2.setTextColor(resources.getColor(R.color.text_222229))
                    tv3.setTextColor(resources.getColor(R.color.text_222229))
                    tv4.setTextColor(resources.getColor(R.color.text_222229))
                    tv5.setTextColor(resources.getColor(R.color.text_D52D26))
                }
                // Same checks as in mode 1. The type option is not validated, so any of the five
                // values can be returned alongside empty times.
                btn_confirm.click {
                    if(time1=="" && time2!=""){
                        showToast("请选择开始时间",1)
                        return@click
                    }
                    if(time1!="" && time2==""){
                        showToast("请选择结束时间",1)
                        return@click
                    }
                    if(time3>time4){
                        showToast("开始时间不能大于结束时间",1)
                        return@click
                    }
                    startTime = time3
                    endTime = time4
                    val intent = Intent()
                    intent.putExtra("time1",time1)
                    intent.putExtra("time2",time2)
                    // Only this mode sets a type extra. The value is read from state0, while the
                    // incoming option is read from an extra named state.
                    intent.putExtra("type",state0)
                    intent.putExtra("time3",startTime)
                    intent.putExtra("time4",endTime)
                    setResult(200,intent)
                    finish()
                }
            }
            // Hour-precision mode. It reuses the mode 2 title text but hides the type-option row.
            3->{
                //日期范围
                ll_lx.visibility=View.GONE
                t1.text="日期范围"
                tv_time1.text="开始时间"
                tv_time2.text="结束时间"
                tv_time2.setTextColor(resources.getColor(R.color.text_B9B9BD))
                tv_time1.setTextColor(resources.getColor(R.color.text_B9B9BD))
                var time1 =""
                var time2 =""
                var time3=0L
                var time4=0L
                if(isDateSet){
                    if(startTime!=0L){
                        tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time1.text = formatDateHour(Date(startTime))
                        time1 = formatDateHour(Date(startTime))
                        time3 = startTime
                    }
                    if(endTime!=0L){
                        tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                        tv_time2.text = formatDateHour(Date(endTime))
                        time2 = formatDateHour(Date(endTime))
                        time4 = endTime
                    }
                }
                tv_time1.click {
                    val startDate = Calendar.getInstance()
                    // Day 0 of February, under Calendar's default lenient handling, resolves to
                    // January 31, 2021, at the current time of day. endDate is left at now, so
                    // unlike modes 1 and 2 no future hour can be picked.
                    startDate.set(2021, Calendar.FEBRUARY, 0)
                    val endDate = Calendar.getInstance()

                    val selectedDate = Calendar.getInstance()
                    if(time3!=0L){
                        selectedDate.time= Date(time3)
                    }
                    // The flags show year, month, day and hour, so minutes and seconds are not on
                    // the wheels.
                    TimePickerBuilder(context) { date, v ->
                            tv_time1.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time1.text = formatDateHour(date)
                            time3 = date.time
                            time1=formatDateHour(date)
                        }
                        .setType(booleanArrayOf(true, true, true, true, false, false))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate).build().show()
                }
                // End picker with the same bounds as the start picker, positioned at time4, or now
                // if time4 is 0.
                tv_time2.click {
                    val startDate = Calendar.getInstance()
                    startDate.set(2021, Calendar.FEBRUARY, 0)
                    val endDate = Calendar.getInstance()

                    val selectedDate = Calendar.getInstance()
                    if(time4!=0L){
                        selectedDate.time= Date(time4)
                    }
                    TimePickerBuilder(context) { date, v ->
                            tv_time2.setTextColor(resources.getColor(R.color.text_222229))
                            tv_time2.text = formatDateHour(date)
                            time2 = formatDateHour(date)
                            time4 = date.time
                        }
                        .setType(booleanArrayOf(true, true, true, true, false, false))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate).build().show()
                }
                // Same checks as in mode 1. Since the text stops at the hour, two picks in the
                // same hour show the same label and are still ordered by their milliseconds.
                btn_confirm.click {
                    if(time1=="" && time2!=""){
                        showToast("请选择开始时间",1)
                        return@click
                    }
                    if(time1!="" && time2==""){
                        showToast("请选择结束时间",1)
                        return@click
                    }
                    if(time3>time4){
                        showToast("开始时间不能大于结束时间",1)
                        return@click
                    }
                    startTime = time3
                    endTime = time4
                    val intent = Intent()
                    intent.putExtra("time1",time1)
                    intent.putExtra("time2",time2)
                    intent.putExtra("time3",startTime)
                    intent.putExtra("time4",endTime)
                    setResult(200,intent)
                    finish()
                }
            }
        }
    }
    /**
     * Formats to the minute on a 24-hour clock, using the default locale and time zone. For
     * example, 2:30 pm shows as the date followed by 14:30. A new formatter is built on each call,
     * so no SimpleDateFormat instance is shared between calls.
     */
    private fun formatDateTime(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(date)
    }
    /**
     * Formats the day only. The time of day is dropped from the text but kept in time3 and time4,
     * and confirm compares those values, not the text.
     */
    fun formatDate(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    /**
     * HH gives the hour on a 24-hour clock with no minutes. For example, 2 pm shows as the date
     * followed by 14.
     */
    fun formatDateHour(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH")
        return sdf.format(date)
    }
    /**
     * These hooks are left empty: this screen starts no loads of its own to retry, report or
     * close.
     */
    override fun onLoadRetry() {}
    fun error(num: Int, msg: String) {}
    override fun closeMvp() {}

}
