/*
 * Runs the splash screen. On first launch it asks for protocol agreement; then it initialises
 * SDKs, loads ad config off the main thread and shows a splash ad when enabled. Any way out of the
 * ad (dismissal, repeated failure, a 10-second timeout, or resuming after a click) calls
 * attemptAutoLogin, which guards itself so only one request starts. That request is a login with
 * cached credentials when both are present, otherwise a config fetch. Either result, or a load
 * failure, opens MainActivity and finishes this screen.
 */
package com.dravetix.exifmodification.activity

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.ext.applyIf
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.LoadState
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.viewmodel.LoginViewModel
import com.yingyongduoduo.ad.AdController
import com.yingyongduoduo.ad.config.AdConfig
import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener
import com.dravetix.exifmodification.base.BaseApplication
import com.dravetix.exifmodification.databinding.ActivityWelcomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * Filled with the remaining whole seconds in onAdTick.
     */
    private val skipFormat = "点击跳过 %d"
    /**
     * Set once by attemptAutoLogin, so the several triggers (dismiss, failure, timeout, resume)
     * cause a single request.
     */
    private var loginStarted = false
    /**
     * After the user taps the ad, dismissal no longer logs in; the next onResume does instead.
     */
    private var adClicked = false
    private var adFailCount = 0
    private var timerDisposable: Disposable? = null
    private val adManager = AdController()

    private val loginViewModel: LoginViewModel by viewModels()

    private var adListener = object : SplashAdListener {
        override fun onAdDismissed() {
            if (!adClicked) {
                attemptAutoLogin()
            }
        }

        override fun onAdClick() {
            Log.i("RSplashActivity", "onAdClick")
            adClicked = true
        }

        // Each failure retries the ad with this same listener. Failures 1 to 3 each retry; the 4th
        // makes the count 4, which is greater than 3, so it moves on to login.
        override fun onAdFailed(error: String) {
            adFailCount++
            // 广告加载失败超过3次后不再重试
            if (adFailCount > 3) {
                attemptAutoLogin()
                return
            }
            adManager.showSplashAd(
                this@WelcomeActivity,
                binding.relativeLayout,
                null,
                this
            )
        }

        // Once the ad is on screen the 10-second fallback is cancelled, and the ad's own dismiss
        // callback takes over.
        override fun onAdPresent() {
            binding.ivIcon.visibility = View.GONE
            disposeTimer()
        }

        override fun onAdTick(millisUntilFinished: Long) {
            // Example: 4600 ms left gives 4.6, which rounds to 5.
            binding.textView.text = String.format(
                skipFormat,
                (millisUntilFinished / 1000.0f).roundToInt()
            )
        }
    }

    override fun createObserver() {
        useRequest(loginViewModel)

        // The response is not inspected, so success and failure both lead to the main screen.
        // A request that fails without a response (e.g. offline) leads there as well.
        loginViewModel.loadState.observeForever { if (it is LoadState.Fail && !isFinishing) jumpToMain() }
        loginViewModel.loginResult.observe(this, object : Observer<DataResponse<LoginVO>> {
            override fun onChanged(response: DataResponse<LoginVO>?) {
                jumpToMain()
            }
        })

        // The config fetch is the path taken when no cached user name or password is stored.
        loginViewModel.configsResult.observe(this, object : Observer<DataResponse<Map<String, String>?>> {
            override fun onChanged(response: DataResponse<Map<String, String>?>?) {
                jumpToMain()
            }
        })
    }

    private fun attemptAutoLogin() {
        if (loginStarted) return
        loginStarted = true
        // Both name and password must be non-empty. If either is missing, configs are fetched
        // instead, so a user without saved credentials still reaches the main screen through the
        // config result.
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().userName) && !TextUtils.isEmpty(CacheUtils.getUserPassword().password)) {
            loginViewModel.login(CacheUtils.getUserPassword().userName, CacheUtils.getUserPassword().password)
        } else {
            loginViewModel.getConfigs()
        }
    }

    private fun disposeTimer() {
        // Does nothing if the timer was never scheduled, as happens when the splash ad is
        // disabled.
        timerDisposable?.dispose()
    }

    /**
     * Started only alongside the splash ad. It fires on the main thread, and onAdPresent cancels
     * it, so it matters only when the ad never appears.
     */
    private fun scheduleSkipTimeout() {
        // 10秒后仍未跳转则直接登录
        timerDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<Long> {
                    override fun accept(tick: Long?) {
                        attemptAutoLogin()
                    }
                }
            )
    }

    private fun initAD() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The enabled check below runs only after both loads finish, because withContext
            // suspends until the IO block returns.
            withContext(Dispatchers.IO) {
                AdConfig.loadConfig(this@WelcomeActivity.applicationContext)
                AdConfig.loadAdConfig(this@WelcomeActivity.applicationContext)
            }

            if (AdConfig.isSplashAdEnabled()) {
                adManager.showSplashAd(
                    this@WelcomeActivity,
                    binding.relativeLayout,
                    null,
                    adListener
                )
                scheduleSkipTimeout()
            } else {
                attemptAutoLogin()
            }
        }
    }

    private fun initSdk() {
        // SDKs are initialised only after agreement, whether it was given just now or stored from
        // an earlier launch.
        BaseApplication.initSdks()
        initAD()
    }

    private fun checkProtocol() {
        // The stored flag defaults to false, so a first launch shows the dialog. Agreeing saves
        // true, so later launches skip it.
        if (!(SpUtils.get(Constant.IS_PROTOCOL_AGREE, false) as Boolean)) {
            val dialog = ProtocolDialog(this)
            dialog.setOnProtocolListener(
                object : ProtocolDialog.OnProtocolListener {
                    override fun onAgree() {
                        SpUtils.put(Constant.IS_PROTOCOL_AGREE, true)
                        initSdk()
                    }

                    override fun onDisagree() {
                        // Declining closes the splash without starting SDKs, ads or login.
                        finish()
                    }
                }
            )
            dialog.show()
        } else {
            initSdk()
        }
    }

    override fun init() {
        binding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        checkProtocol()
    }

    override fun onResume() {
        super.onResume()
        // Because dismissal is ignored after an ad click, the next resume is what moves on to
        // login.
        if (adClicked) {
            attemptAutoLogin()
        }
    }

    override fun onDestroy() {
        // Releases the ad and the pending timeout so neither calls back into a destroyed activity.
        adManager.destroy()
        disposeTimer()
        super.onDestroy()
    }

    private fun jumpToMain() {
        // With flags and extras null, the intent carries neither. NEW_TASK is added only when the
        // caller is a Service, which an activity is not.
        val flags: Int? = null
        val extras: Bundle? = null
        val intent = Intent(this, MainActivity::class.java)
        intent.applyIf((this@WelcomeActivity as Any) is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.applyIf(flags != null) {
            addFlags(flags!!)
        }
        intent.applyIf(extras != null) {
            putExtras(extras!!)
        }
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }
}
