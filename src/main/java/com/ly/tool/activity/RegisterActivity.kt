/*
 * Collects username, password, confirmation and agreement consent, validates them in order, then
 * calls LoginViewModel.register. Success arrives through registerSucceed, which shows a toast and
 * closes the screen. The consent checkbox label is a spannable string whose two bracketed titles
 * open ProtocolActivity with the matching type. The username and password rules are the same as in
 * LoginActivity.
 */
package com.ly.tool.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityRegisterBinding
import com.ly.tool.util.ToastUtils
import com.ly.tool.viewmodel.LoginViewModel
import java.util.regex.Pattern

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * The span offsets are hard-coded against this exact label text, so any change to the text
     * must update all four ranges.
     */
    private fun setupProtocolText() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("同意《用户协议》和《隐私政策》")
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolActivity.start(context, ProtocolActivity.USER_AGREEMENT)
            }
        }
        val privacyAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolActivity.start(context, ProtocolActivity.PROTOCOL)
            }
        }
        // 《用户协议》 spans 2..8, 《隐私政策》 spans 9 to the end
        spannableStringBuilder.setSpan(
            userAgreementSpan,
            2,
            8,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            privacyAgreementSpan,
            9,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigned again at the end of this method, after the color spans are added; that last
        // assignment is what the checkbox shows.
        binding.cbProtocol.text = spannableStringBuilder
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9999FF")),
            2,
            8,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9999FF")),
            9,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpans only receive taps when the TextView has LinkMovementMethod; without it
        // the titles render but do nothing.
        binding.cbProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.cbProtocol.text = spannableStringBuilder
    }

    override fun init() {
        setupProtocolText()
        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnRegister.setOnClickListener {
            register()
        }
    }

    override fun createObserver() {
        useRequest(viewModel)
        // Any emitted value is treated as success; the value itself is not inspected.
        viewModel.registerSucceed.observe(this) {
            ToastUtils.show("注册成功！")
            finish()
        }
    }

    private fun register() {
        val username = binding.etUsername.text.toString()
        val password = binding.etPassword.text.toString()
        val confirmPwd = binding.etConfirmPassword.text.toString()
        if (username.length < 3 || username.length > 11) {
            ToastUtils.show("请输入3-11位的用户名")
            return
        }
        if (password.length < 6 || password.length > 16) {
            ToastUtils.show("请输入6-16位的密码")
            return
        }
        if (hasSpecialChars(password)) {
            ToastUtils.show("密码只能输入字母和数字")
            return
        }
        // Runs only after the password passed length and character checks, so "ab" typed twice
        // reports the length error, not a mismatch.
        if (password != confirmPwd) {
            ToastUtils.show("两次输入的密码不一致")
            return
        }
        // Consent is checked last, so field errors are reported before the missing checkbox.
        if (!binding.cbProtocol.isChecked) {
            ToastUtils.show("请先勾选同意用户协议和隐私政策")
            return
        }
        viewModel.register(username, password)
    }

    /**
     * find() succeeds on any single match, so "abc_12" returns true because of "_". The Pattern is
     * compiled anew on every call.
     */
    private fun hasSpecialChars(s: String): Boolean {
        val p = Pattern.compile("[^A-Za-z0-9]")
        val m = p.matcher(s)
        return m.find()
    }
}
