/*
 * Shows images that carry location data as a vertical list of groups, each a ParentFile with a
 * name and a list of images, and opens a group's images on tap. Loading runs from onResume when
 * userVisibleHint is true and from setUserVisibleHint when the fragment becomes visible. Both
 * paths go through initData, which wraps the view model load in a permission check. The
 * locationImages observer switches between the empty view and the list, and it replaces
 * parentFiles and the adapter's data together so that tap positions index the same list.
 */
package com.dravetix.exifmodification.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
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
import com.ly.tool.ext.ensureWriteAndReadPermission
import com.ly.tool.ext.showToast
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ScreenUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.bean.ParentFile
import com.dravetix.exifmodification.databinding.FragmentGpsImageBinding
import com.dravetix.exifmodification.navigation.navigateByIdWithArgs
import com.dravetix.exifmodification.viewmodel.FindLocationImageViewModel

class GpsImageFragment : BaseFragment<FragmentGpsImageBinding>() {
    private val viewModel by viewModels<FindLocationImageViewModel>()
    private val adapter = RecyclerAdapter(R.layout.item_gps_image,ArrayList())
    /**
     * Mirrors the adapter's current data; the click handler looks groups up here by adapter
     * position, so it must be replaced whenever the adapter's list is.
     */
    private var parentFiles: MutableList<ParentFile> = ArrayList()

    override fun init() {
        // Starts from an empty list before the first observer update arrives.
        adapter.setList(ArrayList())
        setTitleReturn {
            findNavController().navigateUp()
        }
        initRecyclerView()
    }

    override fun createObserver() {
        viewModel.locationImages.observe(viewLifecycleOwner) {
            // A null value means the load failed: only a toast is shown, and the list or empty
            // view stays as it was.
            if (it == null) {
                requireContext().showToast("加载数据失败，请重试")
                return@observe
            }
            if (it.size == 0) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.recyclerview.visibility = View.GONE
                return@observe
            }
            MessageUtils.log("imageArraySize:${it.size}")
            binding.llEmpty.visibility = View.GONE
            binding.recyclerview.visibility = View.VISIBLE
            // The copy becomes both parentFiles and the adapter's list, keeping positions aligned.
            parentFiles = it.toMutableList()
            adapter.setList(parentFiles)
            // Each successful reload returns the list to the top.
            binding.recyclerview.scrollToPosition(0)
        }
    }

    private fun initRecyclerView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        // The tapped group's image list and name are passed under "DataArray" and "Title".
        adapter.setOnItemClickListener { _, _, position ->
            navigateByIdWithArgs(R.id.action_gpsImageFragment_to_imageClassificationFragment_1, bundleOf("DataArray" to parentFiles[position].data, "Title" to parentFiles[position].name))
        }
    }

    private fun initData() {
        // The view model load starts only inside the permission callback.
        ensureWriteAndReadPermission {
            viewModel.loadLocationImage(requireContext())
        }
    }

    class RecyclerAdapter(layoutResId: Int, data: MutableList<ParentFile>): BaseQuickAdapter<ParentFile, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ParentFile) {
            // Each bind shows the group name in bold, with the image count and a count suffix
            // below it.
            PublicUtil.setTextViewBold(holder.getView<TextView>(R.id.item_parent_text))
            holder.setText(R.id.item_parent_text, item.name)
            holder.setText(R.id.item_count, "${item.data.size}张")
            // Thumbnails are center-cropped and then given corners with a 4dp radius converted to
            // pixels, at a size of 200x200 px.
            val options = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(context,
                4F)))).override(200,200)
            // The cover image is the group's first entry, so each ParentFile needs a non-empty
            // data list. Otherwise this line throws.
            Glide.with(context).load(item.data[0].imagePath).apply(options).into(holder.getView<ImageView>(R.id.item_image_view))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // With both hooks, a visible fragment reloads each time it resumes and each time it
        // becomes visible.
        if (userVisibleHint) {
            initData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initData()
        }
    }
}
