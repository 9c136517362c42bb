/*
 * Shows a single image from the "Data" argument and writes it to the history table on a background
 * thread. Two buttons open the details screen, passing 0 or 1, and the second is reached only
 * after a login check and a VIP preview check. Delete goes through the shared view model. Its
 * delete event then removes the file, sends the position back through the remove event to the
 * grid, and leaves the screen.
 */
package com.dravetix.exifmodification.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.ly.tool.base.BaseFragment
import com.ly.tool.dialog.common.OnOneClickListener
import com.ly.tool.dialog.TextDialog
import com.ly.tool.ext.ensureLogin
import com.ly.tool.ext.ensureVipPreview
import com.ly.tool.ext.showToast
import com.dravetix.exifmodification.MainNavigationDirections
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentImageViewerBinding
import com.dravetix.exifmodification.navigation.navigateWithDirections
import com.dravetix.exifmodification.viewmodel.ImageListViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageViewerFragment: BaseFragment<FragmentImageViewerBinding>() {

    /**
     * This is the same activity-scoped instance the grid observes, which is how the removal
     * reaches it.
     */
    private val viewModel: ImageListViewModel by activityViewModels()

    val exifBean: ExifBean by lazy {
        arguments?.getParcelable("Data")!!
    }

    /**
     * -1 means no "Position" argument was given; then deleteAndExit sends no removal event.
     */
    private val position by lazy {
        arguments?.getInt("Position", -1)!!
    }

    private fun deleteAndExit() {
        // 在这里执行删除操作
        exifBean.deleteFile(requireContext())
        // The grid's observer removes the entry at this index, so it must still match that list.
        if (position != -1) viewModel.removeEvent().value = position
        requireContext().showToast("")
        // 返回上一页
        findNavController().navigateUp()
    }

    private fun insertHistory() {
        // The IO dispatcher keeps the database write off the main thread, and the fragment's
        // lifecycle scope ties the job to it.
        lifecycleScope.launch(Dispatchers.IO) {
            DatabaseSingle.instance.db.exifDao().keepUpdated(exifBean)
        }
    }

    override fun createObserver() {
        useRequest(viewModel)
        viewModel.deleteEvent().observe(viewLifecycleOwner) {
            deleteAndExit()
        }
    }

    override fun init() {
        // Only the last path segment is shown, so "/sdcard/DCIM/a.jpg" gives "a.jpg".
        setTitleCenter(File(exifBean.imagePath).name)
        setTitleReturn { findNavController().navigateUp() }

        Glide.with(binding.photoView)
            .load(exifBean.imagePath)
            .into(binding.photoView)

        insertHistory()

        binding.secondaryText.setOnClickListener {
            navigateWithDirections(MainNavigationDirections.actionGlobalExifDetailsFragment(exifBean, 0))
        }

        binding.thirdText.setOnClickListener {
            // Navigation runs only inside the innermost callback, after both checks have passed.
            requireContext().ensureLogin({
                requireContext().ensureVipPreview {
                    navigateWithDirections(MainNavigationDirections.actionGlobalExifDetailsFragment(exifBean, 1))
                }
            })
        }

        binding.primaryText.setOnClickListener {
            val dialog = TextDialog(context, "", "", "")
            dialog.setMessage("")
            dialog.onOneClick(object : OnOneClickListener {
                override fun oneClick() {
                    // The file is not deleted here; the view model's delete event triggers
                    // deleteAndExit.
                    viewModel.deleteImage(exifBean)
                }
            })
            dialog.setCancelable(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
