/*
 * Base activity that gives each subclass an AdControl. The AdControl is created in onCreate and
 * destroyed in onDestroy. On every resume it is asked to show an ad in the fl_ad LinearLayout; a
 * layout without that view gets no ad.
 */
package com.dravetix.exifmodification.base

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ly.tool.base.BaseActivity
import com.yingyongduoduo.ad.AdControl
import com.dravetix.exifmodification.R

abstract class BaseAdActivity<VB : ViewBinding> : BaseActivity<VB>() {
    lateinit var adControl: AdControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adControl = AdControl()
    }

    override fun onDestroy() {
        // The ad is released before super.onDestroy, while the activity is still intact.
        adControl.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        findViewById<LinearLayout>(R.id.fl_ad)?.let {
            adControl.showAd(it, this)
        }
        super.onResume()
    }

}
