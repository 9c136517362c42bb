/*
 * All three calls write info-level lines under one tag; log and showMsg just forward to i.
 */
package com.ly.tool.util

import android.util.Log

/** Debug logging; safe from any thread. */
object MessageUtils {
    private const val TAG = "MessageUtils"

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun log(msg: String) = i(msg)

    @JvmStatic
    fun showMsg(msg: String) = i(msg)
}
