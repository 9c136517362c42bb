/*
 * Shows one photo's EXIF data, either as a read-only summary when the navigation type is 0 or as
 * an entry point for editing otherwise. init applies the mode to the title, row arrows and label
 * colours. It then puts the bean from the navigation arguments into the activity-scoped
 * ExifViewModel, wires row taps to the edit screens and calls keepUpdated on the DAO off the main
 * thread. createObserver formats every text row from each exifData value. When usable GPS data
 * exists, it also starts an asynchronous reverse geocode whose callback fills the shooting address
 * later.
 */
package com.dravetix.exifmodification.fragment

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.ly.tool.base.BaseFragment
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.ToastUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentExifDetailsBinding
import com.dravetix.exifmodification.navigation.navigateByIdWithArgs
import com.dravetix.exifmodification.viewmodel.ExifViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExifDetailsFragment : BaseFragment<FragmentExifDetailsBinding>() {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * exifData.
     */
    private val viewModel: ExifViewModel by activityViewModels()
    private val navArgs: ExifDetailsFragmentArgs by navArgs()
    /**
     * Joins the separate fields placed inside a single text row.
     */
    private val separator = "  /  "
    /**
     * Applied to the info rows only in edit mode.
     */
    private val labelColorHex = "#575757"

    override fun init() {
        // Type 0 gives the summary title; any other value gives the modification title.
        setTitleCenter(if (navArgs.type == 0) "EXIF信息摘要" else "EXIF信息修改")
        setTitleReturn {
            findNavController().navigateUp()
        }
        binding.apply {
            // Replaces whatever the shared model held, for example a previous photo. LiveData
            // hands the latest value to the observer once it is active, so this works whether
            // createObserver registers before or after this line.
            viewModel.exifData.value = navArgs.data
            // In summary mode these rows keep the colours set in the layout.
            if (navArgs.type != 0) {
                tvExposureTitle.setTextColor(Color.parseColor(labelColorHex))
                tvExposure.setTextColor(Color.parseColor(labelColorHex))
                tvShootingModeTitle.setTextColor(Color.parseColor(labelColorHex))
                tvShootingMode.setTextColor(Color.parseColor(labelColorHex))
                tvElseInfoTitle.setTextColor(Color.parseColor(labelColorHex))
                tvElseInfo.setTextColor(Color.parseColor(labelColorHex))
                tvMeasureTitle.setTextColor(Color.parseColor(labelColorHex))
                tvMeasure.setTextColor(Color.parseColor(labelColorHex))
            }

            // Arrows mark the rows that open an editor, so all of them are hidden in summary mode.
            ivDeviceArrow.visibility = if (navArgs.type == 0) View.GONE else View.VISIBLE
            ivLocationArrow.visibility = if (navArgs.type == 0) View.GONE else View.VISIBLE
            ivShootingAddressArrow.visibility = if (navArgs.type == 0) View.GONE else View.VISIBLE
            ivShootingTimeArrow.visibility = if (navArgs.type == 0) View.GONE else View.VISIBLE
            // Same rule as the arrows above, written with the condition inverted.
            ivFileArrow.visibility = if (navArgs.type != 0) View.VISIBLE else View.GONE

            // Opens the full image in both modes, passing only the file path under "ImagePath".
            imageView3.setOnClickListener {
                val bundle = bundleOf(
                    "ImagePath" to navArgs.data.imagePath,
                )
                findNavController().navigate(R.id.action_detailsFragment_to_imageDetailsFragment, bundle)

            }
            // Rows navigate only when type is exactly 1; any other non-zero type shows the arrows
            // but these taps do nothing.
            linearLayout1.setOnClickListener {
                if (navArgs.type == 1) {
                    // This row sends Type 0, linearLayout5 sends 1 and linearLayout2 sends 2, all
                    // to the same fast-edit destination, so that screen tells them apart by this
                    // value.
                    val bundle = bundleOf("Type" to 0, "Data" to navArgs.data)
                    navigateByIdWithArgs(
                        R.id.action_detailsFragment_to_fastEditFragment,
                        bundle
                    )
                }
            }
            linearLayout5.setOnClickListener {
                if (navArgs.type == 1) {
                    val bundle = bundleOf("Type" to 1, "Data" to navArgs.data)
                    navigateByIdWithArgs(
                        R.id.action_detailsFragment_to_fastEditFragment,
                        bundle
                    )
                }
            }
            linearLayout2.setOnClickListener {
                if (navArgs.type == 1) {
                    val bundle = bundleOf("Type" to 2, "Data" to navArgs.data)
                    navigateByIdWithArgs(
                        R.id.action_detailsFragment_to_fastEditFragment,
                        bundle
                    )
                }
            }
            // linearLayout3 and linearLayout4 both open the full edit screen with only the bean
            // and no type.
            linearLayout3.setOnClickListener {
                if (navArgs.type == 1) {
                    navigateByIdWithArgs(
                        R.id.action_detailsFragment_to_editFragment,
                        bundleOf("Data" to navArgs.data)
                    )
                }
            }
            linearLayout4.setOnClickListener {
                if (navArgs.type == 1) {
                    navigateByIdWithArgs(
                        R.id.action_detailsFragment_to_editFragment,
                        bundleOf("Data" to navArgs.data)
                    )
                }
            }
        }
        // Database work runs on the IO dispatcher; because it is launched in lifecycleScope, it is
        // cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val exifDao = DatabaseSingle.instance.db.exifDao()
            exifDao.keepUpdated(navArgs.data)
        }
    }

    override fun createObserver() {
        binding.apply {
            viewModel.exifData.observe(viewLifecycleOwner) {
                // Every row below reads from the bean returned by getAttribute, not from the
                // emitted value itself.
                val exifBean = it.getAttribute()
                val gpsLatitude = exifBean.gpsLatitude
                val gpsLongitude = exifBean.gpsLongitude
                // Geocoding is skipped when either coordinate is empty or when both equal
                // "0/1,0/1,0/100". If only one of them matches that string, the lookup still runs.
                if (gpsLatitude != "" && gpsLongitude != "" && !(gpsLatitude == "0/1,0/1,0/100" && gpsLongitude == "0/1,0/1,0/100")) {
                    try {
                        // A throwaway ExifBean only supplies the rational-to-decimal conversion,
                        // applied with each hemisphere ref. Any Throwable from conversion or
                        // geocoder setup becomes a toast reporting bad coordinates.
                        val latitude = ExifBean("").getLatAndLongitude(gpsLatitude, exifBean.gpsLatitudeRef)
                        val longitude = ExifBean("").getLatAndLongitude(gpsLongitude, exifBean.gpsLongitudeRef)
                        val latLonPoint = LatLonPoint(latitude, longitude) //传入纬度和经度来创建对象
                        val geocodeSearch = GeocodeSearch(context)
                        // The result arrives later on a callback. A failure code or null result
                        // leaves the address row with its previous text. The forward-geocode
                        // callback is unused.
                        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {}

                            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    if (regeocodeResult != null) {
                                        val address = regeocodeResult.regeocodeAddress
                                        val formatAddress = address.formatAddress
                                        // Stored on the bean captured from this emission so that
                                        // getShootingAddress can include it.
                                        exifBean.address = formatAddress
                                        tvShootingAddress.text = exifBean.getShootingAddress()
                                    }
                                }
                            }
                        })
                        // A 200 search radius, with the GPS coordinate type so the service treats
                        // the point as device GPS coordinates.
                        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.GPS)
                        geocodeSearch.getFromLocationAsyn(query)
                    } catch (ex: Throwable) {
                        ToastUtils.show("经纬度数据错误！")
                    }
                } else {
                    // Shown as "none" when no usable coordinates exist.
                    tvShootingAddress.text = "无"
                }

                // Glide loads the image straight from the stored file path.
                Glide.with(imageView3)
                    .load(exifBean.imagePath)
                    .into(imageView3)
                tvDevice.text = exifBean.getMark(exifBean.mark) + "  " + exifBean.getModel(exifBean.model)
                tvExposure.text = "快门:" +
                        exifBean.getExposureTime(exifBean.exposureTime) + separator +
                        "光圈:" + exifBean.getAperture(exifBean.aperture) + separator +
                        "感光度:" + exifBean.getISO(exifBean.iso) + separator +
                        "焦距:" + exifBean.getFocalLength(exifBean.focalLength)
                tvShootingMode.text =
                    exifBean.getExposureProgram(exifBean.exposureProgram) + separator +
                            exifBean.getMeteringMode(exifBean.meteringMode) + separator +
                            "闪光灯:" + exifBean.getFlash(exifBean.flash)
                tvElseInfo.text = "白平衡:" + exifBean.getWhiteBalance(exifBean.whiteBalance) + separator +
                        "曝光补偿:" + exifBean.getExposureBiasValue(exifBean.exposureBiasValue) + separator +
                        "色彩空间:" + exifBean.getColorSpace(exifBean.colorSpace)
                // An empty timestamp is shown as "unknown".
                tvShootingTime.text = if (exifBean.dateTime == "") "未知" else exifBean.dateTime
                // Location text and altitude share one row, each formatted by the bean.
                tvLocation.text = "${exifBean.getLocation()},  海拔${exifBean.getAltitude(exifBean.gpsAltitude)}"
                tvMeasure.text = "${exifBean.getImageSize()}${separator}XY分辨率:${exifBean.getResolution()}" +
                        "$separator${exifBean.getPixel(exifBean.pixel)}${separator}方向:${exifBean.getOrientation(exifBean.orientation)}"
                // Only the last path segment is shown as the name; type and size come from the
                // bean, not from the file.
                tvFile.text = "${File(exifBean.imagePath).name},  类型:${exifBean.mimeType},  文件大小:${exifBean.fileSize}"
                // Logs the whole bean on every emission.
                MessageUtils.log(exifBean.toString())
            }
        }
    }

}
