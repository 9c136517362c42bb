/*
 * Shows toasts on the main thread: from the main thread it shows directly, otherwise it posts to a
 * main-looper Handler created on first need. toastShort and showToast are aliases of show.
 */
package com.ly.tool.util

import android.os.Handler
import android.os.Looper
import com.ly.tool.ext.toast

/** Short toast through the application context; blank text is ignored, any thread may call it. */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(msg: String?) {
        if (msg.isNullOrBlank()) return
        if (Looper.myLooper() == Looper.getMainLooper()) PublicUtil.getContext().toast(msg)
        else mainHandler.post { PublicUtil.getContext().toast(msg) }
    }

    @JvmStatic
    fun toastShort(msg: String?) = show(msg)

    @JvmStatic
    fun showToast(msg: String?) = show(msg)
}
