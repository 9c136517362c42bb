/*
 * Shows an editor for one group of a photo's EXIF fields, chosen by the integer "Type" argument
 * and prefilled from the ExifBean passed as "Data", then sends the edited values to
 * ExifModificationViewModel. populateFields and saveModification both branch on the same type, so
 * the visible section and the saved fields always match. Success LiveData from the view model lead
 * to modificationSucceed, which republishes the bean's attributes to the activity-shared exifData
 * and navigates back. Location edits add an asynchronous AMap step: type 3 turns the new
 * coordinates into an address before leaving, and type 5 turns the typed address into WGS84
 * coordinates before saving them.
 */
package com.dravetix.exifmodification.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ly.tool.base.BaseFragment
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.ToastUtils
import com.ly.tool.view.CustomDatePicker
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentExifModificationCommonBinding
import com.dravetix.exifmodification.image.AMapToWGS
import com.dravetix.exifmodification.viewmodel.ExifModificationViewModel
import com.dravetix.exifmodification.viewmodel.ExifViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Exif修改公共页面
 */

class ExifModificationCommonFragment : BaseFragment<FragmentExifModificationCommonBinding>() {
    /**
     * Assigned only in initDatePicker, which populateFields calls just for type 1, the only mode
     * that shows tvSelectorTime.
     */
    private lateinit var mCustomDatePicker: CustomDatePicker
    /**
     * Scoped to the activity, so writing exifData here is seen by other fragments that share this
     * view model.
     */
    private val exifViewModel: ExifViewModel by activityViewModels()
    private val modificationViewModel: ExifModificationViewModel by viewModels()
    /**
     * Read on first use; if the "Data" argument is missing, the !! throws at that point.
     */
    private val exifBean: ExifBean by lazy { arguments?.getParcelable<ExifBean>("Data")!! }
    /**
     * 0 device, 1 shooting time, 2 file name, 3 latitude/longitude, 4 altitude, 5 address; any
     * other value shows no section and saving does nothing.
     */
    private val type: Int by lazy { arguments?.getInt("Type")!! }
    /**
     * Used for the picker's bounds and its default time, so both share one pattern.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * populateFields runs before the listeners are set, so in type 1 the picker already exists
     * when tvSelectorTime can be clicked.
     */
    override fun init() {
        setTitleCenter("EXIF信息修改")
        setTitleReturn {//设置标题栏返回键功能
            findNavController().navigateUp()
        }

        //填充数据
        populateFields()

        //点击监听
        binding.makeLabel.setOnClickListener {
            // All six labels run the same save; what gets modified depends on type, not on which
            // label was tapped.
            saveModification()
        }
        binding.modelLabel.setOnClickListener {
            saveModification()
        }
        binding.dateTimeLabel.setOnClickListener {
            saveModification()
        }
        binding.apertureLabel.setOnClickListener {
            saveModification()
        }
        binding.exposureLabel.setOnClickListener {
            saveModification()
        }
        binding.focalLengthLabel.setOnClickListener {
            saveModification()
        }

        binding.tvSelectorTime.setOnClickListener {
            var now = binding.tvSelectorTime.text.toString()
            // With no time chosen yet, the picker opens at the current moment.
            if (now == "") now = sdf.format(Date())
            mCustomDatePicker.show(now)
        }
    }

