/*
 * Hands the Application to PublicUtil and then SpUtils. init has to run before any tool code reads
 * from either of them.
 */
package com.ly.tool.base

import android.app.Application
import android.content.Context
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils

/** Gives the tool code the application context. CacheUtils and HttpUtils build on these lazily. */
class ToolInitializer : AppInitializer {
    override fun init(context: Context, application: Application) {
        PublicUtil.init(application)
        SpUtils.init(application)
    }
}
