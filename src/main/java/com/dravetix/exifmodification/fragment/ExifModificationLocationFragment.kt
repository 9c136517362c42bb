/*
 * Shows a photo's GPS details from the ExifBean passed in the "Data" argument, and lets the user
 * clear the coordinates or the altitude. The bean is pushed into the activity-scoped
 * ExifViewModel, and its exifData LiveData drives displayExifBean. Row taps open the editor
 * fragment with the same bean and a type code. Icon taps first check whether the value is already
 * empty, then ask for confirmation before calling ExifModificationViewModel. Either success
 * LiveData leads to onDeleteSucceeded, which republishes the bean so the labels refresh.
 */
package com.dravetix.exifmodification.fragment

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ly.tool.base.BaseFragment
import com.ly.tool.dialog.TextDialog
import com.ly.tool.ext.showToast
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.ToastUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentExifModificationLocationBinding
import com.dravetix.exifmodification.navigation.navigateByIdWithArgs
import com.dravetix.exifmodification.viewmodel.ExifModificationViewModel
import com.dravetix.exifmodification.viewmodel.ExifViewModel
import java.io.File

/**
 * 编辑GPS位置信息
 */
class ExifModificationLocationFragment : BaseFragment<FragmentExifModificationLocationBinding>(){

    private val exifViewModel: ExifViewModel by activityViewModels()
    private val exifModificationViewModel: ExifModificationViewModel by viewModels()

    /**
     * Read once on first access; a missing or null "Data" argument throws here, so the fragment
     * must be opened with it.
     */
    private val exifBean: ExifBean by lazy {
        arguments?.getParcelable("Data")!!
    }

    override fun init() {
        setTitleCenter("GPS位置信息")
        setTitleReturn {
            findNavController().navigateUp()
        }

        initClickListeners()
    }

    override fun createObserver() {
        useRequest(exifModificationViewModel)

        // LiveData hands a new observer its latest value, so the bean set in initClickListeners is
        // shown whether init or this method runs first.
        exifViewModel.exifData.observe(viewLifecycleOwner) { bean ->
            displayExifBean(bean)
        }

        // Both clear operations end in the same refresh and toast.
        exifModificationViewModel.locationSuccess.observe(viewLifecycleOwner){
            onDeleteSucceeded()
        }

        exifModificationViewModel.altitudeSuccess.observe(viewLifecycleOwner){
            onDeleteSucceeded()
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners(){
        // Seeding the shared LiveData is what first fills the labels.
        exifViewModel.exifData.value = exifBean

        // Each row opens the same editor destination with the same bean; only the Type number
        // differs (5, 3 or 4 here).
        binding.timeRow.setOnClickListener{
            navigateByIdWithArgs(R.id.exifModificationEditorFragment, bundleOf(
                "Type" to 5, "Data" to exifBean))
        }
        //清除GPS坐标
        binding.arrowIcon.setOnClickListener { checkGpsInfo { exifModificationViewModel.modifyLatLongitude(exifBean, "0", "0", false) } }
        binding.altitudeRow.setOnClickListener{
            navigateByIdWithArgs(R.id.exifModificationEditorFragment, bundleOf(
                "Type" to 3, "Data" to exifBean))
        }
        //清除GPS坐标
        binding.pinIcon.setOnClickListener { checkGpsInfo { exifModificationViewModel.modifyLatLongitude(exifBean, "0", "0", false) } }
        binding.coordinatesRow.setOnClickListener{
            navigateByIdWithArgs(R.id.exifModificationEditorFragment, bundleOf(
                "Type" to 4, "Data" to exifBean))
        }
        //清除海拔高度
        binding.mapIcon.setOnClickListener { checkAltitude { exifModificationViewModel.modifyAltitude(exifBean, "0", false) } }
    }

    /**
     * 显示EXIF信息
     */
    @SuppressLint("SetTextI18n")
    private fun displayExifBean(bean: ExifBean?) {
        // A null value, such as before anything is published, leaves the labels untouched.
        bean?:return

        binding.longitudeLabel.text = File(bean.imagePath).name + ",  类型:" + bean.mimeType + ",  文件大小:" +  bean.fileSize
        binding.timeLabel.text = bean.getShootingAddress()
        binding.altitudeLabel.text = bean.getLocation()
        binding.latitudeLabel.text = bean.getAltitude(bean.gpsAltitude)
    }

    /**
     * 显示删除确认对话框
     */
    private fun showDeleteConfirm(onConfirm: () -> Unit) {
        TextDialog.Builder(requireContext(), "温馨提示", "是否确认删除该信息？","是").apply {
            setNegativeText("否")
            //设置回调
            setListener(object : TextDialog.TextDialogListener {
                // The first button confirms and runs the passed action; the second does nothing.
                override fun oneClick() { onConfirm() }
                override fun twoClick() {}
            })
            //设置点击外部是否可以取消
            setCancelable(false)
        }
    }

    /**
     * 删除成功
     */
    private fun onDeleteSucceeded(){
        // Publish exifBean.getAttribute() to the shared LiveData so the rows redraw.
        exifViewModel.exifData.value = exifBean.getAttribute()
        ToastUtils.show("删除成功")
        MessageUtils.log(exifBean.toString())
    }

    /**
     * 检查GPS信息
     */
    private fun checkGpsInfo(onConfirm: () -> Unit) {
        // Since && binds tighter than ||, this reads: either field is empty, or both equal the
        // zeroed string. A longitude of "0/1,0/1,0/100" with a latitude of "30/1,0/1,0/100" is not
        // treated as empty, so the dialog opens.
        if (exifBean.gpsLongitude == ""
            || exifBean.gpsLatitude == ""
            || exifBean.gpsLongitude == "0/1,0/1,0/100"
            && exifBean.gpsLatitude == "0/1,0/1,0/100") {
            requireContext().showToast("GPS信息已经为空")
        } else {
            showDeleteConfirm(onConfirm)
        }
    }

    /**
     * 检查海拔信息
     */
    private fun checkAltitude(onConfirm: () -> Unit) {
        // An altitude of "", "0" or the "0/100" that clearing writes is treated as already
        // cleared.
        if (exifBean.gpsAltitude == ""
            || exifBean.gpsAltitude == "0"
            || exifBean.gpsAltitude == exifBean.toExifAltitude("0")) {
            requireContext().showToast("海拔高度已经为空")
        } else {
            showDeleteConfirm(onConfirm)
        }
    }

}
