/*
 * Shows either the bundled user agreement or a remote privacy policy page in a WebView, chosen by
 * an int extra that start() puts into the intent. Before loading, init exposes the app name,
 * company name and a customer-service QQ value to page scripts as AppInfoJsInterface, under the
 * name "DuanZiObject". It also enables JavaScript and DOM storage so those pages can run and read
 * that object.
 */
package com.ly.tool.activity

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.databinding.ActivityProtocolBinding
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil

class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    private var type = USER_AGREEMENT

    override fun init() {
        // A missing extra falls back to the user agreement.
        type = intent.getIntExtra(EXTRA_TYPE, USER_AGREEMENT)
        // Registered before loadUrl, because an added interface is only visible to pages loaded
        // after the call.
        binding.webView.addJavascriptInterface(
            AppInfoJsInterface(
                PublicUtil.getAppName(),
                PublicUtil.metadata("COMPANY_NAME"),
                CacheUtils.getConfig(SysConfigEnum.KEFU_QQ.keyName, PublicUtil.metadata("KEFU_QQ"))
            ), "DuanZiObject"
        )
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //适应内容大小
        webSettings.loadWithOverviewMode = true
        webSettings.databaseEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        // Any type other than 1 or 2 sets no title and loads nothing, leaving an empty WebView.
        if (type == USER_AGREEMENT) {
            setTitleCenter("用户协议")
            binding.webView.loadUrl("file:///android_asset/user_agreement.html")
        } else if (type == PROTOCOL) {
            setTitleCenter("隐私政策")
            binding.webView.loadUrl("https://policy.example/wzjl_policy.html?n=${PublicUtil.getAppName()}&gs=${PublicUtil.metadata("COMPANY_NAME")}&qq=${PublicUtil.metadata("KEFU_QQ")}")
        }
    }

    override fun createObserver() {
    }

    companion object {
        const val USER_AGREEMENT = 1
        const val PROTOCOL = 2
        private const val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * Expects USER_AGREEMENT or PROTOCOL; other ints open the screen with nothing loaded.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ProtocolActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    class AppInfoJsInterface(private var appName: String, private val companyName: String, private val qq: String) {

        @JavascriptInterface
        fun getAppName(): String = appName

        @JavascriptInterface
        fun getCompanyName(): String = companyName

        @JavascriptInterface
        fun getKeFuQQ(): String = qq
    }
}
