/*
 * Application class that installs MultiDex, keeps a static reference to itself and runs the
 * ToolInitializer and AdInitializer modules at startup. The companion's initSdks sets up Umeng
 * analytics, Bugly crash reporting and the AMap privacy flags. It reads the application through
 * getApp, so it works only after onCreate has stored it. Bugly is told to upload only from the
 * main process, judged by comparing the process name read from /proc with the package name.
 */
package com.dravetix.exifmodification.base

import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.amap.api.maps.MapsInitializer
import com.ly.tool.base.AppInitializer
import com.ly.tool.base.ToolInitializer
import com.ly.tool.util.PublicUtil
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yingyongduoduo.ad.AdInitializer
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class BaseApplication : Application() {

    private val modules = arrayListOf<AppInitializer>(
        ToolInitializer(),AdInitializer()
    )


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before the modules run, so getApp already works inside their init calls.
        app = this
        modules.forEach { it.init(this, this) }
    }

    companion object {
        private lateinit var app: BaseApplication

        fun getApp(): BaseApplication {
           return app
        }

        // Reads the process name of the given pid from /proc
        private fun readProcessName(pid: Int): String? {
            var reader: BufferedReader?  = null
            try {
                reader = BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
                var processName = reader.readLine()
                if (!TextUtils.isEmpty(processName)) {
                    // The cmdline file pads the name with NUL characters, and trimming every
                    // character up to a space strips them.
                    processName = processName.trim { it <= ' ' }
                }
                return processName
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            // This is reached when opening or reading threw; initBugly then treats the process as
            // the main one.
            return null
        }

        private fun initBugly(context: Context) {
            val channel = PublicUtil.metadata("UMENG_CHANNEL")
            val packageName = context.packageName
            val processName = readProcessName(Process.myPid())
            val strategy = CrashReport.UserStrategy(context)
            strategy.appChannel = channel
            strategy.appPackageName = context.packageName
            // Reports only from the main process
            strategy.isUploadProcess = processName == null || processName == packageName
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
        }

        private fun initUmeng(context: Context) {
            val channel = PublicUtil.metadata("UMENG_CHANNEL")
            UMConfigure.init(context, PublicUtil.metadata("UMENG_APPKEY"),
                channel, UMConfigure.DEVICE_TYPE_PHONE, null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setLogEnabled(false)
        }

        fun initSdks(){
            initUmeng(BaseApplication.getApp())
            initBugly(BaseApplication.getApp())
            MapsInitializer.updatePrivacyShow(AdInitializer.app, true, true)
            MapsInitializer.updatePrivacyAgree(AdInitializer.app, true)
        }
    }

}
