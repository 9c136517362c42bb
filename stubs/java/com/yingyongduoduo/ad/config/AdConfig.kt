// Stand-in for the ad SDK's configuration com.yingyongduoduo.ad.config.AdConfig (the ad service
// is not rebuilt). Called members only. There is no ad server: the stand-in's fixed ad
// configuration has the splash slot switched on, and AdController then finds no ad, so the app's
// splash-failure path (retries, then login) runs.
package com.yingyongduoduo.ad.config

import android.content.Context

object AdConfig {

    @Volatile
    private var configLoaded = false

    @Volatile
    private var splashAdEnabled = false

    /** Loads the general configuration (the stand-in has none to fetch). Blocking by contract. */
    fun loadConfig(context: Context) {
        configLoaded = true
    }

    /** Loads the ad-slot configuration: the stand-in's fixed one, splash slot on. */
    fun loadAdConfig(context: Context) {
        splashAdEnabled = true
    }

    /** True once the configuration is loaded and its splash slot is on. */
    fun isSplashAdEnabled(): Boolean = configLoaded && splashAdEnabled
}
