/*
 * Shows browsing history entries (ExifBean) as thumbnails in a three-column grid. A tap opens a
 * details screen for the entry, and a long press offers to delete it. init sets up the grid and
 * then asks the view model for history, and reloadData repeats that request. The observer either
 * shows the empty view or replaces historyImages and the adapter's list together, and the click
 * handlers index historyImages by position.
 */
package com.dravetix.exifmodification.fragment

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.tool.base.BaseFragment
import com.ly.tool.dialog.TextDialog
import com.ly.tool.util.ScreenUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentHistoryBinding
import com.dravetix.exifmodification.viewmodel.HistoryViewModel

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {
    private val viewModel by viewModels<HistoryViewModel>()
    private val adapter = RecyclerAdapter(R.layout.image_grid_item, ArrayList())
    /**
     * Assigned only by the observer when it gets a non-empty list, at the same time as the
     * adapter's data, so positions line up.
     */
    private lateinit var historyImages: List<ExifBean>

    override fun init() {
        initRecyclerView()
        // The grid is wired first so that loaded results have an adapter to fill.
        viewModel.loadHistory()
    }

    private fun initRecyclerView() {
        binding.recyclerview.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            findNavController().navigate(R.id.action_historyFragment_to_imageDetailsFragment, bundleOf("Data" to historyImages[position]))
        }
        adapter.setOnItemLongClickListener { adapter, _, position ->
            TextDialog.Builder(context, "删除提示", "是否将该文件从浏览记录中删除？", "是").apply {
                negativeText = "否"
                setOnConfirmListener {
                    // The entry is read from historyImages when the dialog is confirmed, not when
                    // the long press happened.
                    viewModel.deleteHistory(historyImages[position])
                }
            }.setCancelable(false)
            // Returning true consumes the long press, so the item click does not also fire.
            true
        }
    }

    fun reloadData() {
        viewModel.loadHistory()
    }

    override fun createObserver() {
        registerReceive(viewModel)
        viewModel.historyImages.observe(viewLifecycleOwner) {
            // Null and empty are handled alike, and historyImages keeps its previous value.
            if (it.isNullOrEmpty()) {
                binding.recyclerview.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
            } else {
                binding.recyclerview.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
                // toList gives the adapter a separate copy of the emitted list.
                historyImages = it.toList()
                adapter.setList(historyImages)
            }
        }
    }

    class RecyclerAdapter(layoutResId: Int, data: ArrayList<ExifBean>): BaseQuickAdapter<ExifBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ExifBean) {
            // The thumbnail transform matches the location list: center crop, 4dp rounded corners,
            // decoded at 200x200 px.
            val options = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(context,
                4F)))).override(200,200)
            Glide.with(context).load(item.imagePath).apply(options).into(holder.getView<ImageView>(R.id.item_image_view))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
