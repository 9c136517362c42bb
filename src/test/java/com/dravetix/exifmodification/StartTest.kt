/*
 * Drives the app's start path and main tabs under Robolectric, with ServerRule giving each test a
 * fresh server and event bus. registerOnServer and nextStarted are shared with the account tests:
 * the first creates a server account through LoginViewModel without any UI, and the second waits
 * for and consumes the next activity start. The tests check the consent dialog, where a start
 * leads, and the exit confirmation on each tab.
 */
package com.dravetix.exifmodification

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.activity.WelcomeActivity
import com.dravetix.exifmodification.fragment.HomeFragment
import com.dravetix.exifmodification.fragment.MeFragment
import com.dravetix.exifmodification.fragment.RecordFragment
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.SpUtils
import com.ly.tool.viewmodel.LoginViewModel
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

/** Creates [name] on the stub server through the app's own register call. */
fun registerOnServer(name: String, password: String) {
    val vm = LoginViewModel()
    vm.register(name, password)
    // Waits until registerSucceed turns true; if the server refuses the name, idleUntil gives up
    // after its timeout and fails the test.
    idleUntil { vm.registerSucceed.value == true }
}

/** The activity the app started last, waiting for it while requests run. */
fun nextStarted(activity: Activity): String {
    // The peek only waits; the call on the next line pops the intent, so a second call returns the
    // start after this one.
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity.component!!.className
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = ServerRule()

    /** First start shows the consent dialog; agreeing fetches the server's configs and opens MainActivity. */
    @Test
    fun firstStartAgreeOpensMain() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The consent dialog appears only while IS_PROTOCOL_AGREE is unset, which holds on a first
        // start.
        assertTrue(dialog is ProtocolDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.btnProtocolAgree).performClick()
        assertEquals(true, SpUtils.get("IS_PROTOCOL_AGREE", false))
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        // free_trials comes from the configs the server returned after consent, and agreeing alone
        // does not log in.
        assertEquals("1", CacheUtils.getConfig("free_trials", ""))
        assertFalse(CacheUtils.isLogin())
        assertTrue(activity.isFinishing)
    }

    /** Disagreeing closes the start screen; once agreed, a cached account is logged in before MainActivity. */
    @Test
    fun disagreeClosesAndCachedAccountLogsIn() {
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnProtocolDisagree).performClick()
        assertTrue(first.isFinishing)
        assertEquals(false, SpUtils.get("IS_PROTOCOL_AGREE", false))

        // Setting the flag directly skips the consent dialog, so this launch goes straight to the
        // cached-account login.
        SpUtils.put("IS_PROTOCOL_AGREE", true)
        registerOnServer("alice", "secret1")
        CacheUtils.saveUserPassword("alice", "secret1", false)
        // Clears the dialog from the first launch, so the check below sees only dialogs from the
        // second one.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertFalse(ShadowDialog.getLatestDialog() is ProtocolDialog)
        assertEquals(MainActivity::class.java.name, nextStarted(again))
        assertEquals("alice", CacheUtils.getUserName())
    }

    /** The bottom bar switches Home / Record / Me, and Back on a tab asks to exit. */
    @Test
    fun mainTabsAndExitDialog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab shown is the NavHostFragment's primary navigation fragment, read from its child
        // fragment manager.
        fun current() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        idleUntil { current() is HomeFragment }
        val tabs = listOf(R.id.fragmentFile to RecordFragment::class.java, R.id.fragmentProgress to MeFragment::class.java,
            R.id.fragmentMain to HomeFragment::class.java)
        for ((id, type) in tabs) {
            activity.findViewById<View>(id).performClick()
            idleUntil { type.isInstance(current()) }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
            // Reset first so the dialog checked is the one that Back opened on this tab.
            ShadowDialog.reset()
            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is ConfirmDialog && dialog.isShowing)
            // Dismissing rather than confirming keeps the activity open, which is what the final
            // assertion checks.
            dialog.dismiss()
        }
        assertFalse(activity.isFinishing)
    }
}
