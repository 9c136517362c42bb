/*
 * Tests the account screens and LoginViewModel against the StubServer: login and logout on the Me
 * tab, account deletion, the client-side name and password rules, registration, the protocol
 * pages, request-failure messages and auto login. The UI is driven through views and Robolectric
 * shadows, while serverLogin checks what the server actually holds, independent of any screen.
 * CacheUtils carries the login state between the view model, the activities and the assertions.
 */
package com.ly.tool

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.ServerRule
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.idleUntil
import com.dravetix.exifmodification.nextStarted
import com.dravetix.exifmodification.registerOnServer
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.activity.RegisterActivity
import com.ly.tool.dialog.InputDialog
import com.ly.tool.net.RequestFailTip
import com.ly.tool.net.common.LoadState
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.viewmodel.LoginViewModel
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val rule = ServerRule()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * A fresh view model per call, so a login result left over from earlier in the test cannot be
     * read by mistake.
     */
    private fun serverLogin(name: String, password: String): Boolean {
        val vm = LoginViewModel()
        vm.login(name, password)
        idleUntil { vm.loginResult.value != null }
        return vm.loginResult.value!!.success()
    }

    /**
     * R.id.fragmentProgress is the Me tab; tv_logout exists only once the Me fragment's view is
     * inflated.
     */
    private fun meTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fragmentProgress).performClick()
        idleUntil { main.findViewById<View>(R.id.tv_logout) != null }
        return main
    }

    /**
     * Idles once so the click's local validation runs; callers wait on their own for the server's
     * reply.
     */
    private fun login(name: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.type(R.id.etUsername, name)
        activity.type(R.id.etPassword, password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    /** Me shows logged out, logs in through LoginActivity (LoginEvent refreshes it), then logs out after confirm. */
    @Test
    fun mePageLoginAndLogout() {
        registerOnServer("alice", "secret1")
        val main = meTab()
        assertTrue(main.visible(R.id.tv_login_tip))
        assertFalse(main.visible(R.id.tv_user_name))
        main.findViewById<View>(R.id.tv_login_tip).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(main))

        val loginActivity = login("alice", "secret1")
        idleUntil { loginActivity.isFinishing }
        // LoginActivity finishing only proves the server accepted; the toast, cached password and
        // refreshed Me labels show every listener got the login.
        assertEquals("登录成功！", toast())
        assertEquals("secret1", CacheUtils.getUserPassword().password)
        assertEquals("alice", main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("普通用户", main.findViewById<TextView>(R.id.tv_member).text.toString())

        main.findViewById<View>(R.id.tv_logout).performClick()
        // Logging out needs the confirm dialog; after it, the login tip shows again and the logout
        // entry is hidden.
        ShadowDialog.getLatestDialog().click(R.id.btnDialogConfirm)
        assertFalse(CacheUtils.isLogin())
        assertTrue(main.visible(R.id.tv_login_tip))
        assertFalse(main.visible(R.id.tv_logout))
    }

    /** Deleting the account asks for the password; a wrong one is refused, the right one removes the user on the server. */
    @Test
    fun deleteAccount() {
        registerOnServer("alice", "secret1")
        assertTrue(serverLogin("alice", "secret1"))
        val main = meTab()
        assertTrue(main.visible(R.id.action_text))
        main.findViewById<View>(R.id.action_text).performClick()
        // The first dialog only confirms the intent; confirming it opens an InputDialog asking for
        // the password.
        ShadowDialog.getLatestDialog().click(R.id.btnDialogConfirm)
        val input = ShadowDialog.getLatestDialog() as InputDialog
        input.findViewById<EditText>(R.id.etDialogInput).setText("wrong12")
        input.click(R.id.btnDialogConfirm)
        idleUntil { toast() == "密码错误" }
        // A refused password leaves the dialog open and the login state untouched, so the user can
        // retry.
        assertTrue(input.isShowing && CacheUtils.isLogin())

        input.findViewById<EditText>(R.id.etDialogInput).setText("secret1")
        input.click(R.id.btnDialogConfirm)
        idleUntil { toast() == "注销账号成功！" }
        assertFalse(input.isShowing)
        assertTrue(main.visible(R.id.tv_login_tip))
        // Failing to log in again proves the account was removed on the server, not just logged
        // out locally.
        assertFalse(serverLogin("alice", "secret1"))
    }

    /** Names outside 3–11, passwords outside 6–16 or with special chars are refused before any request; a wrong password is refused by the server. */
    @Test
    fun loginRules() {
        val cases = listOf(
            Triple("abcdefghijkl", "secret1", "请输入3-11位的用户名"), Triple("ab", "secret1", "请输入3-11位的用户名"),
            Triple("bob", "12345", "请输入6-16位的密码"), Triple("ben", "12345678901234567", "请输入6-16位的密码"),
            Triple("bill", "secret!1", "密码只能输入字母和数字"), Triple("beth", "wrong12", "用户名或密码错误")
        )
        // Every name is registered first, so any refusal comes from the client check; beth alone
        // is registered with a different password, so its refusal must come from the server.
        cases.forEach { (name, password, _) -> registerOnServer(name, if (name == "beth") "secret1" else password) }
        for ((name, password, message) in cases) {
            ShadowToast.reset()
            val activity = login(name, password)
            idleUntil { toast() == message }
            assertFalse(CacheUtils.isLogin() || activity.isFinishing)
        }
        // The upper ends of both ranges, an 11-character name and a 16-character password, must be
        // accepted.
        registerOnServer("abcdefghijk", "1234567890123456")
        val activity = login("abcdefghijk", "1234567890123456")
        idleUntil { activity.isFinishing }
        assertEquals("abcdefghijk", CacheUtils.getUserName())
    }

    /** Register applies the login rules, then a matching confirmation and the ticked agreement; success creates the user. */
    @Test
    fun registerRules() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun register(name: String, password: String, confirm: String, agree: Boolean, message: String) {
            ShadowToast.reset()
            activity.type(R.id.etUsername, name)
            activity.type(R.id.etPassword, password)
            activity.type(R.id.etConfirmPassword, confirm)
            activity.findViewById<CheckBox>(R.id.cbProtocol).isChecked = agree
            activity.findViewById<View>(R.id.btnRegister).performClick()
            idleUntil { toast() == message }
        }
        register("ab", "secret1", "secret1", true, "请输入3-11位的用户名")
        register("carol", "12345", "12345", true, "请输入6-16位的密码")
        register("carol", "secret@1", "secret@1", true, "密码只能输入字母和数字")
        register("carol", "secret1", "secret2", true, "两次输入的密码不一致")
        register("carol", "secret1", "secret1", false, "请先勾选同意用户协议和隐私政策")
        // None of the refused attempts created carol on the server.
        assertFalse(activity.isFinishing || serverLogin("carol", "secret1"))
        register("carol", "secret1", "secret1", true, "注册成功！")
        assertTrue(activity.isFinishing && serverLogin("carol", "secret1"))
    }

    /** Type 1 shows the bundled user agreement, type 2 the privacy policy page. */
    @Test
    fun protocolPages() {
        fun open(type: Int): ProtocolActivity {
            // EXTRA_TYPE picks the page: USER_AGREEMENT loads the bundled asset, while PROTOCOL
            // loads a remote page whose query carries the app name.
            val intent = Intent(PublicUtil.getContext(), ProtocolActivity::class.java).putExtra("EXTRA_TYPE", type)
            return Robolectric.buildActivity(ProtocolActivity::class.java, intent).setup().get()
        }
        val agreement = open(ProtocolActivity.USER_AGREEMENT)
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("用户协议", agreement.findViewById<TextView>(R.id.tvTitleCenter).text.toString())
        val policy = open(ProtocolActivity.PROTOCOL)
        assertTrue(shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            .startsWith("https://policy.example/wzjl_policy.html?n=${PublicUtil.getAppName()}&gs="))
        assertEquals("隐私政策", policy.findViewById<TextView>(R.id.tvTitleCenter).text.toString())
    }

    /** Failures show a message by kind; an expired login (code 900) logs out and opens LoginActivity. */
    @Test
    fun requestFailures() {
        val context = PublicUtil.getContext()
        // mapOf keeps insertion order, and SocketTimeoutException is a subclass of IOException, so
        // the timeout case checks that the more specific message wins.
        mapOf(SocketTimeoutException() to "连接超时，请重试", IOException() to "网络出错，请重试",
            JSONException("x") to "数据解析错误", IllegalStateException() to "连接失败，请重试").forEach { (e, message) ->
            RequestFailTip.execute(context, LoadState.Fail("", -1, e))
            assertEquals(message, toast())
        }

        registerOnServer("alice", "secret1")
        assertTrue(serverLogin("alice", "secret1"))
        val main = meTab()
        // Every token the server issued now gets the expired-login reply, so the next authorized
        // request takes the logout path.
        rule.server.expireAllTokens()
        main.findViewById<View>(R.id.action_text).performClick()
        ShadowDialog.getLatestDialog().click(R.id.btnDialogConfirm)
        val input = ShadowDialog.getLatestDialog() as InputDialog
        input.findViewById<EditText>(R.id.etDialogInput).setText("secret1")
        input.click(R.id.btnDialogConfirm)
        // The expired login opens LoginActivity, shows the expiry toast and clears the local
        // login.
        assertEquals(LoginActivity::class.java.name, nextStarted(main))
        assertEquals("登录信息过期，请重新登录！", toast())
        assertFalse(CacheUtils.isLogin())
        // Only the local session was cleared; the account still exists on the server.
        assertTrue(serverLogin("alice", "secret1"))
    }

    /** Auto login registers the device id with a password made for this install, or logs in with the cached account. */
    @Test
    fun autoLogin() {
        fun auto(): Boolean {
            val vm = LoginViewModel()
            vm.autoLoginLaunch()
            idleUntil { vm.autoLoginResult.value != null }
            return vm.autoLoginResult.value!!.success()
        }
        // With no cached account, auto login registers the device id under a generated password
        // and caches both.
        assertTrue(auto())
        val id = PublicUtil.getUniqueId()
        val made = CacheUtils.getUserPassword().password
        assertEquals(id, CacheUtils.getUserName())
        // No password shared by every device account: the old fixed one no longer logs in.
        assertFalse(made == "123456" || serverLogin(id, "123456"))
        assertTrue(auto())
        // A second auto login reuses the cached pair rather than making a new password.
        assertEquals(made, CacheUtils.getUserPassword().password)

        registerOnServer("dave", "secret4")
        CacheUtils.saveUserPassword("dave", "secret4", false)
        // A cached named account takes precedence over the device-id account.
        assertTrue(auto())
        assertEquals("dave", CacheUtils.getUserName())
        assertEquals("secret4", CacheUtils.getUserPassword().password)
    }
}
