/*
 * Validates the username and password typed on the login screen and passes them to
 * LoginViewModel.login. The outcome comes back through the view model's loginResult LiveData,
 * which createObserver subscribes to. On success it posts a LoginEvent on the default EventBus,
 * shows a toast and closes the screen. Checks stop at the first failure with a toast, so the view
 * model is only called once length and character rules pass.
 */
package com.ly.tool.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.ly.tool.event.LoginEvent
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityLoginBinding
import com.ly.tool.util.ToastUtils
import com.ly.tool.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Lazy, so ViewModelProvider is only queried on first use, after the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun init() {
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnLogin.setOnClickListener {
            login()
        }
        binding.btnRegister.setOnClickListener {
            startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    override fun createObserver() {
        useRequest(viewModel)
        // A result that is not a success does nothing in this observer.
        viewModel.loginResult.observe(this) {
            if (it.success()) {
                EventBus.getDefault().post(LoginEvent())
                ToastUtils.show("登录成功！")
                finish()
                return@observe
            }
        }
    }

    private fun login() {
        val username = binding.etUsername.text.toString()
        val password = binding.etPassword.text.toString()
        // Lengths count UTF-16 chars, so "ab" (2) is rejected and "abc" (3) passes.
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
        viewModel.login(username, password)
    }

    /**
     * True if any character other than an ASCII letter or digit appears anywhere, since find()
     * does not need the whole string to match.
     */
    private fun hasSpecialChars(s: String): Boolean {
        val p = Pattern.compile("[^A-Za-z0-9]")
        val m = p.matcher(s)
        return m.find()
    }
}
