// Stand-in for the ad SDK's splash-ad controller com.yingyongduoduo.ad.AdController (the ad
// service is not rebuilt). Called members only. No ad is ever available: showSplashAd reports
// failure to the listener, later on the main thread, as a real load failure would arrive.
package com.yingyongduoduo.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener

class AdController {

    private val handler = Handler(Looper.getMainLooper())

    fun showSplashAd(activity: Activity, container: ViewGroup, skipView: View?, listener: SplashAdListener) {
        handler.post { listener.onAdFailed("no ad available") }
    }

    /** Drops pending callbacks, so none arrives after the caller is gone. */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }
}
