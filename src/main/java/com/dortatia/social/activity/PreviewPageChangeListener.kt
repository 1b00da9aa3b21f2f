/*
 * Implements ViewPager.OnPageChangeListener with empty callbacks, so attaching it has no effect on
 * scrolling or page selection.
 */
package com.dortatia.social.activity

import androidx.viewpager.widget.ViewPager

class PreviewPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

}
