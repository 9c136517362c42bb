/*
 * Lets the home screen open a single-image picker or scan the gallery for images that carry GPS
 * data. The picker is launched through Matisse. onActivityResult turns the first selected path
 * into an ExifBean and navigates to the details screen with the pickMode recorded before the
 * picker opened. The scan runs in FindLocationImageViewModel while ScanLoadingDialog is shown. The
 * observer registered in createObserver closes the dialog and either shows a toast or navigates
 * with the found list.
 */
package com.dravetix.exifmodification.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.ensureLogin
import com.ly.tool.ext.ensureVipPreview
import com.ly.tool.ext.ensureWriteAndReadPermission
import com.ly.tool.ext.ensureWriteReadAndCameraPermission
import com.ly.tool.ext.runIf
import com.ly.tool.ext.showLongToast
import com.ly.tool.ext.showToast
import com.ly.tool.util.DisplayUtils
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.PublicUtil
import com.dravetix.exifmodification.MainNavigationDirections
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentHomeBinding
import com.dravetix.exifmodification.dialog.ScanLoadingDialog
import com.dravetix.exifmodification.image.GlideImageEngine
import com.dravetix.exifmodification.navigation.navigateByIdWithArgs
import com.dravetix.exifmodification.viewmodel.FindLocationImageViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.launch

class HomeFragment: BaseFragment<FragmentHomeBinding>() {

    private val findLocationViewModel: FindLocationImageViewModel by viewModels()
    /**
     * Created lazily on first access, after the fragment is attached, so requireContext()
     * succeeds. Its cancel callback stops the running scan.
     */
    private val scanLoadingDialog: ScanLoadingDialog by lazy {
        ScanLoadingDialog(requireContext()) { scanLoadingDialogCancel() }
    }
    /**
     * Matched in onActivityResult to pick out the picker's result from any other activity result.
     */
    private val requestCode = 101
    /**
     * Set to 0 by the content layout and to 1 by the GPS card. It is kept in a field because the
     * picker's result arrives in a separate callback, where it is forwarded to the details screen.
     */
    private var pickMode = 0

    private fun scanLoadingDialogCancel() {
        // cancelLoading is called from a coroutine in lifecycleScope, which ties the call to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            findLocationViewModel.cancelLoading()
        }
    }

    private fun openImagePicker(mode: Int) {
        this.pickMode = mode

        // Allows one image and enables camera capture. Captured photos go through a FileProvider
        // whose authority is the package name plus ".fileprovider".
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Zhihu)
            .countable(false)
            .maxSelectable(1)
            .showSingleMediaType(true)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "${context?.packageName}.fileprovider"))
            .gridExpectedSize(DisplayUtils.dp2px(100f))
            .imageEngine(GlideImageEngine())
            .forResult(requestCode)
    }

    override fun createObserver() {
        findLocationViewModel.locationImages.observe(viewLifecycleOwner) {
            // The dialog is dismissed before any result check, so it closes on failure, on empty
            // results and on success alike.
            runIf(scanLoadingDialog.isShowing) {
                scanLoadingDialog.dismiss()
            }
            // A null list signals a failed load. An empty list means the scan finished but found
            // no GPS images.
            if (it == null) {
                requireContext().showToast("加载数据失败，请重试")
                return@observe
            }
            if (it.size == 0) {
                requireContext().showLongToast("您的手机相册内没有GPS信息的图片")
                return@observe
            }
            MessageUtils.log("imageArraySize:${it.size}")
            // The found list is handed to the next screen under the "DataArray" key.
            val args = bundleOf("DataArray" to it)
            navigateByIdWithArgs(R.id.action_exifFragment_to_findLocationImageFragment, args)
        }
    }

    override fun init() {
        // The cast requires this fragment to be hosted by MainActivity.
        setBackPressCallback() {
            (activity as MainActivity).showExitDialog()
        }
        binding.shortcutIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        binding.tvAppName.text = PublicUtil.getAppName()

        PublicUtil.setTextViewBold(binding.tvAppName)
        binding.contentLayout.setOnClickListener {
            ensureWriteReadAndCameraPermission {
                openImagePicker(0)
            }
        }
        binding.exifCard.setOnClickListener {
            val args = bundleOf("IsShowGpsPage" to true)
            navigateByIdWithArgs(R.id.action_global_exifFragment, args)
        }
        binding.gpsCard.setOnClickListener {
            ensureWriteReadAndCameraPermission {
                // Checks are nested: permissions, then login, then VIP preview. The picker opens
                // only after all three pass.
                requireContext().ensureLogin({
                    requireContext().ensureVipPreview {
                        openImagePicker(1)
                    }
                })
            }
        }
        binding.locationCard.setOnClickListener {
            // Only storage permission is needed here. runIf prevents a second show on repeated
            // taps, but every tap still starts a new load.
            ensureWriteAndReadPermission {
                runIf(!scanLoadingDialog.isShowing) {
                    scanLoadingDialog.show()
                }
                findLocationViewModel.loadLocationImageDelay(requireContext())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or an intent without data leaves the screen unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val selectedUriAndPathList = data.getStringArrayListExtra("extra_result_selection_path")
            if (selectedUriAndPathList != null) {
                // Only the first selected path is used, since maxSelectable(1) limits selection to
                // one image.
                findNavController().navigate(
                    MainNavigationDirections.actionGlobalExifDetailsFragment(
                        ExifBean(selectedUriAndPathList[0]),
                        pickMode
                    )
                )
            }
        }
        // super runs in every case, so results with other request codes are still passed on.
        super.onActivityResult(requestCode, resultCode, data)
    }

}
