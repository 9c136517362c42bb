/*
 * Shared test support: ServerRule starts a new StubServer before each test and afterwards clears
 * EventBus's default instance; idleUntil pumps the main looper while background threads finish;
 * jpeg and gpsTags write real image files; FakeMediaStore answers the app's media queries.
 * FakeMediaStore keeps its rows in a companion list shared by every instance, so install must run
 * before the app queries it.
 */
package com.dravetix.exifmodification

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** Starts the server stand-in on the port the manifest's SERVER_URL names, one fresh store a test. */
class ServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(18080)
    }

    override fun after() {
        server.stop()
        // Robolectric never destroys a test's activities, so they would stay subscribed to the
        // process-wide bus and answer the next test's events; start each test with a fresh bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until [done] holds; network and database work runs on real threads. */
fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    // Polls every 20 ms, idling the main looper before each check so callbacks posted by worker
    // threads get delivered; after the default 15000 ms it throws AssertionError.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Writes a real JPEG larger than the scan's 10 KB floor, with the EXIF tags given. */
fun jpeg(file: File, tags: Map<String, String> = emptyMap()): File {
    file.parentFile?.mkdirs()
    val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
    // Seeding with the name's hash gives the same pixels for the same file name, and random noise
    // compresses poorly, which keeps the JPEG well above the size floor.
    val random = Random(file.name.hashCode().toLong())
    for (x in 0 until 320) for (y in 0 until 240) image.setRGB(x, y, random.nextInt())
    ImageIO.write(image, "jpg", file)
    // Only rewrites the file when there are tags, so an untagged image keeps exactly what ImageIO
    // wrote.
    if (tags.isNotEmpty()) {
        val exif = ExifInterface(file.path)
        tags.forEach { (k, v) -> exif.setAttribute(k, v) }
        exif.saveAttributes()
    }
    return file
}

/** EXIF GPS tags for a WGS-84 point, in the rational form the app writes. */
fun gpsTags(lat: Double, lon: Double): Map<String, String> {
    // Degrees and minutes are truncated and seconds are kept in hundredths; for 31.2304: d=31,
    // 0.2304*60=13.824 gives m=13, 0.824*60=49.44 gives 4944, so "31/1,13/1,4944/100". The sign
    // goes only into the N/S or E/W ref.
    fun dms(v: Double): String {
        val a = Math.abs(v)
        val d = a.toInt()
        val m = ((a - d) * 60).toInt()
        val s = Math.round(((a - d) * 60 - m) * 60 * 100)
        return "$d/1,$m/1,$s/100"
    }
    return mapOf(
        ExifInterface.TAG_GPS_LATITUDE to dms(lat), ExifInterface.TAG_GPS_LATITUDE_REF to if (lat < 0) "S" else "N",
        ExifInterface.TAG_GPS_LONGITUDE to dms(lon), ExifInterface.TAG_GPS_LONGITUDE_REF to if (lon < 0) "W" else "E"
    )
}

/**
 * The device's media store, which Robolectric lacks: rows of columns kept in memory; selections of
 * the form "column=?" (the app's only form) are honoured.
 */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Without a projection only _id and _data come back, in that order.
        val columns = projection ?: arrayOf("_id", "_data")
        val cursor = MatrixCursor(columns)
        // Columns a row lacks come back as null cells rather than failing.
        rows.filter { matches(it, selection, args) }.forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        rows.add(values!!.keySet().associateWith { values.get(it) }.toMutableMap())
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val hit = rows.filter { matches(it, selection, args) }
        hit.forEach { row -> values!!.keySet().forEach { row[it] = values.get(it) } }
        return hit.size
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val hit = rows.filter { matches(it, selection, args) }
        rows.removeAll(hit)
        return hit.size
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Only the column before '=' and the first argument are used; values are compared as strings,
     * so a Long _id of 3 matches the argument "3".
     */
    private fun matches(row: Map<String, Any?>, selection: String?, args: Array<String>?): Boolean {
        if (selection == null) return true
        val column = selection.substringBefore("=").trim()
        return row[column]?.toString() == args!![0]
    }

    companion object {
        /**
         * Lives in the companion so the instance Robolectric creates and the test share one list;
         * install clears it for each test.
         */
        val rows = mutableListOf<MutableMap<String, Any?>>()

        /** Registers the store for this test and lists [files] in it as images. */
        fun install(vararg files: File) {
            rows.clear()
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            // Ids start at 1 in argument order, and date_modified is stored in seconds, as
            // lastModified() gives milliseconds.
            files.forEachIndexed { i, f ->
                rows.add(mutableMapOf("_id" to i + 1L, "_data" to f.path, "_size" to f.length(), "date_modified" to f.lastModified() / 1000))
            }
        }
    }
}
