/*
 * Process-wide singleton, made lazily by getInstance, that shows at most one network-settings
 * dialog at a time. The dialog is held through a weak reference, so keeping the singleton does not
 * keep a dismissed dialog or its activity alive.
 */
package com.ly.tool.net.rxjava

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import java.lang.ref.WeakReference

/** "No network" hint: a dialog leading to the network settings, shown once at a time. */
class NetWorkNotHint private constructor() {

    /**
     * Only the last dialog shown; it is null before the first show.
     */
    private var dialog: WeakReference<AlertDialog>? = null

    companion object {
        private val lazyInstance by lazy { NetWorkNotHint() }

        @JvmStatic
        fun getInstance(): NetWorkNotHint = lazyInstance
    }

    fun show(context: Context) {
        // A dialog needs an activity window; other contexts get only the caller's toast.
        if (context !is Activity || context.isFinishing) return
        // Skips only while the previous dialog is still on screen. A dismissed or collected dialog
        // lets a new one open.
        if (dialog?.get()?.isShowing == true) return
        dialog = WeakReference(
            AlertDialog.Builder(context)
                .setMessage("网络未连接")
                .setPositiveButton("设置") { _, _ -> context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                .setNegativeButton("取消", null)
                .show()
        )
    }
}
