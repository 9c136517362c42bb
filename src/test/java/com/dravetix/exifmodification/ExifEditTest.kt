/*
 * Robolectric tests that drive the EXIF details, editor and location screens through the app's
 * NavController against a real JPEG on disk. setUp writes a photo with known make, model, time,
 * altitude and GPS tags, registers it with the fake media store and launches MainActivity. Each
 * test then navigates, fills the editor's fields, clicks the view that saves, waits for the next
 * destination and checks three things: the tags read back from the file, the text the screens show
 * and the toasts. Helpers always look views up in the current primary fragment, so a test must
 * wait with at() after each navigation before it reads or clicks anything.
 */
package com.dravetix.exifmodification

import android.app.Dialog
import android.media.ExifInterface
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.base.BaseApplication
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.viewmodel.ExifModificationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExifEditTest {
    @get:Rule val rule = ServerRule()
    /**
     * Assigned again by setUp before every test; reading one earlier throws because the properties
     * are lateinit.
     */
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private lateinit var file: File

    @Before
    fun setUp() {
        BaseApplication.initSdks()
        // Photos go in a DCIM folder under the app's external files directory.
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM")
        // The nanoTime suffix gives each test a new file name. The altitude 12000/100 is 120
        // metres, which is why the screens show 120.
        file = jpeg(File(dir, "IMG_${System.nanoTime()}.jpg"), mapOf(
            ExifInterface.TAG_MAKE to "Canon", ExifInterface.TAG_MODEL to "EOS 5D",
            ExifInterface.TAG_DATETIME to "2020:05:06 07:08:09", ExifInterface.TAG_GPS_ALTITUDE to "12000/100"
        ) + gpsTags(39.9035, 116.3976))
        // The fake media store holds just this file, so later checks can use rows.single().
        FakeMediaStore.install(file)
        // setup() takes the activity through create, start and resume, so its nav host exists
        // before the controller is read.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = host().navController
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * The !! throws if the nav host has no primary fragment yet, so callers wait with at() before
     * using it.
     */
    private fun current(): Fragment = host().childFragmentManager.primaryNavigationFragment!!
    /**
     * Looks only inside the current fragment's view, so after navigating, an id that belongs to
     * the previous screen is not found.
     */
    private fun <T : View> v(id: Int): T = current().requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * The condition passed to idleUntil is already true, so it never waits on UI state after the
     * click.
     */
    private fun click(id: Int) { v<View>(id).performClick(); idleUntil { true } }
    /**
     * Sets the text without idling; the value is read only when the save view is clicked.
     */
    private fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    /**
     * Opens a new ExifInterface on every call, so it reads what is on disk now; it reads the test
     * photo unless another file is passed.
     */
    private fun exif(tag: String, f: File = file) = ExifInterface(f.path).getAttribute(tag)
    /**
     * Turns the stored rational string back into decimal degrees. South and west values come back
     * unsigned, as editLatLongitude shows.
     */
    private fun degrees(tag: String) = ExifBean("").getLatAndLongitude(exif(tag) ?: "")
    /**
     * Checks both the destination and the fragment view, because the destination can switch before
     * the new fragment's view exists, and v() needs that view.
     */
    private fun at(dest: Int) = idleUntil { nav.currentDestination?.id == dest && current().view != null }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * runBlocking holds the test thread until the DAO query returns its rows.
     */
    private fun history() = runBlocking { DatabaseSingle.instance.db.exifDao().getAll() }

    private fun details(type: Int) {
        // Type 0 opens the read-only summary and type 1 opens edit mode, where the rows lead to
        // editors.
        nav.navigate(MainNavigationDirections.actionGlobalExifDetailsFragment(ExifBean(file.path), type))
        at(R.id.exifDetailsFragment)
    }

    private fun gpsScreen() {
        details(1)
        // In edit mode this row leads to the location screen, where the GPS rows are edited.
        click(R.id.linear_layout3)
        at(R.id.exifModificationLocationFragment)
    }

    private fun confirmDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The message is checked so that the confirm click goes to the delete dialog and not to
        // some other dialog.
        assertEquals("是否确认删除该信息？", dialog.findViewById<TextView>(R.id.tvDialogMessage).text.toString())
        dialog.findViewById<View>(R.id.btnDialogConfirm).performClick()
        idleUntil { true }
    }

    /** Summary rows show the file's EXIF, the address comes by reverse geocoding, a history row is written. */
    @Test
    fun detailsShowExifAddressAndHistory() {
        details(0)
        // Make and model are joined with two spaces.
        assertEquals("Canon  EOS 5D", text(R.id.tv_device))
        // The EXIF colon date format is shown with dashes.
        assertEquals("2020-05-06 07:08:09", text(R.id.tv_shooting_time))
        // 12000/100 = 120, so the altitude part reads 120.
        assertEquals("北纬 39.9035°,  东经 116.3976°,  海拔120米", text(R.id.tv_location))
        assertTrue(text(R.id.tv_file).startsWith(file.name + ","))
        // The address comes from reverse geocoding after the screen opens, so the test waits for
        // it rather than asserting at once.
        idleUntil { text(R.id.tv_shooting_address) == "北京市东城区天安门广场" }
        // Opening details is enough to store a history row for this path with a positive open
        // time.
        idleUntil { history().any { it.imagePath == file.path && it.openTime > 0 } }
        click(R.id.linear_layout1)
        // In summary mode the device row does not navigate.
        assertEquals(R.id.exifDetailsFragment, nav.currentDestination!!.id)
    }

    /** Tapping the image opens the preview with the image; a tap goes back. */
    @Test
    fun imagePreviewShowsImageAndTapGoesBack() {
        details(0)
        click(R.id.image_view3)
        at(R.id.imagePreviewFragment)
        // The preview image loads later, so the test waits until the view has a drawable.
        idleUntil { v<ImageView>(R.id.image_preview).drawable != null }
        click(R.id.image_preview)
        at(R.id.exifDetailsFragment)
    }

    /** The device row opens the editor; saving writes make and model. */
    @Test
    fun editMakeAndModel() {
        details(1)
        click(R.id.linear_layout1)
        at(R.id.exifModificationEditorFragment)
        // The editor is filled in with the file's current make.
        assertEquals("Canon", v<EditText>(R.id.make_input).text.toString())
        type(R.id.make_input, "Nikon")
        type(R.id.model_input, "Z6")
        // In this editor the view that saves is R.id.make_label; saving returns to details.
        click(R.id.make_label)
        at(R.id.exifDetailsFragment)
        assertEquals("Nikon" to "Z6", exif(ExifInterface.TAG_MAKE) to exif(ExifInterface.TAG_MODEL))
        assertEquals("修改成功", toast())
        // The details row is refreshed from the new tags without opening the screen again.
        assertEquals("Nikon  Z6", text(R.id.tv_device))
    }

    /** The date picker's result is saved as the EXIF shooting time. */
    @Test
    fun editShootingTime() {
        details(1)
        click(R.id.linear_layout5)
        at(R.id.exifModificationEditorFragment)
        // R.id.iso_label opens the date and time dialog.
        click(R.id.iso_label)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // DatePicker months start at zero, so 2 is March.
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(2021, 2, 4)
        dialog.findViewById<TimePicker>(R.id.timePicker).apply { hour = 10; minute = 20 }
        dialog.findViewById<View>(R.id.btnDialogConfirm).performClick()
        // Only hour and minute were picked, so the seconds 09 carry over from the original
        // 07:08:09.
        assertEquals("2021-03-04 10:20:09", text(R.id.iso_label))
        click(R.id.date_time_label)
        at(R.id.exifDetailsFragment)
        // The file stores the colon form, and the screen shows the dash form.
        assertEquals("2021:03:04 10:20:09", exif(ExifInterface.TAG_DATETIME))
        assertEquals("2021-03-04 10:20:09", text(R.id.tv_shooting_time))
    }

    /** Renaming moves the file, its media store row and its history row. */
    @Test
    fun editFileName() {
        details(1)
        // The old history row must exist before the rename, so that the later checks show it moved
        // and did not just go missing.
        idleUntil { history().any { it.imagePath == file.path } }
        click(R.id.linear_layout2)
        at(R.id.exifModificationEditorFragment)
        // The editor shows and takes the name without its extension; the .jpg is kept when saving.
        assertEquals(file.nameWithoutExtension, v<EditText>(R.id.date_time_input).text.toString())
        val renamed = File(file.parentFile, "西湖_日出_${file.nameWithoutExtension}.jpg")
        type(R.id.date_time_input, renamed.nameWithoutExtension)
        click(R.id.model_label)
        at(R.id.exifDetailsFragment)
        assertTrue(renamed.exists() && !file.exists())
        assertEquals("Canon", exif(ExifInterface.TAG_MAKE, renamed))
        // The media store row's _data now points to the new path.
        assertEquals(renamed.path, FakeMediaStore.rows.single()["_data"])
        // The history row is moved, so no row is left behind with the old path.
        assertTrue(history().any { it.imagePath == renamed.path } && history().none { it.imagePath == file.path })
        // The file row shows the new name followed by the MIME type.
        assertTrue(text(R.id.tv_file).startsWith(renamed.name + ",  类型:image/jpeg,"))
    }

    /** The location row's editor writes latitude/longitude and looks up the new address. */
    @Test
    fun editLatLongitude() {
        gpsScreen()
        click(R.id.altitude_row)
        at(R.id.exifModificationEditorFragment)
        // The latitude field is filled in with the current value.
        assertEquals("39.9035", v<EditText>(R.id.aperture_input).text.toString())
        type(R.id.aperture_input, "31.24")
        type(R.id.exposure_input, "121.49")
        click(R.id.aperture_label)
        at(R.id.exifModificationLocationFragment)
        // A tolerance of 1e-4 allows for rounding when degrees are stored as rationals.
        assertEquals(31.24, degrees(ExifInterface.TAG_GPS_LATITUDE), 1e-4)
        assertEquals(121.49, degrees(ExifInterface.TAG_GPS_LONGITUDE), 1e-4)
        // The new point is reverse-geocoded, and its address replaces the old one.
        assertEquals("上海市黄浦区外滩", text(R.id.time_label))
        assertEquals("北纬 31.24°,  东经 121.49°", text(R.id.altitude_label))

        // South and west: unsigned rationals plus the S/W refs, read back with their sign everywhere.
        click(R.id.altitude_row)
        at(R.id.exifModificationEditorFragment)
        type(R.id.aperture_input, "-22.9519")
        type(R.id.exposure_input, "-43.2105")
        click(R.id.aperture_label)
        at(R.id.exifModificationLocationFragment)
        // The stored values are unsigned, and the hemisphere is held only in the REF tags checked
        // below.
        assertEquals(22.9519, degrees(ExifInterface.TAG_GPS_LATITUDE), 1e-4)
        assertEquals(43.2105, degrees(ExifInterface.TAG_GPS_LONGITUDE), 1e-4)
        assertEquals("S" to "W", exif(ExifInterface.TAG_GPS_LATITUDE_REF) to exif(ExifInterface.TAG_GPS_LONGITUDE_REF))
        assertEquals("巴西里约热内卢基督像", text(R.id.time_label))
        // The label keeps the minus sign, taking it from the S and W refs.
        assertEquals("南纬 -22.9519°,  西经 -43.2105°", text(R.id.altitude_label))
        click(R.id.altitude_row)
        at(R.id.exifModificationEditorFragment)
        // When the editor opens again it rebuilds the signed values from magnitude plus ref.
        assertEquals("-22.9519" to "-43.2105", text(R.id.aperture_input) to text(R.id.exposure_input))
        // Two steps up go from the editor to the location screen and then back to details.
        nav.navigateUp()
        nav.navigateUp()
        at(R.id.exifDetailsFragment)
        // The altitude was not touched, so it still reads 120.
        assertEquals("南纬 -22.9519°,  西经 -43.2105°,  海拔120米", text(R.id.tv_location))
        idleUntil { text(R.id.tv_shooting_address) == "巴西里约热内卢基督像" }
    }

    /** The altitude row's editor writes the altitude. */
    @Test
    fun editAltitude() {
        gpsScreen()
        // R.id.coordinates_row opens the altitude editor, and its input is
        // R.id.focal_length_input.
        click(R.id.coordinates_row)
        at(R.id.exifModificationEditorFragment)
        assertEquals("120", v<EditText>(R.id.focal_length_input).text.toString())
        // The field takes only what toExifAltitude stores: whole, non-negative metres.
        v<EditText>(R.id.focal_length_input).apply { setText(""); append("-12.5") }
        // For example, append("-12.5") leaves 125, because the minus sign and the decimal point
        // are rejected as they are typed.
        assertEquals("125", text(R.id.focal_length_input))
        type(R.id.focal_length_input, "250")
        click(R.id.exposure_label)
        at(R.id.exifModificationLocationFragment)
        // 250 metres is written as 25000/100, the same denominator the file started with.
        assertEquals("25000/100", exif(ExifInterface.TAG_GPS_ALTITUDE))
        assertEquals("250米", text(R.id.latitude_label))
    }

    /** A typed address is geocoded and written as the place's WGS-84 point. */
    @Test
    fun editAddressToCoordinates() {
        gpsScreen()
        click(R.id.time_row)
        at(R.id.exifModificationEditorFragment)
        type(R.id.iso_input, "西湖")
        click(R.id.focal_length_label)
        at(R.id.exifModificationLocationFragment)
        // A geocoded point is looser than a typed one, so the tolerance is widened to 2e-4.
        assertEquals(30.2425, degrees(ExifInterface.TAG_GPS_LATITUDE), 2e-4)
        assertEquals(120.146, degrees(ExifInterface.TAG_GPS_LONGITUDE), 2e-4)
        assertEquals("西湖", text(R.id.time_label))
    }

    /** The GPS screen shows file, address, location, altitude; clearing GPS and altitude writes zeros; empty coordinates remove them. */
    @Test
    fun gpsInfoScreenShowsAndClears() {
        details(1)
        // The address is awaited on details first, so the location screen opens with it in place.
        idleUntil { text(R.id.tv_shooting_address) == "北京市东城区天安门广场" }
        click(R.id.linear_layout4)
        at(R.id.exifModificationLocationFragment)
        // R.id.longitude_label holds the file line, which starts with the file name.
        assertTrue(text(R.id.longitude_label).startsWith(file.name + ","))
        assertEquals("北京市东城区天安门广场", text(R.id.time_label))
        assertEquals("北纬 39.9035°,  东经 116.3976°", text(R.id.altitude_label))
        assertEquals("120米", text(R.id.latitude_label))
        click(R.id.pin_icon)
        confirmDialog()
        // Clearing does not remove the tag; it writes zero degrees, minutes and seconds.
        assertEquals("0/1,0/1,0/100", exif(ExifInterface.TAG_GPS_LATITUDE))
        assertEquals("0/1,0/1,0/100", exif(ExifInterface.TAG_GPS_LONGITUDE))
        assertEquals("删除成功", toast())
        assertEquals("无", text(R.id.time_label))
        // Once the coordinates are zero, another clear only shows a toast.
        click(R.id.arrow_icon)
        assertEquals("GPS信息已经为空", toast())
        click(R.id.map_icon)
        confirmDialog()
        // The zeroed altitude is read back through getAltitude, which formats it as 0.
        assertEquals("0米", ExifBean("").getAltitude(exif(ExifInterface.TAG_GPS_ALTITUDE)!!))
        assertEquals("0米", text(R.id.latitude_label))
        val shown = ShadowDialog.getLatestDialog()
        // A second altitude clear only shows a toast; the identity check below proves no new
        // dialog opened.
        click(R.id.map_icon)
        assertEquals("海拔高度已经为空", toast())
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        // Empty coordinates with validation off remove the location tags.
        ExifModificationViewModel().modifyLatLongitude(ExifBean(file.path), "", "", false)
        assertEquals(null to null, exif(ExifInterface.TAG_GPS_LATITUDE) to exif(ExifInterface.TAG_GPS_LONGITUDE))
    }

    /** Edits reject empty input, out-of-range coordinates, an existing file name and a failed rename, leaving the file as it was. */
    @Test
    fun editsRejectBadInput() {
        // Opens the editor straight from a Type code and fresh file data, types one value, saves,
        // and returns the latest toast. Type codes match the editors used above: 0 device, 2 file
        // name, 3 coordinates, 4 altitude, 5 address.
        fun editor(type: Int, input: Int, value: String, save: Int): String {
            // getAttribute is read again on each call, so each editor starts from the file as it
            // is on disk now.
            nav.navigate(R.id.exifModificationEditorFragment, bundleOf("Type" to type, "Data" to ExifBean(file.path).getAttribute()))
            at(R.id.exifModificationEditorFragment)
            type(input, value)
            click(save)
            // Still being on the editor after save shows that the input was rejected.
            assertEquals(R.id.exifModificationEditorFragment, nav.currentDestination!!.id)
            nav.navigateUp()
            return toast()
        }
        assertEquals("数据不能为空", editor(0, R.id.make_input, "", R.id.make_label))
        assertEquals("数据不能为空", editor(4, R.id.focal_length_input, "", R.id.exposure_label))
        // 91 is outside the latitude range of -90 to 90.
        assertEquals("经纬度不正确，请输入正确的经纬度范围", editor(3, R.id.aperture_input, "91", R.id.aperture_label))
        // A lone minus sign does not parse as a number and gets its own message.
        assertEquals("数据不正确，请重新输入经纬度", editor(3, R.id.aperture_input, "-", R.id.aperture_label))
        assertEquals("地址不能为空！", editor(5, R.id.iso_input, "", R.id.focal_length_label))
        assertTrue(editor(5, R.id.iso_input, "不存在的地方", R.id.focal_length_label).startsWith("地址转经纬度失败"))
        // A rename that fails on disk (no such folder) is reported and changes nothing.
        assertEquals("很抱歉，修改数据失败", editor(2, R.id.date_time_input, "new/${file.nameWithoutExtension}", R.id.model_label))
        // The failed rename left the media store row on the old path.
        assertEquals(file.path, FakeMediaStore.rows.single()["_data"])
        // A second file with the target name makes the rename below collide.
        val other = jpeg(File(file.parentFile, "taken_${file.nameWithoutExtension}.jpg"))
        assertEquals("文件名已存在，请重新输入", editor(2, R.id.date_time_input, other.nameWithoutExtension, R.id.model_label))
        // After every rejected edit, the file, its make, its latitude and its altitude are all
        // unchanged.
        assertTrue(file.exists())
        assertEquals("Canon", exif(ExifInterface.TAG_MAKE))
        assertEquals(39.9035, degrees(ExifInterface.TAG_GPS_LATITUDE), 1e-4)
        assertEquals("12000/100", exif(ExifInterface.TAG_GPS_ALTITUDE))
    }
}
