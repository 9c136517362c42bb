// Stand-in for the ad SDK's banner control com.yingyongduoduo.ad.AdControl (the ad service is not
// rebuilt). Called members only. No ad is available, so the banner container stays as it is.
package com.yingyongduoduo.ad

import android.app.Activity
import android.widget.LinearLayout

class AdControl {

    fun showAd(container: LinearLayout, activity: Activity) {
    }

    fun destroy() {
    }
}
