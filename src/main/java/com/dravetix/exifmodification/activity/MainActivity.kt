/*
 * Hosts the app's navigation graph and binds the bottom navigation bar to its controller. The bar
 * is shown only on three top-level destinations. An exit dialog, once confirmed, finishes the
 * activity and ends the process.
 */
package com.dravetix.exifmodification.activity

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.ly.tool.dialog.ConfirmDialog
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.base.BaseAdActivity
import com.dravetix.exifmodification.databinding.ActivityMainBinding

class MainActivity : BaseAdActivity<ActivityMainBinding>() {

    override fun createObserver() {
    }

    override fun init() {
        // The cast requires the layout's nav_host_fragment to be a NavHostFragment. Its controller
        // drives both the bottom bar and the visibility listener below.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.navView.setupWithNavController(navController)

        // Runs on each destination change, so the bar's visibility follows navigation. Every
        // destination not listed below hides the bar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            run {
                when (destination.id) {
                    //底部导航栏显示和隐藏
                    R.id.fragmentMain,
                    R.id.fragmentFile,
                    R.id.fragmentProgress -> {
                        binding.navView.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.navView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 显示退出对话框
     */
    fun showExitDialog() {
        val dialog = ConfirmDialog(context, "")
        // Only the confirm listener is set, so the exit steps run only when the user confirms.
        dialog.setOnConfirmListener {
            //退出-杀死进程
            finish()
            // finish() alone would close only this screen; killing the process and calling exit
            // end the whole app at once.
            Process.killProcess(Process.myPid())
            System.exit(0)
            //杀死后台进程
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.killBackgroundProcesses(context.packageName)
        }
        dialog.show()
    }

}
