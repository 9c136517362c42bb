/*
 * Shows a three-column grid of thumbnails for the image list passed in the fragment arguments,
 * titled by the "Title" argument. Tapping a cell opens the viewer with that item and its index.
 * init sets the title and back action and then builds the grid. createObserver listens to the
 * activity-wide view model's remove event, which carries an index back from the viewer, and drops
 * that entry from the list that the grid shares with its adapter.
 */
package com.dravetix.exifmodification.fragment

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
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
import com.ly.tool.util.ScreenUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentImageListBinding
import com.dravetix.exifmodification.viewmodel.ImageListViewModel

class ImageListFragment : BaseFragment<FragmentImageListBinding>() {

    /**
     * Scoped to the activity, so the viewer fragment reaches this same instance and its removal
     * events arrive here.
     */
    private val viewModel: ImageListViewModel by activityViewModels()

    /**
     * Read once on first use; the !! throws if the arguments or the "DataArray" entry are missing.
     */
    private val images by lazy {
        arguments?.getParcelableArrayList<ExifBean>("DataArray")!!
    }

    private val title by lazy {
        arguments?.getString("Title")!!
    }


    private val adapter = RecyclerAdapter(R.layout.item_grid, arrayListOf())

    private fun setupRecyclerView() {
        binding.imageRecycler.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@ImageListFragment.adapter
        }

        adapter.run {
            // Since the adapter shows this list, the clicked position indexes images directly.
            setNewInstance(images)
            setOnItemClickListener { _, _, position ->
                findNavController().navigate(
                    R.id.action_imageListFragment_to_imageViewerFragment,
                    bundleOf(
                        "Data" to images[position],
                        "Position" to position
                    )
                )
            }
        }

    }

    class RecyclerAdapter(layoutResId: Int, data: ArrayList<ExifBean>) :
        BaseQuickAdapter<ExifBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ExifBean) {
            with(holder) {
                // The image is center-cropped before its corners are rounded with a 4 dp radius,
                // and it is decoded at 200 by 200 pixels so each cell loads a small bitmap.
                val requestOptions = RequestOptions().transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(ScreenUtils.dp2px(context, 4f))
                    )
                ).override(200, 200)
                Glide.with(context).load(item.imagePath).apply(requestOptions).into(getView<ImageView>(R.id.icon_image))
            }
        }
    }

    override fun createObserver() {
        viewModel.removeEvent().observe(viewLifecycleOwner) {
            // The adapter holds this same list, so it is told of the removal rather than handed the
            // list again, which it would ignore.
            images.removeAt(it!!)
            // This shifts the later rows up: removing index 2 from five items moves items 3 and 4
            // to indexes 2 and 3.
            adapter.notifyItemRemoved(it)
        }
    }

    override fun init() {
        setTitleCenter(title)
        setTitleReturn { findNavController().navigateUp() }

        setupRecyclerView()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
