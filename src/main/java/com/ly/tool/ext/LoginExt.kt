/*
 * Runs ensure when CacheUtils reports a login, and otherwise shows the not-logged-in tip, passing
 * cancel through to its second button.
 */
package com.ly.tool.ext

import android.content.Context
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.util.CacheUtils

fun Context.ensureLogin(ensure: () -> Unit, cancel: () -> Unit = {}) {
    if (CacheUtils.isLoggedIn()) {
        ensure()
    } else {
        NotLoginTip.getInstance().show(this, {

        }, cancel)
    }
}
