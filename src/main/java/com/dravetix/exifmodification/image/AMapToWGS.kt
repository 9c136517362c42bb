/*
 * Converts a GCJ-02 point back to WGS-84. Only the forward offset, WGS-84 to GCJ-02, is written
 * out in closed form: toGcj02 builds it from transformLat and transformLon. toWGS84Point therefore
 * starts from the input as its guess and applies the forward offset to that guess. It then
 * subtracts the miss from the guess and repeats until the correction is tiny.
 */
package com.dravetix.exifmodification.image

import com.amap.api.services.core.LatLonPoint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 高德坐标(GCJ-02)转GPS坐标(WGS-84)
 */
object AMapToWGS {
    // Krasovsky 1940 ellipsoid
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * Outside China GCJ-02 equals WGS-84, so the point is returned unchanged. Inside, the forward
     * offset is inverted by iteration until it moves less than 1e-9 degrees.
     */
    fun toWGS84Point(latitude: Double, longitude: Double): LatLonPoint {
        if (outOfChina(latitude, longitude)) return LatLonPoint(latitude, longitude)
        var lat = latitude
        var lon = longitude
        // A fixed-point iteration: each pass moves the guess by how far its forward image lands
        // from the input point. The cap of 30 passes bounds the loop, and the latest guess is
        // returned whether or not it converged.
        for (i in 0 until 30) {
            val gcj = toGcj02(lat, lon)
            val dLat = gcj[0] - latitude
            val dLon = gcj[1] - longitude
            lat -= dLat
            lon -= dLon
            // The check comes after the step, so the returned point already includes the last
            // small correction.
            if (abs(dLat) < 1e-9 && abs(dLon) < 1e-9) break
        }
        return LatLonPoint(lat, lon)
    }

    /**
     * A plain latitude and longitude rectangle. The comparisons are strict, so a point exactly on
     * an edge counts as inside and gets converted.
     */
    private fun outOfChina(lat: Double, lon: Double): Boolean =
        lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun toGcj02(lat: Double, lon: Double): DoubleArray {
        // Both offsets are computed relative to 105 degrees longitude and 35 degrees latitude.
        // They are raw values that are scaled into degrees below.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // The raw offsets are scaled into degrees with the ellipsoid's curvature at this latitude.
        // Latitude uses A·(1−EE)/magic^1.5 and longitude uses A/sqrt(magic)·cos(lat), with magic =
        // 1 − EE·sin²(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLon = (dLon * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(lat + dLat, lon + dLon)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
