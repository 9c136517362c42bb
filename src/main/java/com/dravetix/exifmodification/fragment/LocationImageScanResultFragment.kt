/*
 * Lists the image folders that carry GPS data, opens a folder's photo list when it is tapped, and
 * lets the user rescan. init reads the folder list from the arguments, then sets up the list and
 * the scan trigger. createObserver then puts each result the view model posts into both the
 * locationImages field and the adapter, so tap positions keep matching the rows. The scan dialog
 * is shown when a scan starts and closed when a result arrives; cancelling it asks the view model
 * to stop.
 */
package com.dravetix.exifmodification.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.showLongToast
import com.ly.tool.ext.showToast
import com.ly.tool.ext.toggleLoadingDialog
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ScreenUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.bean.ParentFile
import com.dravetix.exifmodification.databinding.FragmentLocationImageScanResultBinding
import com.dravetix.exifmodification.dialog.ScanLoadingDialog
import com.dravetix.exifmodification.navigation.navigateByIdWithArgs
import com.dravetix.exifmodification.viewmodel.FindLocationImageViewModel
import kotlinx.coroutines.launch
import android.widget.ImageView
import android.widget.TextView

class LocationImageScanResultFragment : BaseFragment<FragmentLocationImageScanResultBinding>() {

    // 获取ViewModel
    private val viewModel: FindLocationImageViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached. Cancelling the dialog
     * goes through scanLoadingDialogCancel.
     */
    private val scanLoadingDialog: ScanLoadingDialog by lazy {
        ScanLoadingDialog(requireContext()) { scanLoadingDialogCancel() }
    }

    private lateinit var locationImages: List<ParentFile>

    private fun initRecyclerView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter.apply {
            setList(locationImages)
            // The position indexes locationImages, which is only right while that list is the same
            // one the adapter shows. The folder's image list and name are passed to
            // photoListFragment.
            setOnItemClickListener { _, _, position ->
                this@LocationImageScanResultFragment.navigateByIdWithArgs(R.id.photoListFragment, bundleOf(
                    "DataArray" to locationImages[position].data,
                    "Title" to locationImages[position].name
                ))
            }
        }
    }

    private fun initScanButton() {
        // The whole root layout acts as the scan button. The dialog is shown only when it is not
        // already showing, and each tap starts a new delayed load in the view model.
        binding.rootLayout.setOnClickListener {
            toggleLoadingDialog(!scanLoadingDialog.isShowing) { scanLoadingDialog.show() }
            viewModel.loadLocationImageDelay(requireContext())
        }
    }

    // 取消扫描回调方法，用于通知ViewModel层停止扫描任务
    private fun scanLoadingDialogCancel() {
        // Launched in lifecycleScope, so the coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.cancelLoading()
        }
    }

    override fun createObserver() {
        // 观察数据的变化
        viewModel.locationImages.observe(viewLifecycleOwner) { imageData ->
            toggleLoadingDialog(scanLoadingDialog.isShowing) { scanLoadingDialog.dismiss() }
            // A null result means the load failed, and an empty list means no GPS images were
            // found. Both return early, so the list already on screen stays as it was.
            if (imageData==null) {
                requireContext().showToast("加载数据失败，请重试")
                return@observe
            } else if (imageData.size==0) {
                requireContext().showLongToast("您的手机相册内没有GPS信息的图片")
                return@observe
            }

            MessageUtils.log("imageArraySize:${imageData.size}")

            // Replaced together with the adapter data so click positions still match the shown
            // rows. Folders with no images are dropped, as in init.
            locationImages = imageData.filter { it.data.isNotEmpty() }
            adapter.setList(locationImages)
            // 滚动到顶部
            binding.recyclerview.scrollToPosition(0)
        }
    }

    override fun init() {
        // The "DataArray" argument is required and throws if missing. Folders with no images are
        // dropped because the adapter reads each folder's first image. It is read only once, so a
        // rescan's result stays when the view is re-created on coming back from a folder.
        if (!::locationImages.isInitialized)
            locationImages = arguments?.getParcelableArrayList<ParentFile>("DataArray")!!.filter { it.data.isNotEmpty() }.toList()

        setTitleReturn { findNavController().navigateUp() }

        // 初始化RecyclerView
        initRecyclerView()
        // 初始化扫描按钮
        initScanButton()
    }

    /**
     * Starts with an empty list. initRecyclerView fills it before the first result arrives,
     * because property initializers run when the fragment is constructed.
     */
    private val adapter = RecyclerAdapter(R.layout.item_location_image_list, arrayListOf())
    class RecyclerAdapter(layoutResId: Int, data: MutableList<ParentFile>) :
        BaseQuickAdapter<ParentFile, BaseViewHolder>(layoutResId, data) {

        // Reading item.data[0] needs at least one image per folder, which the filtering in init
        // and createObserver ensures.
        override fun convert(holder: BaseViewHolder, item: ParentFile) {
            // 设置加粗字体
            PublicUtil.setTextViewBold(holder.getView<TextView>(R.id.folderName_textView))

            holder.setText(R.id.folderName_textView, item.name)

            // A folder with 12 images shows "12张".
            holder.setText(R.id.photoNumber_textView, "${item.data.size}张")

            // The 4dp corner radius is converted to pixels for this screen. override(200, 200)
            // limits the decoded thumbnail size.
            val options = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(context, 4f))))
            Glide
                .with(context)
                .load(item.data[0].imagePath)
                .apply(options.override(200, 200))
                .into(holder.getView<ImageView>(R.id.imageView))
        }
    }

    private var cache: HashMap<Any, Any>? = null
    override fun clearFindViewCache() {
        cache?.clear()
    }

    /**
     * Clears the view cache once the view is gone, so nothing from the old view is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }
}
