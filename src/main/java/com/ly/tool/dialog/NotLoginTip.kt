/*
 * Shows one login prompt at a time through a lazily created singleton. The dialog field in the
 * companion is shared by every call and is set after each show, so show can skip a second prompt
 * while one is on screen. The listener's first button opens LoginActivity and then runs confirm,
 * and its second button only runs cancel.
 */
package com.ly.tool.dialog

import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity
import kotlin.LazyThreadSafetyMode

class NotLoginTip private constructor() {
    companion object {
        private var dialog: TextDialog? = null

        /**
         * SYNCHRONIZED means that concurrent first calls to getInstance still build only one
         * instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotLoginTip()
        }

        fun getInstance(): NotLoginTip = lazyInstance.value
    }

    fun show(ctx: Context, confirm: () -> Unit, cancel: () -> Unit) {
        // Skip if the tip is already on screen
        if (dialog != null && dialog?.dialog?.isShowing!!) return
        val builder = TextDialog.Builder(ctx, "", "", "")
        builder.setTitle("")
        builder.setListener(NotLoginTipListener(ctx, confirm, cancel))
        builder.show()
        dialog = builder.create(false)
    }

    class NotLoginTipListener(
        private val ctx: Context, private val confirm: () -> Unit, private val cancel: () -> Unit
    ) : TextDialog.TextDialogListener {
        override fun oneClick() {
            ctx.startActivity(Intent(ctx, LoginActivity::class.java))
            confirm()
        }

        override fun twoClick() {
            cancel()
        }
    }
}
