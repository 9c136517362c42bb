// Stand-in for the ad SDK's start-up module com.yingyongduoduo.ad.AdInitializer (the ad service
// is not rebuilt). Called members only: the no-argument constructor, init (as an AppInitializer
// in BaseApplication's module list) and the static-style `app` it keeps.
package com.yingyongduoduo.ad

import android.app.Application
import android.content.Context
import com.ly.tool.base.AppInitializer

class AdInitializer : AppInitializer {

    override fun init(context: Context, application: Application) {
        app = application
    }

    companion object {
        /** The application, set by init; read by BaseApplication.initSdks. */
        lateinit var app: Application
    }
}
