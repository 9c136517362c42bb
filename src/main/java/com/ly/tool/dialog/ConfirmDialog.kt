/*
 * Shows a message with confirm and cancel buttons in the shared dialog_text layout, with its title
 * view hidden. The confirm listener is optional and is read at click time, so it can be set before
 * or after the dialog is shown.
 */
package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.ly.tool.R

/** A message with confirm and cancel; confirm hands this dialog to the listener, then closes it. */
class ConfirmDialog(context: Context, private val message: String) : Dialog(context) {

    private var onConfirm: ((ConfirmDialog) -> Unit)? = null

    fun setOnConfirmListener(listener: (ConfirmDialog) -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_text)
        findViewById<TextView>(R.id.tvDialogTitle).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogMessage).text = message
        findViewById<View>(R.id.btnDialogConfirm).setOnClickListener {
            // The listener runs before dismiss, so it can still use the dialog it receives.
            onConfirm?.invoke(this)
            dismiss()
        }
        findViewById<View>(R.id.btnDialogNegative).setOnClickListener { dismiss() }
    }
}
