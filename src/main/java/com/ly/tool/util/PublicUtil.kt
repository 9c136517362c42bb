/*
 * Holds the application context after init and answers through it questions about the app and the
 * device: its name, manifest meta-data, package info, whether a package is installed, and a stable
 * id. Every method except init throws if called before init, because context is lateinit.
 * getUniqueId also stores a generated id through SpUtils, so SpUtils must be initialized as well.
 */
package com.ly.tool.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextPaint
import android.widget.TextView
import java.util.UUID

/** App-level facts read through the application context set by ToolInitializer. */
@SuppressLint("StaticFieldLeak")
object PublicUtil {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context so the singleton holds no activity. It falls back to the
        // given context when there is no application context.
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The application's meta-data value for key, "" if absent. */
    @JvmStatic
    fun metadata(key: String): String {
        // GET_META_DATA is needed, or metaData comes back without the manifest entries.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: ""
    }

    /** A device id (ANDROID_ID, else an id made once and kept), used as the auto-register user name. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty ANDROID_ID falls through to the stored random id.
        if (!androidId.isNullOrEmpty()) return androidId
        var id = SpUtils.get("UNIQUE_ID", "") as String
        if (id.isEmpty()) {
            // A UUID with its dashes removed, saved so later calls return the same value.
            id = UUID.randomUUID().toString().replace("-", "")
            SpUtils.put("UNIQUE_ID", id)
        }
        return id
    }

    @JvmStatic
    fun setTextViewBold(textView: TextView) {
        val paint: TextPaint = textView.paint
        // Fake bold thickens the strokes without changing the typeface; invalidate redraws the
        // view with it.
        paint.isFakeBoldText = true
        textView.invalidate()
    }

    @JvmStatic
    fun getAppInfo(): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    fun checkApkExist(pkg: String): Boolean = try {
        // Only NameNotFoundException means not installed; any other exception propagates to the
        // caller.
        context.packageManager.getApplicationInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
