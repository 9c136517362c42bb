/*
 * Asks for agreement on first run. The content text gets two clickable, coloured spans that open
 * ProtocolActivity with the user-agreement or privacy-policy type. Back presses and outside
 * touches are ignored, so one of the two buttons must close the dialog; both dismiss it and then
 * call the listener.
 */
package com.ly.tool.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.ly.tool.R
import com.ly.tool.activity.ProtocolActivity

/** First-run consent: links to the user agreement and privacy policy; agree or disagree, not cancelable. */
class ProtocolDialog(private val activity: Activity) : Dialog(activity) {

    private var listener: OnProtocolListener? = null

    fun setOnProtocolListener(listener: OnProtocolListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_protocol)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val text = SpannableStringBuilder("《用户协议》和《隐私政策》")
        // Characters 0 to 6 cover 《用户协议》, six characters including its brackets. Index 6 is 和, and
        // 7 to the end covers 《隐私政策》. Changing the string means changing these offsets.
        link(text, 0, 6, ProtocolActivity.USER_AGREEMENT)
        link(text, 7, text.length, ProtocolActivity.PROTOCOL)
        findViewById<TextView>(R.id.tvProtocolContent).apply {
            // Without LinkMovementMethod the ClickableSpans would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            this.text = text
        }
        findViewById<View>(R.id.btnProtocolAgree).setOnClickListener {
            // Dismiss comes first, so the dialog is already closing when the listener runs.
            dismiss()
            listener?.onAgree()
        }
        findViewById<View>(R.id.btnProtocolDisagree).setOnClickListener {
            dismiss()
            listener?.onDisagree()
        }
    }

    private fun link(text: SpannableStringBuilder, start: Int, end: Int, type: Int) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolActivity.start(activity, type)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same range as the click span, so the tappable text is exactly the coloured
        // text.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#9999FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface OnProtocolListener {
        fun onAgree()
        fun onDisagree()
    }
}
