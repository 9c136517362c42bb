/*
 * Holds one image's EXIF details as a Room row in table "exif" that stores only imagePath, the
 * generated id and openTime; every @Ignore field is filled from the image on disk by getAttribute.
 * getAttribute reads each tag through ExifInterface into raw strings, and the get…(String) helpers
 * turn those strings into Chinese display text, falling back to "未知", "无" or "" on empty or
 * unparsable input. A second group converts coordinates between decimal degrees,
 * degree-minute-second text and the EXIF rational triple, and altitude into an EXIF rational, for
 * writing tags back. The bean also travels as a Parcelable, and its identity depends on imagePath
 * alone.
 */
package com.dravetix.exifmodification.database.entity

import android.content.Context
import android.media.ExifInterface
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ly.tool.util.FileSizeUtils
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The unique index on imagePath allows at most one stored row per image path, which matches equals
 * and hashCode below comparing only that path.
 */
@Keep
@Entity(tableName = "exif",indices = [
    Index(value = ["imagePath"], unique = true)
])
/**
 * Only imagePath is in the primary constructor, so the generated copy() and component1() carry
 * just the path; every body field, id and openTime included, starts again at its default in a
 * copy.
 */
data class ExifBean(
    @ColumnInfo
    var imagePath: String
) : Parcelable {
    //自增长主键
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id = 0
    /**
     * Milliseconds since the epoch, set by setOpenTime; it stays 0 until that is called.
     */
    @ColumnInfo
    var openTime: Long = 0

    //品牌
    @Ignore
    var mark = ""

    //型号
    @Ignore
    var model = ""

    //快门
    @Ignore
    var exposureTime = ""

    //光圈
    @Ignore
    var aperture = ""

    //ISO
    @Ignore
    var iso = ""

    //焦距
    @Ignore
    var focalLength = ""

    //曝光模式
    @Ignore
    var exposureProgram = ""

    //测光模式
    @Ignore
    var meteringMode = ""

    //闪光灯
    @Ignore
    var flash = ""

    //白平衡
    @Ignore
    var whiteBalance = ""

    //曝光补偿
    @Ignore
    var exposureBiasValue = ""

    //色彩空间
    @Ignore
    var colorSpace = ""

    //拍摄日期
    @Ignore
    var dateTime = ""

    //纬度
    @Ignore
    var gpsLatitude = ""

    //经度
    @Ignore
    var gpsLongitude = ""

    //纬度方向 N/S
    @Ignore
    var gpsLatitudeRef = ""

    //经度方向 E/W
    @Ignore
    var gpsLongitudeRef = ""

    //地址
    @Ignore
    var address = ""

    //海拔
    @Ignore
    var gpsAltitude = ""

    //图片长
    @Ignore
    var imageLength = ""

    //图片宽
    @Ignore
    var imageWidth = ""

    //水平方向分辨率
    @Ignore
    var xResolution = ""

    //垂直方向分辨率
    @Ignore
    var yResolution = ""

    //分辨率单位
    @Ignore
    var resolutionUnit = ""

    //像素
    @Ignore
    var pixel = ""

    //方向
    @Ignore
    var orientation = ""

    //MIME Type
    @Ignore
    var mimeType = ""

    //图片大小
    @Ignore
    var fileSize = ""

    /**
     * 将十进制经伟度转为度分秒表示
     */
    fun changeToDFM(coord: Double): String {
        // toInt truncates toward zero, so for negative input the minutes and seconds come out
        // negative and are printed with abs. -33.5 gives "-33°30'0.00\"", and -0.5 gives
        // "-0°30'0.00\"", as a degrees part of 0 carries no sign.
        val du = coord.toInt() //度
        val fen = ((coord - du) * 60).toInt() //分
        // "%.2f" rounds the seconds to two decimals, so a round trip through changeToLatLongitude
        // can differ by up to 0.005 seconds.
        val miao = String.format("%.2f", Math.abs((((coord - du) * 60) - fen) * 60)) //秒
        return (if (coord < 0 && du == 0) "-" else "") + "$du°${Math.abs(fen)}'$miao\""
    }

    /**
     * 通过度分秒表示转为十进制经纬度
     */
    fun changeToLatLongitude(dms: String): Double {
        // Any parse failure, such as a non-numeric part or an empty seconds part, is swallowed and
        // gives 0.0, the same as input without "°" or "'".
        try {
            var df: Double
            var fen: Double
            var miao: Double
            var latitude: Double = 0.0
            // Spaces are removed first, so "31° 14' 4.2\"" parses the same as "31°14'4.2\"".
            val locat: String = dms.replace(" ", "")
            var arr1: MutableList<String> = locat.split("°").toMutableList()
            if (arr1.size < 2) return latitude
            df = arr1[0].toDouble()
            arr1 = arr1[1].split("'").toMutableList()
            if (arr1.size < 2) return latitude
            fen = arr1[0].toDouble()
            // The last character of the seconds part is dropped as the closing quote, so input
            // must end with one character after the seconds.
            miao = arr1[1].substring(0, arr1[1].length - 1).toDouble()
            fen += miao / 60
            // Minutes fold into degrees: "31°14'4.2\"" gives fen 14 + 4.2/60 = 14.07, then 31 +
            // 14.07/60 = 31.2345.
            latitude = Math.abs(df) + fen / 60
            // The sign is carried only by the degrees part, so minutes and seconds are added to
            // its magnitude and the sum negated. "-33°30'0.00\"" gives 33 + 30/60 = -33.5, and
            // "-0°30'0.00\"" gives -0.5.
            if (locat.startsWith("-")) latitude = -latitude
            return latitude
        } catch (e: Throwable) {

        }
        return 0.0
    }

    /**
     * 移除文件
     */
    fun deleteFile(context: Context): Boolean {
        // Removes the MediaStore row whose DATA column equals imagePath, then the file itself. The
        // result of both deletes is ignored, so false comes only from a thrown exception, and true
        // is returned even when nothing matched.
        try {
            val where = MediaStore.Images.Media.DATA + "=?"
            val selectionArgs = arrayOf(imagePath)
            context.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    where, selectionArgs)
            File(imagePath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 获取海拔
     */
    fun getAltitude(altitude: String): String {
        // Takes an EXIF rational and rounds it to whole metres: "12345/100" is 123.45, shown as
        // "123米". Text without "/", or "0/0" (NaN, which roundToInt rejects), falls through to
        // "未知".
        try {
            val arr = altitude.split("/")
            return (arr[0].toDouble() / arr[1].toDouble()).roundToInt().toString() + "米"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取图片属性
     */
    fun getAttribute(): ExifBean {
        // If the file is missing, nothing is read and every field keeps its previous value; either
        // way this is returned for chaining.
        val file = File(imagePath)
        if (file.exists()) {
            // The ExifInterface(String) constructor can throw IOException, and it is not caught
            // here, so it reaches the caller.
            val exifInterface = ExifInterface(file.absolutePath)
            mark = getCustomAttribute(exifInterface, ExifInterface.TAG_MAKE)

            model = getCustomAttribute(exifInterface, ExifInterface.TAG_MODEL)

            exposureTime = getCustomAttribute(exifInterface, ExifInterface.TAG_EXPOSURE_TIME)

            aperture = getCustomAttribute(exifInterface, ExifInterface.TAG_F_NUMBER)

            iso = getCustomAttribute(exifInterface, ExifInterface.TAG_ISO)

            focalLength = getCustomAttribute(exifInterface, ExifInterface.TAG_FOCAL_LENGTH)

            exposureProgram = getCustomAttribute(exifInterface, ExifInterface.TAG_EXPOSURE_PROGRAM)

            meteringMode = getCustomAttribute(exifInterface, ExifInterface.TAG_METERING_MODE)

            flash = getCustomAttribute(exifInterface, ExifInterface.TAG_FLASH)

            whiteBalance = getCustomAttribute(exifInterface, ExifInterface.TAG_WHITE_BALANCE)

            exposureBiasValue = getCustomAttribute(exifInterface, ExifInterface.TAG_EXPOSURE_BIAS_VALUE)

            colorSpace = getCustomAttribute(exifInterface, ExifInterface.TAG_COLOR_SPACE)

            // Only the date is reformatted at read time; every other tag is stored as
            // ExifInterface returns it.
            dateTime = getDateTimeAttribute(exifInterface, ExifInterface.TAG_DATETIME)

            gpsLatitude = getCustomAttribute(exifInterface, ExifInterface.TAG_GPS_LATITUDE)

            gpsLongitude = getCustomAttribute(exifInterface, ExifInterface.TAG_GPS_LONGITUDE)

            gpsLatitudeRef = getCustomAttribute(exifInterface, ExifInterface.TAG_GPS_LATITUDE_REF)

            gpsLongitudeRef = getCustomAttribute(exifInterface, ExifInterface.TAG_GPS_LONGITUDE_REF)

            gpsAltitude = getCustomAttribute(exifInterface, ExifInterface.TAG_GPS_ALTITUDE)

            imageLength = getCustomAttribute(exifInterface, ExifInterface.TAG_IMAGE_LENGTH)

            imageWidth = getCustomAttribute(exifInterface, ExifInterface.TAG_IMAGE_WIDTH)

            xResolution = getCustomAttribute(exifInterface, ExifInterface.TAG_X_RESOLUTION)

            yResolution = getCustomAttribute(exifInterface, ExifInterface.TAG_Y_RESOLUTION)

            resolutionUnit = getCustomAttribute(exifInterface, ExifInterface.TAG_RESOLUTION_UNIT)

            // This must stay after imageLength and imageWidth are assigned, because
            // getPixelAttribute multiplies those two fields.
            pixel = getPixelAttribute()

            orientation = getCustomAttribute(exifInterface, ExifInterface.TAG_ORIENTATION)

            // The MIME type comes from the path's extension, not from the file contents.
            mimeType = getMimeType(imagePath)

            //图片大小
            fileSize = FileSizeUtils.formatFileSize(file.length())
        }
        return this
    }

    /**
     * 获取图片自定义属性
     */
    fun getCustomAttribute(exifInterface: ExifInterface, tag: String): String {
        // A missing tag (null) becomes "", so every field stays non-null, and the display helpers
        // treat "" as unknown.
        return exifInterface.getAttribute(tag) ?: ""
    }

    /**
     *  获取图片日期自定义属性
     */
    fun getDateTimeAttribute(exifInterface: ExifInterface, tag: String): String {
        val dateTime = getCustomAttribute(exifInterface, tag)
        if (dateTime != "") {
            try {
                // Converts the EXIF form "yyyy:MM:dd HH:mm:ss" to "yyyy-MM-dd HH:mm:ss". A value
                // that does not parse gives "", not the raw text.
                val dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA)
                val date = dateFormat.parse(dateTime)
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * 解析分式数据类型
     */
    fun getDivisionDouble(data: String): Double {
        // Evaluates one EXIF rational: "72/1" gives 72.0. Text without "/" or with a non-number
        // gives 0.0, while "1/0" gives Infinity because double division does not throw.
        try {
            val arr = data.split("/")
            return arr[0].toDouble() / arr[1].toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    /**
     * 获取ISO
     */
    fun getISO(iso: String): String {
        // Only an empty string counts as unknown; any other text is shown after "ISO ".
        try {
            if (iso != "") {
                return "ISO $iso"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取照片尺寸
     */
    fun getImageSize(): String {
        try {
            if (imageLength != "" && imageWidth != "") {
                // Length comes first, so a length of 4000 and a width of 3000 show as "4000 x
                // 3000像素".
                return "$imageLength x $imageWidth" + "像素"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取经纬度 且保留四位小数
     */
    fun getLatAndLongitude(data: String, ref: String = ""): Double {
        try {
            val arr = data.split(",")
            // Input is the EXIF triple of rationals "d/n,m/n,s/n". It is rebuilt as a
            // degree-minute-second string so changeToLatLongitude can parse it. Fewer than three
            // parts throws and gives 0.0. The triple is unsigned; a ref of "S" or "W" makes the
            // result negative.
            var gl = getDivisionDouble(arr[0]).toString() + "°"
            gl += getDivisionDouble(arr[1]).toString() + "'"
            gl += getDivisionDouble(arr[2]).toString() + "\""
            // Rounded half-up to four decimals: "31/1,14/1,420/100" becomes "31.0°14.0'4.2\"",
            // which parses to 31.2345.
            val degrees = BigDecimal.valueOf(changeToLatLongitude(gl)).setScale(4, BigDecimal.ROUND_HALF_UP).toDouble()
            return if (ref == "S" || ref == "W") -degrees else degrees
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    /**
     * 获取经纬度
     */
    fun getLocation(): String {
        // Both coordinates must be present. The result is like "北纬 31.2345°,  东经 121.5°", and a
        // value that parsed to 0.0 is shown with no hemisphere prefix.
        if (gpsLatitude != "" && gpsLongitude != "") {
            val latDouble = getLatAndLongitude(gpsLatitude, gpsLatitudeRef)
            val longDouble = getLatAndLongitude(gpsLongitude, gpsLongitudeRef)
            return getLatitudeName(latDouble) + latDouble.toString() + "°,  " + getLongitudeName(longDouble) + longDouble.toString() + "°"
        }
        return "无"
    }

    /**
     * 获取像素
     */
    fun getPixelAttribute(): String {
        try {
            // Both dimensions must be integer strings: "4000" and "3000" give "12000000". Empty or
            // non-numeric values give "".
            return (imageLength.toInt() * imageWidth.toInt()).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取分辨率
     */
    fun getResolution(): String {
        try {
            if (xResolution != "" && yResolution != "") {
                // Each rational is truncated to an integer, so "72/1" for both gives "72x72dpi".
                // resolutionUnit is not consulted, and the label is always "dpi".
                return "${getDivisionDouble(xResolution).toInt()}x${getDivisionDouble(yResolution).toInt()}dpi"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取位置
     */
    fun getShootingAddress(): String {
        // getAttribute never fills address, so it stays "" unless set elsewhere; blank or
        // whitespace-only text shows as "无".
        return if (address.trim() == "") "无" else address
    }

    /**
     * 将新的纬度、经度转换为Exif的纬度经度格式
     */
    fun latLongitudeTransitionExifLocation(data: String): String {
        // Builds the EXIF rational triple "deg/1,min/1,sec". 31.2345 gives "31°14'4.20\"", so the
        // seconds "4.20" have two decimals, denominator 100, and the result is
        // "31/1,14/1,420/100". EXIF rationals are unsigned, so the sign is dropped here and
        // goes into the ref tag.
        val location = changeToDFM(Math.abs(data.toDouble()))
        //加上分母
        var exifLocation = location.substring(0, location.indexOf("°")) + "/1,"
        // The minutes are the text between "°" and "'".
        exifLocation += location.substring(location.indexOf("°") + 1, location.indexOf("'"))
        exifLocation += "/1,"

        //获取秒 并乘以10的小数位数次方作为分子
        val miao = location.substring(location.indexOf("'") + 1, location.length - 1)
        // changeToDFM always formats seconds with two decimals, so the decimal part has two digits
        // and the denominator is 100.
        val decimalIdx = miao.indexOf(".")
        val decimal = miao.substring(decimalIdx + 1) //取出小数位
        val denominator = 10.0.pow(decimal.length.toDouble()).toInt() //小数位所作为的10的倍数
        // Rounding rather than truncating absorbs floating-point error, for example 4.2 * 100
        // evaluating just above or below 420.
        val numerator = Math.round(miao.toDouble() * denominator).toInt()
        exifLocation += "$numerator/$denominator"
        return exifLocation
    }

    /**
     * 将海拔转换为Exif的海拔格式
     */
    fun toExifAltitude(altitude: String): String {
        try {
            // Accepts whole metres only: "123" gives "12300/100". "123.4" or "" throws
            // NumberFormatException and gives "".
            return (altitude.toInt() * 100).toString() + "/100"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 将打开时间设为当前时间
     */
    fun setOpenTime(): ExifBean {
        // Returns this so the call can be chained, for example before the bean is saved.
        openTime = System.currentTimeMillis()
        return this
    }

    /**
     * 获取光圈
     */
    fun getAperture(aperture: String): String {
        // "2.8" gives "f/2.8"; only the empty string gives "未知".
        when (aperture) {
            "" -> {
                return "未知"
            }
            else -> {
                return "f/$aperture"
            }
        }
    }

    /**
     * 获取色彩空间
     */
    fun getColorSpace(colorSpace: String): String {
        // Exact string match on the raw tag value; any other value, "" included, gives "未知".
        when (colorSpace) {
            "1" -> {
                return "sRGB"
            }
            "65535" -> {
                return "未校准"
            }
            else -> {
                return "未知"
            }
        }
    }

    /**
     * 获取曝光补偿
     */
    fun getExposureBiasValue(exposureBiasValue: String): String {
        try {
            val arr = exposureBiasValue.split("/")
            // The quotient is shown with full Double text: "-2/3" gives "-0.6666666666666666EV".
            // Text without "/" gives "未知".
            return (arr[0].toDouble() / arr[1].toDouble()).toString() + "EV"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取曝光模式
     */
    fun getExposureProgram(exposureProgram: String): String {
        // Exact string match on values 1 to 8; "0", "" and anything else give "未知".
        when (exposureProgram) {
            "1" -> {
                return "手动曝光"
            }
            "2" -> {
                return "自动曝光"
            }
            "3" -> {
                return "光圈优先"
            }
            "4" -> {
                return "快门优先"
            }
            "5" -> {
                return "慢速程序"
            }
            "6" -> {
                return "高速程序"
            }
            "7" -> {
                return "肖像模式"
            }
            "8" -> {
                return "风景模式"
            }
        }
        return "未知"
    }

    /**
     * 获取快门
     */
    fun getExposureTime(exposureTime: String): String {
        try {
            // Shown as a reciprocal. "0.008" gives 1/0.008 = 125, so "1/125秒". One second or more
            // is shown as it is: "2.0" gives "2.0秒".
            if (exposureTime.toDouble() >= 1) return exposureTime + "秒"
            // The reciprocal is truncated by toInt: "0.003" is 333.33…, shown as "1/333秒".
            // Non-numeric text gives "未知".
            return "1/" + (1 / exposureTime.toDouble()).toInt().toString() + "秒"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取闪光灯状态
     */
    fun getFlash(flash: String): String {
        // Only these four exact values are named; any other raw flash value gives "未知".
        when (flash) {
            "0" -> return "关闭"
            "1" -> return "打开"
            "5" -> return "闪光不检测反射光"
            "7" -> return "闪光且检测反射光"
        }
        return "未知"
    }

    /**
     * 获取焦距
     */
    fun getFocalLength(focalLength: String): String {
        try {
            val arr = focalLength.split("/")
            // "50/1" gives "50.0mm"; text without "/" or with a non-number gives "未知".
            return (arr[0].toDouble() / arr[1].toDouble()).toString() + "mm"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取品牌
     */
    fun getMark(mark: String): String {
        try {
            // Whitespace-only counts as unknown; any other value is returned untrimmed.
            return if (mark.trim() == "") "未知" else mark
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取测光模式
     */
    fun getMeteringMode(meteringMode: String): String {
        // Exact string match on the raw tag; unlisted codes and "" give "未知".
        when (meteringMode) {
            "0" -> return "自动"
            "1" -> return "平均测光"
            "2" -> return "中央重点测光"
            "3" -> return "点测光"
            "4" -> return "多点测光"
            "5" -> return "多区域测光"
            "6" -> return "部分测光"
            "255" -> return "其他"
        }
        return "未知"
    }

    /**
     * 获取mimeType
     */
    fun getMimeType(url: String): String {
        var type = ""
        try {
            // Taken from the file name, so names that aren't plain ASCII still have one. An unknown
            // or missing extension gives "".
            val fileExtension: String = File(url).extension
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * 获取设备
     */
    fun getModel(model: String): String {
        try {
            // Same rule as getMark: whitespace-only counts as unknown, and any other value is
            // returned untrimmed.
            return if (model.trim() == "") "未知" else model
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取方向
     */
    fun getOrientation(orientation: String): String {
        // Exact string match on "1" to "8"; anything else gives "未知".
        when (orientation) {
            "1" -> return "正常"
            "2" -> return "定向水平翻转"
            "3" -> return "方向旋转180°"
            "4" -> return "方向垂直翻转"
            "5" -> return "方向转置"
            "6" -> return "方向旋转90°"
            "7" -> return "方向横向"
            "8" -> return "方向旋转270°"
        }
        return "未知"
    }

    /**
     * 将像素的单位显示为‘万像素’
     */
    fun getPixel(pixel: String): String {
        try {
            // Divides by 10000 and rounds half up: "12345678" is 1234.5678, shown as "1235万像素". ""
            // from getPixelAttribute gives "未知".
            return Math.round(pixel.toDouble() / 10000).toString() + "万像素"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * 获取白平衡
     */
    fun getWhiteBalance(whiteBalance: String): String {
        // Exact string match on the listed codes; anything else gives "未知".
        when (whiteBalance) {
            "0" -> return "自动"
            "1" -> return "手动"
            "2" -> return "荧光灯"
            "3" -> return "白炽灯"
            "10" -> return "闪光灯"
            "17" -> return "标准光A"
            "18" -> return "标准光B"
            "19" -> return "标准光C"
            "20" -> return "D55"
            "21" -> return "D65"
            "22" -> return "D75"
            "255" -> return "其他"
        }
        return "未知"
    }

    /**
     * Lists the raw field values, not the formatted get… text, and leaves out imagePath, id,
     * openTime and the two GPS ref fields.
     */
    override fun toString(): String {
        val sb = StringBuffer()
        sb.append("\n")
        sb.append("品牌：").append(mark).append("\n")
        sb.append("型号：").append(model).append("\n")
        sb.append("快门：").append(exposureTime).append("\n")
        sb.append("光圈值：").append(aperture).append("\n")
        sb.append("ISO：").append(iso).append("\n")
        sb.append("焦距：").append(focalLength).append("\n")
        sb.append("曝光模式：").append(exposureProgram).append("\n")
        sb.append("测光模式：").append(meteringMode).append("\n")
        sb.append("闪光灯：").append(flash).append("\n")
        sb.append("白平衡：").append(whiteBalance).append("\n")
        sb.append("曝光补偿：").append(exposureBiasValue).append("\n")
        sb.append("色彩空间：").append(colorSpace).append("\n")
        sb.append("拍摄时间：").append(dateTime).append("\n")
        sb.append("纬度：").append(gpsLatitude).append("\n")
        sb.append("经度：").append(gpsLongitude).append("\n")
        sb.append("位置：").append(address).append("\n")
        sb.append("海拔：").append(gpsAltitude).append("\n")
        sb.append("图片长：").append(imageLength).append("\n")
        sb.append("图片宽：").append(imageWidth).append("\n")
        sb.append("水平方向分辨率：").append(xResolution).append("\n")
        sb.append("垂直方向分辨率：").append(yResolution).append("\n")
        sb.append("分辨率：").append(resolutionUnit).append("\n")
        sb.append("摄像头像素：").append(pixel).append("\n")
        sb.append("方向：").append(orientation).append("\n")
        sb.append("MimeType：").append(mimeType).append("\n")
        sb.append("文件大小：").append(fileSize).append("\n")
        return sb.toString()
    }

    /**
     * Picks the prefix by sign alone; 0.0, which parse failures also produce, gets no prefix.
     * getLongitudeName below follows the same rule.
     */
    fun getLatitudeName(latitude: Double): String {
        return when {
            latitude > 0 -> "北纬 "
            latitude < 0 -> "南纬 "
            else -> ""
        }
    }

    fun getLongitudeName(longitude: Double): String {
        return when {
            longitude > 0 -> "东经 "
            longitude < 0 -> "西经 "
            else -> ""
        }
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them, so the two lists must change
     * together. The !! throws if a null string is read, but the writer only ever writes non-null
     * fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
        mark = parcel.readString()!!
        model = parcel.readString()!!
        exposureTime = parcel.readString()!!
        aperture = parcel.readString()!!
        iso = parcel.readString()!!
        focalLength = parcel.readString()!!
        exposureProgram = parcel.readString()!!
        meteringMode = parcel.readString()!!
        flash = parcel.readString()!!
        whiteBalance = parcel.readString()!!
        exposureBiasValue = parcel.readString()!!
        colorSpace = parcel.readString()!!
        dateTime = parcel.readString()!!
        gpsLatitude = parcel.readString()!!
        gpsLongitude = parcel.readString()!!
        gpsLatitudeRef = parcel.readString()!!
        gpsLongitudeRef = parcel.readString()!!
        address = parcel.readString()!!
        gpsAltitude = parcel.readString()!!
        imageLength = parcel.readString()!!
        imageWidth = parcel.readString()!!
        xResolution = parcel.readString()!!
        yResolution = parcel.readString()!!
        resolutionUnit = parcel.readString()!!
        pixel = parcel.readString()!!
        orientation = parcel.readString()!!
        mimeType = parcel.readString()!!
        fileSize = parcel.readString()!!
    }

    /**
     * imagePath comes first to feed the primary constructor. id and openTime are not written, so a
     * bean rebuilt from a parcel has 0 for both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
        parcel.writeString(mark)
        parcel.writeString(model)
        parcel.writeString(exposureTime)
        parcel.writeString(aperture)
        parcel.writeString(iso)
        parcel.writeString(focalLength)
        parcel.writeString(exposureProgram)
        parcel.writeString(meteringMode)
        parcel.writeString(flash)
        parcel.writeString(whiteBalance)
        parcel.writeString(exposureBiasValue)
        parcel.writeString(colorSpace)
        parcel.writeString(dateTime)
        parcel.writeString(gpsLatitude)
        parcel.writeString(gpsLongitude)
        parcel.writeString(gpsLatitudeRef)
        parcel.writeString(gpsLongitudeRef)
        parcel.writeString(address)
        parcel.writeString(gpsAltitude)
        parcel.writeString(imageLength)
        parcel.writeString(imageWidth)
        parcel.writeString(xResolution)
        parcel.writeString(yResolution)
        parcel.writeString(resolutionUnit)
        parcel.writeString(pixel)
        parcel.writeString(orientation)
        parcel.writeString(mimeType)
        parcel.writeString(fileSize)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android uses to rebuild
     * the bean from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExifBean> {
        override fun createFromParcel(parcel: Parcel): ExifBean {
            return ExifBean(parcel)
        }

        override fun newArray(size: Int): Array<ExifBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two beans with the same imagePath are equal even when their ids, openTime or EXIF fields
     * differ, matching the unique index on that column.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExifBean) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    /**
     * Hashes only imagePath, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return imagePath.hashCode()
    }

}
