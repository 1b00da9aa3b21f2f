/*
 * Links a view to an AppBarLayout inside a CoordinatorLayout. Each time the bar moves, the child
 * moves by the same y and fades as the bar scrolls away.
 */
package com.dortatia.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.dortatia.common.tools.Logger
import kotlin.math.abs

//坐标与坐标的联动
class BannerBehavior(context: Context?, attr: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attr) {


    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        // Fraction of the bar scrolled off screen; for example y = -150 with height 300 gives 0.5,
        // so alpha becomes 0.5.
        val f = abs(dependency.y) / dependency.height

        child.translationY = dependency.y
        child.alpha = 1 - f

        Logger.d(child.alpha)

        return true
    }

}
