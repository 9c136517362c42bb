/*
 * Robolectric tests for MainActivity's home cards, the Record tab's History and GPS pages, the GPS
 * folder scan and the image viewer. Each test launches the activity, taps a card or tab, answers
 * the picker or permission request it starts, and waits for the nav destination and fragment view
 * before binding the next screen's view binding. The database is cleared before each test, and the
 * fake media store is filled with files from photos(), so folder lists and history can be checked
 * by exact counts. rows() waits until the adapter count and the laid-out child count both match
 * before returning the row views.
 */
package com.dravetix.exifmodification

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentGpsImageBinding
import com.dravetix.exifmodification.databinding.FragmentHistoryBinding
import com.dravetix.exifmodification.databinding.FragmentHomeBinding
import com.dravetix.exifmodification.databinding.FragmentImageListBinding
import com.dravetix.exifmodification.databinding.FragmentImageViewerBinding
import com.dravetix.exifmodification.databinding.FragmentLocationImageScanResultBinding
import com.dravetix.exifmodification.databinding.FragmentRecordBinding
import com.dravetix.exifmodification.dialog.ScanLoadingDialog
import com.dravetix.exifmodification.fragment.RecordFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ly.tool.activity.LoginActivity
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.permission.PermissionUtil
import com.ly.tool.viewmodel.LoginViewModel
import com.zhihu.matisse.ui.MatisseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeListsTest {
    @get:Rule val rule = ServerRule()
    /**
     * Permissions and picker results are granted and delivered through this application's shadow.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks the database singleton again for the DAO.
     */
    private val dao get() = DatabaseSingle.instance.db.exifDao()

    @Before
    fun clearHistory() = runBlocking(Dispatchers.IO) { DatabaseSingle.instance.db.clearAllTables() }

    private fun launch(grant: Boolean = true): MainActivity {
        // With grant = false the launch goes without camera permissions, so the permission request
        // path can be tested.
        if (grant) shadowOf(app).grantPermissions(*PermissionUtil.CAMERA_PERMISSIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns only once the nav host has a primary fragment, so home() can bind straight away.
        idleUntil { top(activity) != null }
        return activity
    }

    private fun host(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * Null until the nav host has a primary fragment; callers wait before using !!.
     */
    private fun top(a: MainActivity): Fragment? = host(a).childFragmentManager.primaryNavigationFragment
    private fun dest(a: MainActivity) = host(a).navController.currentDestination!!.id
    private fun home(a: MainActivity) = FragmentHomeBinding.bind(top(a)!!.requireView())
    private fun tab(a: MainActivity, id: Int) {
        // Menu item ids equal destination ids, which is why the wait below compares dest with the
        // same id.
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idleUntil { dest(a) == id && top(a)?.view != null }
    }

    private fun rows(rv: RecyclerView, n: Int): List<View> {
        // Both counts must match, so the rows are bound and laid out before they are read or
        // clicked.
        idleUntil { rv.adapter!!.itemCount == n && rv.childCount == n }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialogConfirm).performClick()
    }

    /** Answers the picker the fragment started with [path]. */
    private fun pick(a: MainActivity, path: String) {
        // Takes and checks the intent the fragment started, so the result goes back to the right
        // request.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(MatisseActivity::class.java.name, started.component!!.className)
        // The picker's result carries the chosen paths as a string list under this extra.
        val data = Intent().putStringArrayListExtra("extra_result_selection_path", arrayListOf(path))
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data)
    }

    private fun photos(): List<File> {
        // Trip has two GPS photos and Home has one, while plain.jpg has no GPS tags; so a scan
        // lists Trip 2 and Home 1, and plain.jpg is skipped.
        val gps = gpsTags(30.5, 114.3)
        return listOf(
            jpeg(File(app.filesDir, "Trip/t1.jpg"), gps), jpeg(File(app.filesDir, "Trip/t2.jpg"), gps),
            jpeg(File(app.filesDir, "Home/h1.jpg"), gps), jpeg(File(app.filesDir, "Home/plain.jpg"))
        )
    }

    /** Home's GPS scan with the dialog until it reports its folders. */
    private fun scanFromHome(a: MainActivity): RecyclerView {
        home(a).locationCard.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The loading dialog is already showing when the click returns, before any scan result
        // exists.
        assertTrue(dialog is ScanLoadingDialog && dialog.isShowing)
        idleUntil { dest(a) == R.id.findLocationImageFragment && top(a)?.view != null }
        // The dialog is dismissed once the result screen opens.
        assertFalse(dialog.isShowing)
        return FragmentLocationImageScanResultBinding.bind(top(a)!!.requireView()).recyclerview
    }

    /** The Record tab's GPS page, scanned on show. */
    private fun gpsPage(a: MainActivity): RecyclerView {
        tab(a, R.id.fragmentFile)
        // R.id.firstLayout switches the Record pager to its second page.
        FragmentRecordBinding.bind(top(a)!!.requireView()).firstLayout.performClick()
        // Page 1 of the Record fragment is the GPS page, and it scans when shown.
        val page = (top(a) as RecordFragment).fragments[1]
        idleUntil { page.view != null }
        return FragmentGpsImageBinding.bind(page.requireView()).recyclerview
    }

    /** ContentLayout asks for permission, then opens the picker; the pick shows ExifDetails in summary mode. */
    @Test
    fun contentLayoutPicksPhotoIntoSummary() {
        val a = launch(grant = false)
        val photo = jpeg(File(app.filesDir, "DCIM/p.jpg"), gpsTags(30.5, 114.3))
        home(a).contentLayout.performClick()
        // Robolectric records a runtime permission request as a started activity with this action,
        // so no picker has opened yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*PermissionUtil.CAMERA_PERMISSIONS)
        // Now that permission is granted, the same click starts the picker.
        home(a).contentLayout.performClick()
        pick(a, photo.path)
        idleUntil { dest(a) == R.id.exifDetailsFragment }
        // Picking from this card opens details in summary mode, Type 0.
        assertEquals(0, top(a)!!.requireArguments().getInt("Type"))
    }

    /** GpsCard needs login, then spends the one free trial to reach edit mode; with none left the picker stays shut. */
    @Test
    fun gpsCardPassesLoginAndTrialGates() {
        val a = launch()
        val photo = jpeg(File(app.filesDir, "DCIM/p.jpg"), gpsTags(30.5, 114.3))
        home(a).gpsCard.performClick()
        // Before login the card shows a dialog, and confirming it leads to LoginActivity.
        confirmLatestDialog()
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        LoginViewModel().autoLoginLaunch()
        idleUntil { CacheUtils.isLogin() }
        home(a).gpsCard.performClick()
        pick(a, photo.path)
        idleUntil { dest(a) == R.id.exifDetailsFragment }
        // After login, the pick opens details in edit mode, Type 1.
        assertEquals(1, top(a)!!.requireArguments().getInt("Type"))
        host(a).navController.popBackStack()
        idleUntil { top(a)?.view != null }
        val before = ShadowDialog.getLatestDialog()
        home(a).gpsCard.performClick()
        // No activity is started this time, and a new dialog is shown in its place.
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)
    }

    /** LocationCard scans the media store: none with GPS gives a toast, else folders are listed. */
    @Test
    fun locationCardListsGpsFolders() {
        val a = launch()
        FakeMediaStore.install(jpeg(File(app.filesDir, "Home/plain.jpg")))
        home(a).locationCard.performClick()
        // With no GPS photo in the store the scan only shows a toast and stays on the home
        // destination.
        idleUntil { ShadowToast.getTextOfLatestToast() == "您的手机相册内没有GPS信息的图片" }
        assertEquals(R.id.fragmentMain, dest(a))
        FakeMediaStore.install(*photos().toTypedArray())
        val list = rows(scanFromHome(a), 2).map { text(it, R.id.folderName_textView) + text(it, R.id.photoNumber_textView) }
        // plain.jpg is left out, so Home counts 1.
        assertEquals(setOf("Trip2张", "Home1张"), list.toSet())
    }

    /** The scan result list rescans on demand and a folder opens its image grid. */
    @Test
    fun scanResultRescansAndOpensFolder() {
        val a = launch()
        val files = photos()
        // The first scan sees only t1.jpg and lists one folder.
        FakeMediaStore.install(files[0])
        val rv = scanFromHome(a)
        rows(rv, 1)
        FakeMediaStore.install(*files.toTypedArray())
        // Clicking the root layout rescans and shows the loading dialog again until the scan is
        // done.
        FragmentLocationImageScanResultBinding.bind(top(a)!!.requireView()).rootLayout.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        val trip = rows(rv, 2).first { text(it, R.id.folderName_textView) == "Trip" }
        trip.performClick()
        idleUntil { dest(a) == R.id.photoListFragment && top(a)?.view != null }
        // The Trip grid shows both of its photos.
        rows(FragmentImageListBinding.bind(top(a)!!.requireView()).imageRecycler, 2)
        // Back from the folder keeps the rescan's list, not the first scan's.
        host(a).navController.navigateUp()
        idleUntil { dest(a) == R.id.findLocationImageFragment && top(a)?.view != null }
        rows(FragmentLocationImageScanResultBinding.bind(top(a)!!.requireView()).recyclerview, 2)
    }

    /** The grid opens the viewer; details show the summary; delete after confirm removes file, media row and grid cell. */
    @Test
    fun viewerShowsDetailsAndDeletes() {
        val a = launch()
        val files = photos()
        FakeMediaStore.install(*files.toTypedArray())
        rows(gpsPage(a), 2).first { text(it, R.id.item_parent_text) == "Trip" }.performClick()
        idleUntil { dest(a) == R.id.photoListFragment && top(a)?.view != null }
        // Which cell is first is not fixed, so the shown file is found from the viewer's title.
        rows(FragmentImageListBinding.bind(top(a)!!.requireView()).imageRecycler, 2)[0].performClick()
        idleUntil { dest(a) == R.id.imageViewerFragment && top(a)?.view != null }
        val shown = top(a)!!.requireView().findViewById<TextView>(R.id.tvTitleCenter).text.toString()
        val file = files.first { it.name == shown }
        FragmentImageViewerBinding.bind(top(a)!!.requireView()).secondaryText.performClick()
        idleUntil { dest(a) == R.id.exifDetailsFragment }
        // The viewer's details link opens summary mode.
        assertEquals(0, top(a)!!.requireArguments().getInt("Type"))
        a.onBackPressedDispatcher.onBackPressed()
        idleUntil { dest(a) == R.id.imageViewerFragment && top(a)?.view != null }
        FragmentImageViewerBinding.bind(top(a)!!.requireView()).primaryText.performClick()
        // Delete runs only after the dialog is confirmed, and then returns to the grid.
        confirmLatestDialog()
        idleUntil { dest(a) == R.id.photoListFragment && top(a)?.view != null }
        assertFalse(file.exists())
        assertTrue(FakeMediaStore.rows.none { it["_data"] == file.path })
        // The grid drops the deleted cell and keeps the one left.
        rows(FragmentImageListBinding.bind(top(a)!!.requireView()).imageRecycler, 1)
    }

    /** ExifCard opens the Record tab on its GPS page. */
    @Test
    fun exifCardOpensGpsPage() {
        val a = launch()
        home(a).exifCard.performClick()
        idleUntil { dest(a) == R.id.fragmentFile && top(a)?.view != null }
        // The exif card lands on page 1, the GPS page, not on page 0.
        assertEquals(1, FragmentRecordBinding.bind(top(a)!!.requireView()).viewPager.currentItem)
    }

    /** The Record tab pages between History and GPS; import adds a picked photo once, a repeat only toasts. */
    @Test
    fun recordImportAddsToHistoryOnce() {
        val a = launch()
        val photo = jpeg(File(app.filesDir, "DCIM/p.jpg"))
        tab(a, R.id.fragmentFile)
        val record = FragmentRecordBinding.bind(top(a)!!.requireView())
        // The Record pager has exactly two pages, History and GPS, and opens on History.
        assertEquals(2, record.viewPager.adapter!!.count)
        assertEquals(0, record.viewPager.currentItem)
        val history = FragmentHistoryBinding.bind((top(a) as RecordFragment).fragments[0].requireView())
        record.ivAdd.performClick()
        pick(a, photo.path)
        // The import is written to the database and shown on the History page.
        idleUntil { history.recyclerview.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, history.recyclerview.visibility)
        record.ivAdd.performClick()
        pick(a, photo.path)
        idleUntil { ShadowToast.getTextOfLatestToast() == "图片已存在浏览记录中" }
        // A repeated pick of the same path only shows a toast and adds no row.
        assertEquals(1, runBlocking { dao.getAll() }.size)
        record.firstLayout.performClick()
        idleUntil { record.viewPager.currentItem == 1 }
        // The add button is hidden on the GPS page.
        assertEquals(View.GONE, record.ivAdd.visibility)
    }

    /** History lists database records, a tap opens the viewer, a confirmed long-press deletes and leaves the empty view. */
    @Test
    fun historyOpensAndDeletesRecords() {
        val photo = jpeg(File(app.filesDir, "DCIM/p.jpg"))
        // The row is inserted before launch, so the first History load lists it.
        runBlocking { dao.insert(ExifBean(photo.path).setOpenTime()) }
        val a = launch()
        tab(a, R.id.fragmentFile)
        // Rebinds on every call, because the History page's view may be recreated after returning
        // from the viewer.
        val history = { FragmentHistoryBinding.bind((top(a) as RecordFragment).fragments[0].requireView()) }
        rows(history().recyclerview, 1)[0].performClick()
        idleUntil { dest(a) == R.id.imageViewerFragment && top(a)?.view != null }
        assertEquals(photo.name, top(a)!!.requireView().findViewById<TextView>(R.id.tvTitleCenter).text.toString())
        a.onBackPressedDispatcher.onBackPressed()
        // Back returns to the Record tab, and the test waits until the History page's view exists
        // again.
        idleUntil { dest(a) == R.id.fragmentFile && (top(a) as RecordFragment).fragments[0].view != null }
        rows(history().recyclerview, 1)[0].performLongClick()
        confirmLatestDialog()
        idleUntil { history().llEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, history().recyclerview.visibility)
        assertTrue(runBlocking { dao.getAll() }.isEmpty())
        // Deleting a history record leaves the photo file on disk.
        assertTrue(photo.exists())
    }

    /** The GPS page scans when shown, lists folders and opens a folder's grid. */
    @Test
    fun gpsPageListsFoldersAndOpensGrid() {
        val a = launch()
        FakeMediaStore.install(*photos().toTypedArray())
        val list = rows(gpsPage(a), 2)
        assertEquals(setOf("Trip", "Home"), list.map { text(it, R.id.item_parent_text) }.toSet())
        list.first { text(it, R.id.item_parent_text) == "Home" }.performClick()
        idleUntil { dest(a) == R.id.photoListFragment && top(a)?.view != null }
        assertEquals("Home", top(a)!!.requireView().findViewById<TextView>(R.id.tvTitleCenter).text.toString())
        // The Home grid shows only h1.jpg, because plain.jpg has no GPS tags.
        rows(FragmentImageListBinding.bind(top(a)!!.requireView()).imageRecycler, 1)
    }
}
