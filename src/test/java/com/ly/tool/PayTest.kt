/*
 * Tests payment and feature gating against the StubServer: PayActivity's login requirement, order
 * states for Alipay and WeChat, the trial-then-pay gate on Home's GPS card, the share page's QR
 * code, and CacheUtils' VIP rules. call() talks to the server directly over HTTP with the cached
 * token, so tests can create orders, log in and refresh features without any screen; rule.server
 * then moves orders between states. next() pops starts from the application's shadow, so it sees
 * starts from any activity.
 */
package com.ly.tool

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.databinding.FragmentHomeBinding
import com.dravetix.exifmodification.databinding.FragmentMeBinding
import com.dravetix.exifmodification.databinding.FragmentShareBinding
import com.dravetix.exifmodification.ServerRule
import com.dravetix.exifmodification.idleUntil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.event.LoginEvent
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.net.common.vo.UserFeatureVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.permission.PermissionUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zhihu.matisse.ui.MatisseActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PayTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val gson = Gson()

    /**
     * Posts a JSON body to SERVER_URL plus the path and parses the reply; the token header is
     * added only when a login is cached.
     */
    private fun call(path: String, body: String): JsonObject {
        val c = URL(PublicUtil.metadata("SERVER_URL") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        CacheUtils.getLoginData().token.takeIf { it.isNotEmpty() }?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        return gson.fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
    }

    /**
     * The registerLogin endpoint with a fixed password logs in, creating the user if needed, and
     * the result is cached just as a UI login would cache it.
     */
    private fun login(user: String) = CacheUtils.saveLoginData(
        gson.fromJson(call("user/registerLogin", """{"userName":"$user","password":"pw"}""").get("data"), LoginVO::class.java)
    )

    private fun status(orderNo: String) =
        call("order/status", """{"orderNo":"$orderNo"}""").getAsJsonObject("data").get("payStatus").asString

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * Only a dialog that is still showing counts, so a dismissed one reads as null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    private fun current(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Not logged in shows the tip; cancel finishes, confirm opens login, a login event loads the grid. */
    @Test
    fun payNeedsLogin() {
        val first = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // Negative closes the login tip and finishes PayActivity; the second launch tries the
        // confirm path.
        dialog()!!.findViewById<View>(R.id.btnDialogNegative).performClick()
        assertTrue(first.isFinishing)

        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        dialog()!!.findViewById<View>(R.id.btnDialogConfirm).performClick()
        assertEquals(LoginActivity::class.java.name, next()!!.component!!.className)
        login("late")
        // The login happens outside the UI, so LoginEvent is what tells the open PayActivity to
        // load the price grid.
        EventBus.getDefault().post(LoginEvent())
        idleUntil { pay.findViewById<RecyclerView>(R.id.recycler).childCount == 3 }
        assertFalse(pay.isFinishing)
        // One back arrow, beside the title, and it closes the screen.
        assertNull(pay.findViewById(R.id.llReturn))
        assertEquals("订阅会员", pay.findViewById<TextView>(R.id.tvTitle).text.toString())
        pay.findViewById<View>(R.id.back).performClick()
        assertTrue(pay.isFinishing)
    }

    /** Grid, Alipay and WeChat orders, PENDING waits, CLOSED/REFUNDED messages, PAID unlocks and returns RESULT_OK. */
    @Test
    fun payFlow() {
        login("payer")
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val recycler = pay.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { recycler.childCount == 3 }
        assertEquals(listOf("19.9", "68", "98"),
            (0..2).map { recycler.getChildAt(it).findViewById<TextView>(R.id.tvMoney).text.toString() })
        // Selects the third item, priced 98, for the orders below.
        recycler.getChildAt(2).performClick()

        pay.findViewById<View>(R.id.tvAliPay).performClick()
        // Either toast is accepted; the assertion after it only needs the server to hold exactly
        // one order, still PENDING.
        idleUntil { toast() == "订单支付失败" || toast() == "重复请求" }
        assertEquals("PENDING", status(rule.server.orderNos().single()))

        fun wxOrder(): String {
            // Each WeChat request logs under the MessageUtils tag, so a new log line marks that a
            // new order exists and last() is its number.
            val sent = ShadowLog.getLogsForTag("MessageUtils").size
            pay.findViewById<View>(R.id.tvWxPay).performClick()
            idleUntil { ShadowLog.getLogsForTag("MessageUtils").size > sent }
            return rule.server.orderNos().last()
        }

        val closed = wxOrder()
        EventBus.getDefault().post(PayResultEventBus(BaseResp.ErrCode.ERR_OK))
        // After a success result the activity keeps polling while the order is PENDING: half a
        // second later the progress dialog is up and the screen is still open.
        val t0 = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - t0 > 500 }
        assertTrue(dialog() is ProgressDialog)
        assertFalse(pay.isFinishing)
        rule.server.markClosed(closed)
        idleUntil { toast() == "交易已关闭" }

        val refunded = wxOrder()
        // An order paid and then refunded must not unlock the feature.
        rule.server.markPaid(refunded)
        rule.server.markRefunded(refunded)
        EventBus.getDefault().post(PayResultEventBus(BaseResp.ErrCode.ERR_OK))
        idleUntil { toast() == "已退款" }
        assertFalse(CacheUtils.isFeatureUnlocked(FeatureEnum.LOCATION_SPIRIT))

        rule.server.markPaid(wxOrder())
        EventBus.getDefault().post(PayResultEventBus(BaseResp.ErrCode.ERR_OK))
        idleUntil { pay.isFinishing }
        // Only the PAID order finishes with RESULT_OK and unlocks LOCATION_SPIRIT; the grant has
        // no expiry limit.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertEquals("支付成功", toast())
        assertTrue(CacheUtils.isFeatureUnlocked(FeatureEnum.LOCATION_SPIRIT))
        assertFalse(CacheUtils.getLoginData().userFeatures!!.single().limitExpireTime)
    }

    /** The Home GPS card spends one trial per user, then the dialog leads to pay; no trials opens pay; only a paid order unlocks. */
    @Test
    fun vipGate() {
        // Granting camera permissions up front lets the card start the picker instead of asking
        // for permission.
        shadowOf(app).grantPermissions(*PermissionUtil.CAMERA_PERMISSIONS)
        login("vip1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun gps(): String? {
            // Clicks the card, idles, and returns the class started, or null when a dialog was
            // shown instead.
            FragmentHomeBinding.bind(current(main).requireView()).gpsCard.performClick()
            idle()
            return next()?.component?.className
        }
        val matisse = MatisseActivity::class.java.name
        val pay = PayActivity::class.java.name

        // The first use spends the user's trial and opens the picker; the second shows the dialog,
        // whose confirm leads to PayActivity.
        assertEquals(matisse, gps())
        assertNull(gps())
        dialog()!!.findViewById<View>(R.id.btnDialogConfirm).performClick()
        assertEquals(pay, next()!!.component!!.className)

        login("vip2")
        assertEquals(matisse, gps())
        // With free_trials at "0" the card opens PayActivity directly, without the dialog.
        CacheUtils.saveLoginData(CacheUtils.getLoginData().apply { configs = configs!! + ("free_trials" to "0") })
        assertEquals(pay, gps())
        assertNull(dialog())

        // An order that exists but is unpaid still leads to pay; features are refreshed from the
        // server only after it is marked paid.
        val order = call("order/confirm", """{"sku":"LOCATION_SPIRIT_YEAR","payType":"ALIPAY_APP","price":68}""")
            .getAsJsonObject("data").get("orderNo").asString
        assertEquals(pay, gps())
        rule.server.markPaid(order)
        val features = call("user/features", "{}").getAsJsonArray("data")
        CacheUtils.saveLoginData(CacheUtils.getLoginData().apply {
            userFeatures = features.map { gson.fromJson(it, UserFeatureVO::class.java) }
        })
        assertEquals(matisse, gps())
    }

    /** Me -> share needs login, then shows the QR code of app_download_url and shares the image via the chooser. */
    @Test
    fun share() {
        shadowOf(app).grantPermissions(*PermissionUtil.WRITE_READ_PERMISSIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fragmentProgress).performClick()
        idle()
        FragmentMeBinding.bind(current(main).requireView()).share.performClick()
        idle()
        assertEquals("请先登录再分享", toast())
        // Without login the share page opens but never gets a QR image.
        assertNull(FragmentShareBinding.bind(current(main).requireView()).imageView.drawable)

        main.onBackPressed()
        idle()
        login("sharer")
        FragmentMeBinding.bind(current(main).requireView()).share.performClick()
        idle()
        val share = FragmentShareBinding.bind(current(main).requireView())
        idleUntil { share.imageView.drawable != null }
        val bmp: Bitmap = (share.imageView.drawable as BitmapDrawable).bitmap
        // getPixels yields ARGB ints, the form RGBLuminanceSource takes, so ZXing can read back
        // the text the page encoded.
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px))))
        assertEquals(CacheUtils.getLoginData().getConfig("app_download_url", "-"), qr.text)

        share.textView.performClick()
        val chooser = next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT: an image/png ACTION_SEND.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", sent.action to sent.type)
    }

    /** VIP rule: a feature counts only when granted for this feature, unexpired and with uses left. */
    @Test
    fun vipRules() {
        val f = FeatureEnum.LOCATION_SPIRIT.name
        val now = System.currentTimeMillis()
        fun unlocked(vararg granted: UserFeatureVO): Boolean {
            // Each call replaces the cached login with only the given grants, so the cases do not
            // affect one another.
            CacheUtils.saveLoginData(LoginVO("t", "u", granted.toList()))
            return CacheUtils.isFeatureUnlocked(FeatureEnum.LOCATION_SPIRIT)
        }
        assertFalse(unlocked())
        assertFalse(unlocked(UserFeatureVO("OTHER")))
        assertFalse(unlocked(UserFeatureVO(f, limitExpireTime = true, expireTime = now - 1000)))
        assertTrue(CacheUtils.isVipExpired())
        assertFalse(unlocked(UserFeatureVO(f, limitAmount = true, amount = 0)))
        assertFalse(CacheUtils.canUse(FeatureEnum.LOCATION_SPIRIT))
        // Both limits set but met: expiry a minute ahead and two uses left. The last case sets no
        // limits at all, and also unlocks.
        assertTrue(unlocked(UserFeatureVO(f, true, now + 60000, true, 2)))
        assertTrue(unlocked(UserFeatureVO(f)))
    }
}
