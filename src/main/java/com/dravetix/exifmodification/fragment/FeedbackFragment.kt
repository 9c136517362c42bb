/*
 * Validates the phone number and description entered on the feedback screen when the title bar's
 * submit text is tapped. After validation it shows progress, and 700 ms later hides it, clears
 * both fields and thanks the user.
 */
package com.dravetix.exifmodification.fragment

import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ly.tool.base.BaseFragment
import com.ly.tool.util.ToastUtils
import com.dravetix.exifmodification.databinding.FragmentFeedbackBinding

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>() {

    override fun init() {
        setTitleCenter("意见反馈")
        setTitleRight("提交")
        setTitleReturn { findNavController().navigateUp() }
        binding.titleBar.tvRight.setTextColor(Color.parseColor("#9999FF"))
        binding.titleBar.llRight.setOnClickListener(EmptyClickListener)
        binding.titleBar.llRight.setOnClickListener(View.OnClickListener {
            // Trimming with it <= ' ' strips spaces and control characters from both ends, so
            // whitespace-only input counts as empty.
            if (binding.etPhone.text.toString().trim { it <= ' ' } == "") {
                ToastUtils.show("请输入你的手机号码")
                return@OnClickListener
            }
            // Only the length is checked: "  13812345678 " trims to 11 characters and passes,
            // while 10 or 12 characters are rejected.
            if (binding.etPhone.text.toString().trim { it <= ' ' }.length != 11) {
                ToastUtils.show("请输入正确的手机号码")
                return@OnClickListener
            }
            if (binding.etContent.text.toString().trim { it <= ' ' } == "") {
                ToastUtils.show("请输入你的意见描述")
                return@OnClickListener
            }
            showProgress()
            Handler().postDelayed({
                hideProgress()
                binding.etPhone.setText("")
                binding.etContent.setText("")
                ToastUtils.show("感谢您的意见！")
            }, 700)
        })
    }

    override fun createObserver() {}

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }
}
