/*
 * Launches WelcomeActivity under Robolectric against the StubServer on port 18080, then prints the
 * visible text of its window and of the latest dialog if one is showing. The try/finally stops the
 * server even when the launch throws, so the port is freed.
 */
package com.dravetix.exifmodification

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravetix.exifmodification.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The README's start command: Robolectric plays the Android host. It starts the server stand-in,
 * launches WelcomeActivity with the real Application and manifest, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(18080)
        try {
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // setup() has created and resumed the activity, but work it posted to the main looper
            // runs only once the looper is idled, so the printed screen includes it.
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView)
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                println("== dialog on top")
                printTexts(dialog.window!!.decorView)
            }
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its whole subtree, so text inside gone or invisible
        // containers is never printed; Buttons are TextViews and are printed too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
