/*
 * Robolectric tests for the screens reached from the Me tab. openFromMe launches a new
 * MainActivity, selects the Me tab through the bottom navigation, taps the entry the caller picks
 * from the Me binding, and returns the view of the screen that opens. The About test checks the
 * icon, name and version text. The Feedback test submits step by step and reads the toast after
 * each try, then checks that the fields are cleared and that back returns to the Me tab.
 */
package com.dravetix.exifmodification

import android.os.Looper
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.databinding.FragmentAboutBinding
import com.dravetix.exifmodification.databinding.FragmentFeedbackBinding
import com.dravetix.exifmodification.databinding.FragmentMeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    @get:Rule val rule = ServerRule()

    /** Opens the Me tab and taps the entry [pick] returns; gives the next screen's view. */
    private fun openFromMe(pick: (FragmentMeBinding) -> android.view.View, dest: Int): android.view.View {
        // Each call builds its own activity, so tests share no navigation state.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.fragmentProgress
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val top = { host.childFragmentManager.primaryNavigationFragment }
        // Waits for both the destination and the fragment view, so the Me binding can bind.
        idleUntil { host.navController.currentDestination?.id == R.id.fragmentProgress && top()?.view != null }
        pick(FragmentMeBinding.bind(top()!!.requireView())).performClick()
        // The About entry leads to R.id.ys_fragment and the Feedback entry to
        // R.id.vip_privilege_fragment.
        idleUntil { host.navController.currentDestination?.id == dest && top()?.view != null }
        return top()!!.requireView()
    }

    /** About shows the app icon, name and version. */
    @Test
    fun aboutShowsIconNameVersion() {
        val about = FragmentAboutBinding.bind(openFromMe({ it.about }, R.id.ys_fragment))
        assertNotNull(about.logoImageView.drawable)
        assertEquals("EXIF修改", about.versionInfoTextView.text.toString())
        assertEquals("V1.0", about.versionTextView.text.toString())
    }

    /** Feedback rejects a missing or malformed phone and empty content, then clears and thanks. */
    @Test
    fun feedbackChecksInputAndThanks() {
        val f = FragmentFeedbackBinding.bind(openFromMe({ it.feedback }, R.id.vip_privilege_fragment))
        val nav = Navigation.findNavController(f.root)
        // Each submit returns the newest toast, so every check sees the answer to that single
        // click.
        val submit = { f.titleBar.llRight.performClick(); ShadowToast.getTextOfLatestToast() }
        assertEquals("请输入你的手机号码", submit())
        // Ten digits are rejected as a malformed phone number.
        f.etPhone.setText("1380013800")
        assertEquals("请输入正确的手机号码", submit())
        // Eleven digits pass the phone check, which moves the error to the empty content.
        f.etPhone.setText("13800138000")
        assertEquals("请输入你的意见描述", submit())
        f.etContent.setText("好用")
        submit()
        // The thank-you toast appears only after a delay, so the main looper's clock is moved
        // forward 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals("感谢您的意见！", ShadowToast.getTextOfLatestToast())
        // A successful submit clears both fields.
        assertEquals("", f.etPhone.text.toString())
        assertEquals("", f.etContent.text.toString())
        f.titleBar.llReturn.performClick()
        // Return goes back to the Me tab destination.
        idleUntil { nav.currentDestination?.id == R.id.fragmentProgress }
    }
}