    /**
     * 反编码监听器（经纬度转地址）
     */
    private class ReverseGeocodeListener(
        private val bean: ExifBean,
        private val callback: () -> Unit,
    ) : GeocodeSearch.OnGeocodeSearchListener {
        /**
         * The callback runs whatever rCode is, so a failed lookup still finishes the flow and only
         * leaves the address unchanged.
         */
        override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult, rCode: Int) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                val formatAddress = regeocodeResult.regeocodeAddress.formatAddress
                bean.address = formatAddress
            }
            callback()
        }

        /**
         * Only reverse geocoding is requested through this listener, so forward results are
         * ignored.
         */
        override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {}
    }

    /**
     * 地址转经纬度
     */
    private fun geocodeAddress(address: String) {
        // The caller trims the text first, so input made only of spaces is rejected here too.
        if (address == "") {
            ToastUtils.showToast("地址不能为空！")
            return
        }
        try {
            val geocodeSearch = GeocodeSearch(context)
            geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onGeocodeSearched(results: GeocodeResult?, rCode: Int) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && results != null) {
                        val address = results.geocodeAddressList
                        // Only the first match is used, even when the service returns several.
                        if (address != null && address.isNotEmpty() && address[0] != null && address[0].latLonPoint != null) {
                            // AMap returns points in its own coordinate system; they are converted
                            // to WGS84 before being written to EXIF, and success then arrives
                            // through locationSuccess in its type 5 branch.
                            val latLonPoint =
                                address[0]?.let { toWgs84(it.latLonPoint) } //转回wgs84
                            modificationViewModel.modifyLatLongitude(
                                exifBean,
                                latLonPoint?.latitude.toString(),
                                latLonPoint?.longitude.toString()
                            )
                        } else {
                            ToastUtils.showToast("地址无效，请重新输入")
                        }
                    } else {
                        ToastUtils.showToast("地址转经纬度失败，请重试，错误码$rCode")
                    }
                }

                override fun onRegeocodeSearched(results: RegeocodeResult?, rCode: Int) {}
            })
            // The search is asynchronous and its result arrives in the listener; the catch covers
            // only errors raised while setting it up.
            geocodeSearch.getFromLocationNameAsyn(GeocodeQuery(address, null))
        } catch (e: Throwable) {
            ToastUtils.showToast("地址转换错误，请重新输入地址！")
        }
    }

    /**
     * 经纬度转地址，完成之后回调
     */
    private fun reverseGeocodeAndThen(bean: ExifBean, then: () -> Unit) {
        // && binds tighter than ||, so this skips the lookup when either value is empty, or when
        // both are "0/1,0/1,0/100".
        if (bean.gpsLatitude == "" || bean.gpsLongitude == "" || bean.gpsLatitude == "0/1,0/1,0/100" && bean.gpsLongitude == "0/1,0/1,0/100") {
            //无经纬度数据，直接回调
            then()
            return
        }
        try {
            // A throwaway ExifBean only provides the conversion of the rational EXIF string and
            // its ref into decimal degrees.
            val latitude = ExifBean("").getLatAndLongitude(bean.gpsLatitude, bean.gpsLatitudeRef)
            val longitude = ExifBean("").getLatAndLongitude(bean.gpsLongitude, bean.gpsLongitudeRef)
            val latLonPoint = LatLonPoint(latitude, longitude)
            val geocodeSearch = GeocodeSearch(context)
            geocodeSearch.setOnGeocodeSearchListener(
                ReverseGeocodeListener(bean, then)
            )
            // The 200 metre radius bounds the address search, and GeocodeSearch.GPS marks the
            // input as GPS coordinates, not AMap ones.
            val query = RegeocodeQuery(latLonPoint, 200F, GeocodeSearch.GPS)
            geocodeSearch.getFromLocationAsyn(query)//经纬度解析地址
        } catch (e: Throwable) {
            // On this path then is never called, so the page stays open and nothing navigates.
            ToastUtils.showToast("经纬度数据错误！")
        }
    }

    /**
     * 初始化日期选择器
     */
    @SuppressLint("SimpleDateFormat")
    private fun initDatePicker() {
        val calendar = Calendar.getInstance()
        // The range runs from ten years ago to ten years ahead: minus 10 years, then plus 20 from
        // there.
        calendar.add(Calendar.YEAR, -10)
        val beginTime = sdf.format(calendar.time)
        calendar.add(Calendar.YEAR, 20)
        val endTime = sdf.format(calendar.time)
        mCustomDatePicker = CustomDatePicker(context, object : CustomDatePicker.ResultHandler {
            override fun handle(time: String?, timeMillis: Long) {
                // The chosen text is what saveModification reads for type 1.
                binding.tvSelectorTime.text = time
            }
        }, beginTime,
            endTime
        )
    }

    /**
     * 高德gps坐标转wgs84
     */
    private fun toWgs84(point: LatLonPoint): LatLonPoint {
        return AMapToWGS.toWGS84Point(point.latitude, point.longitude)
    }

    /**
     * 成功保存并显示成功信息
     */
    private fun showSuccessAndExit(bean: ExifBean) {
        // Used only by type 3, after reverse geocoding has filled the address.
        ToastUtils.showToast("修改成功")
        MessageUtils.log(bean.toString())
        findNavController().navigateUp()
    }

    /**
     * 文件修改成功
     */
    private fun modificationSucceed(then: (ExifBean) -> Unit = {}) {
        // Refreshes the shared data from the bean before then sees it; the default then does
        // nothing.
        exifViewModel.exifData.value = exifBean.getAttribute()
        then(exifViewModel.exifData.value!!)
        ToastUtils.showToast("修改成功")
        MessageUtils.log(exifBean.toString())
        findNavController().navigateUp()
    }

    override fun createObserver() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed.
        observeViewModel(modificationViewModel)
        modificationViewModel.deviceSuccess.observe(viewLifecycleOwner) {
            modificationSucceed()
        }
        modificationViewModel.timeSuccess.observe(viewLifecycleOwner) {
            modificationSucceed()
        }
        modificationViewModel.fileNameSuccess.observe(viewLifecycleOwner) {
            modificationSucceed()
        }
        modificationViewModel.locationSuccess.observe(viewLifecycleOwner) {
            // Type 3 publishes the refreshed data, then puts the looked-up address on that
            // published bean before leaving.
            if (type == 3) {
                exifViewModel.exifData.value = exifBean.getAttribute()
                //经纬度修改成功后，反向编码得到地址
                reverseGeocodeAndThen(exifViewModel.exifData.value!!) {
                    showSuccessAndExit(exifBean)
                }
            }else if (type == 5) {
                // Type 5 stores the typed address, since the saved coordinates came from it;
                // modificationSucceed then reads attributes that include it.
                exifBean.address = binding.etShootingAddress.text.toString().trim()
                modificationSucceed()
            }
        }
        modificationViewModel.altitudeSuccess.observe(viewLifecycleOwner) {
            modificationSucceed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 保存修改
     */
    private fun saveModification() {
        when (type) {
            // Types 0 to 4 send the raw field text straight to the view model; type 5 must geocode
            // first.
            0 -> modificationViewModel.modifyDevice(exifBean,binding.etMark.text.toString(),binding.etModel.text.toString())
            1 -> modificationViewModel.modifyShootingTime(exifBean,binding.tvSelectorTime.text.toString())
            2 -> modificationViewModel.modifyFileName(exifBean,binding.etFile.text.toString())
            3 -> modificationViewModel.modifyLatLongitude(exifBean,binding.etLatitude.text.toString(),binding.etLongitude.text.toString())
            4 -> {
                modificationViewModel.modifyAltitude(exifBean, binding.etAltitude.text.toString())
            }
            5 -> {
                //地址转经纬度
                geocodeAddress(binding.etShootingAddress.text.toString().trim())
            }
        }
    }

    /**
     * 填充数据
     */
    private fun populateFields() {
        //关闭不需要显示的项目
        binding.llDevice.visibility = View.GONE
        // Every section is hidden first, so only the one chosen below is visible.
        binding.llShootingTime.visibility = View.GONE
        binding.llFile.visibility = View.GONE
        binding.llLocation.visibility = View.GONE
        binding.llAltitude.visibility = View.GONE
        binding.llShootingAddress.visibility = View.GONE

        val data = exifBean
        when (type) {
            0 -> {
                binding.llDevice.visibility = View.VISIBLE
                binding.etMark.setText(data.mark)
                binding.etModel.setText(data.model)
            }

            1 -> {
                binding.llShootingTime.visibility = View.VISIBLE
                this.initDatePicker() //初始化日期选择器
                binding.tvSelectorTime.text = data.dateTime
            }

            2 -> {
                binding.llFile.visibility = View.VISIBLE
                // Only the name without its extension is edited.
                binding.etFile.setText(File(data.imagePath).nameWithoutExtension)
            }

            3 -> {
                binding.llLocation.visibility = View.VISIBLE
                //从bean中获取经纬度数据
                val latitude = data.getLatAndLongitude(data.gpsLatitude, data.gpsLatitudeRef).toString()
                val longitude = data.getLatAndLongitude(data.gpsLongitude, data.gpsLongitudeRef).toString()
                // A converted value of 0.0 is treated as no location and shown as an empty field.
                binding.etLatitude.setText(if (latitude == "0.0") "" else latitude)
                binding.etLongitude.setText(if (longitude == "0.0") "" else longitude)
            }

            4 -> {
                binding.llAltitude.visibility = View.VISIBLE
                val altitude = data.getAltitude(data.gpsAltitude)
                // "未知" means no altitude; otherwise the final character of the formatted text is
                // dropped, and only the rest is edited.
                binding.etAltitude.setText(if (altitude == "未知") "" else altitude.substring(0, altitude.length - 1))
            }

            5 -> {
                binding.llShootingAddress.visibility = View.VISIBLE
                // The stored address is shown as it is, for the user to edit and geocode.
                binding.etShootingAddress.setText(data.address)
            }
        }
    }
}
