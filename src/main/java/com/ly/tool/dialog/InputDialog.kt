/*
 * Collects one line of text in the dialog_input layout and passes it to an OnInputListener on
 * confirm; cancel only closes the dialog. The listener is looked up at click time and may be
 * absent, in which case confirm does nothing.
 */
package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import com.ly.tool.R

/**
 * Takes a password. Confirm hands the text and this dialog to the listener and leaves the dialog
 * open; the caller dismisses it when it is done.
 */
class InputDialog(context: Context) : Dialog(context) {

    private var listener: OnInputListener? = null

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_input)
        val input = findViewById<EditText>(R.id.etDialogInput)
        findViewById<View>(R.id.btnDialogConfirm).setOnClickListener {
            // The text is read when confirm is pressed, not when the dialog is created.
            listener?.onInput(input.text.toString(), this)
        }
        findViewById<View>(R.id.btnDialogNegative).setOnClickListener { dismiss() }
    }

    interface OnInputListener {
        fun onInput(text: String, inputDialog: InputDialog)
    }
}
