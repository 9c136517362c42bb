/*
 * Turns a failed request into a toast for the user. execute is the entry point. A Fail without an
 * exception is treated as an error reported by the server, so its own message is shown and its
 * code is checked for an expired login. A Fail with an exception gets a fixed message chosen by
 * exception type, and a lost connection takes priority over the type.
 */
package com.ly.tool.net

import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity
import com.ly.tool.constants.Constant
import com.ly.tool.net.common.LoadState
import com.ly.tool.net.rxjava.NetWorkNotHint
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.NetworkUtils
import com.ly.tool.util.ToastUtils
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 功能：请求失败后提示
 *
 */
class RequestFailTip {

    companion object {

        private fun showConnectError(
            context: Context,
            throwable: Throwable?
        ): String {
            val messageString: String
            // Connectivity is checked before the exception type, so any failure while offline,
            // even a timeout, gets the no-network message and also shows the NetWorkNotHint
            // prompt.
            if (!NetworkUtils.isConnected(context)) {
                messageString = "网络未连接"
                NetWorkNotHint.getInstance().show(context)
            } else if (throwable is SocketTimeoutException) {
                messageString = "连接超时，请重试"
            } else if (throwable is HttpException) {
                messageString = "网络请求出错，请重试"
            } else if (throwable is IOException) {
                messageString = "网络出错，请重试"
            } else if (throwable is ParseException || throwable is JSONException) {
                messageString = "数据解析错误"
            } else {
                messageString = "连接失败，请重试"
            }
            return messageString
        }

        // Code 900 means the login token has expired: clear the login and go back to the login screen
        private fun tokenOverdueExitApp(context: Context, code: Int): Boolean {
            if (code == Constant.TOKEN_CODE) {
                ToastUtils.show("登录信息过期，请重新登录！")
                CacheUtils.logout()
                context.startActivity(Intent(context, LoginActivity::class.java))
                return true
            }
            return false
        }

        fun execute(context: Context, fail: LoadState.Fail) {
            if (fail.exception == null) {
                ToastUtils.show(fail.msg)
                tokenOverdueExitApp(context, fail.code)
            } else {
                val messageString = showConnectError(context, fail.exception)
                ToastUtils.show(messageString)
            }
        }
    }

}
