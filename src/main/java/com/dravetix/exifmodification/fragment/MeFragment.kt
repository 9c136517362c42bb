/*
 * Shows the account section: login state, user name and a membership label, plus entries that open
 * login, agreement pages and other navigation destinations. Every visible state is rebuilt from
 * CacheUtils by updateLoginState, which runs at setup, when a LoginEvent arrives over EventBus,
 * after logging out and after a successful account deletion. Deleting an account takes two
 * dialogs: a confirming TextDialog, then an InputDialog whose text goes to
 * LoginViewModel.deleteUserBySelf. The result comes back through the deleteUserResult observer
 * registered in createObserver, which refreshes the screen and closes that same InputDialog.
 */
package com.dravetix.exifmodification.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.dialog.InputDialog
import com.ly.tool.dialog.TextDialog
import com.ly.tool.event.LoginEvent
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.ToastUtils
import com.ly.tool.viewmodel.LoginViewModel
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.databinding.FragmentMeBinding
import com.dravetix.exifmodification.navigation.navigateById
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : BaseFragment<FragmentMeBinding>() {

    /**
     * Scoped to this fragment; its deleteUserResult is observed in createObserver and fed by the
     * delete flow in setupClickListeners.
     */
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Set only inside the InputDialog callback, just before the delete request is sent, so that
     * the result observer can dismiss the very dialog the password came from.
     */
    private lateinit var inputPassword: InputDialog

    /**
     * Runs on the main thread because updateLoginState writes to views; this lets a login finished
     * in LoginActivity show up here without re-creating the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginEvent) {
        updateLoginState()
    }

    override fun createObserver() {
        // 请求的实体
        useRequest(viewModel)

        // Only a successful result is handled; on failure the password dialog stays open and
        // nothing on screen changes.
        viewModel.deleteUserResult.observe(this, Observer  {
            if (it.success()) {
                ToastUtils.show("注销账号成功！")
                updateLoginState()
                inputPassword.dismiss()
            }
        })
    }

    /**
     * loginSucceed relies on this fragment being subscribed to EventBus, which this flag requests.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    private fun setupClickListeners() {
        // Runs before any listener is attached, so the screen already matches the cached login
        // state when the user first sees it.
        updateLoginState()
        binding.tvLoginTip.setOnClickListener {
            startActivity(Intent(context, LoginActivity::class.java))
        }

        binding.about.setOnClickListener {
            navigateById(R.id.ys_fragment)
        }
        binding.userAgreement.setOnClickListener {
            ProtocolActivity.start(requireContext(), ProtocolActivity.USER_AGREEMENT)
        }
        binding.privacyPolicy.setOnClickListener {
            ProtocolActivity.start(requireContext(), ProtocolActivity.PROTOCOL)
        }
        binding.feedback.setOnClickListener {
            navigateById(R.id.vip_privilege_fragment)
        }
        binding.share.setOnClickListener {
            navigateById(R.id.more_application_fragment)
        }
        binding.tvLogout.setOnClickListener {
            val builder = TextDialog.Builder(context, "退出提示", "是否退出当前账号登录？", "确定")
            builder.setCancelText("取消")
            builder.setOneClickListener(object : TextDialog.OneClickListener {
                override fun oneClick() {
                    // Clears the cached session first, so that the refresh right after reads the
                    // logged-out state and hides the account rows.
                    CacheUtils.logout()
                    updateLoginState()
                }
            })
            builder.show(false)
        }

        binding.tvDeleteAccount.setOnClickListener(View.OnClickListener {
            val builder = TextDialog.Builder(context, "注销账号", "是否注销当前账号，账号注销后所有信息将会删除，不能登录，请您谨慎操作！", "注销")
            builder.setCancelText("取消")
            builder.setOneClickListener(object : TextDialog.OneClickListener {
                override fun oneClick() {
                    // A new dialog is built on every confirmation; the field inputPassword only
                    // takes it once the user submits text.
                    val inputDialog = InputDialog(requireContext())
                    inputDialog.setOnInputListener(object : InputDialog.OnInputListener {
                        override fun onInput(
                            text: String,
                            inputDialog: InputDialog
                        ) {
                            inputPassword = inputDialog
                            viewModel.deleteUserBySelf(text)
                        }

                    })
                    inputDialog.show()
                }
            })
            builder.show(false)
        })
    }

    /**
     * Switches between two layouts. Logged in shows name, member label, logout and delete rows and
     * hides the login tip; logged out does the opposite.
     */
    private fun updateLoginState() {
        if (CacheUtils.isLogin()) {
            binding.tvLoginTip.visibility = View.GONE
            binding.tvUserName.visibility = View.VISIBLE
            binding.tvMember.visibility = View.VISIBLE
            binding.tvLogout.visibility = View.VISIBLE
            binding.tvDeleteAccount.visibility = View.VISIBLE
            binding.tvUserName.text = CacheUtils.getUserName()

            // VIP needs both checks to pass. For example, an unexpired membership for which
            // canUse(FeatureEnum.LOCATION_SPIRIT) is false still shows the grey "普通用户" label.
            var isVip = false
            if (!CacheUtils.isVipExpired()) {
                if (CacheUtils.canUse(FeatureEnum.LOCATION_SPIRIT)) {
                    isVip = true
                }
            }
            binding.tvMember.text = if (isVip) "VIP用户" else "普通用户"
            binding.tvMember.setTextColor(Color.parseColor(if (isVip) "#F4C31F" else "#8B8B8B"))
        } else {
            binding.tvLoginTip.visibility = View.VISIBLE
            binding.tvUserName.visibility = View.GONE
            binding.tvMember.visibility = View.GONE
            binding.tvLogout.visibility = View.GONE
            binding.tvDeleteAccount.visibility = View.GONE
        }
    }

    override fun init() {
        // Back press shows the exit dialog instead of leaving; the cast requires the host activity
        // to be MainActivity.
        setBackPressCallback {
            (activity as MainActivity).showExitDialog()
        }
        setupClickListeners()
    }
}
