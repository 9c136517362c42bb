/*
 * Context helpers for toasts and typed activity launches. Both toast functions cancel the toast
 * held in the file-level lastToast before showing a new one, then store the new one, so quick
 * calls replace messages instead of queueing them.
 */
package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

private var lastToast: Toast? = null

fun Context.toast(message: String) {
    lastToast?.cancel()
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
        show()
        lastToast = this
    }
}

fun Context.toastLong(message: String) {
    lastToast?.cancel()

    Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
        show()
        lastToast = this
    }
}


inline fun <reified T : Activity> Context.startActivity(
    flags: Int? = null,
    extras: Bundle? = null
) {
    val intent = Intent(this, T::class.java).apply {
        // This flag is always added, so callers can launch from a non-Activity Context, and any
        // flags passed in are added on top of it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        flags?.let {
            addFlags(it)
        }
        extras?.let {
            putExtras(it)
        }
    }
    startActivity(intent)
}

fun Context.showToast(msg: String) = toast(msg)

fun Context.showLongToast(msg: String) = toastLong(msg)
