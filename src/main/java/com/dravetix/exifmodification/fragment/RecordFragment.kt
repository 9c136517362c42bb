/*
 * Hosts a two-page pager, history first and GPS images second, with two tab headers and an add
 * button shown only on the history page. The add button asks for storage and camera permissions,
 * then opens the Matisse picker for one image, with camera capture allowed. The chosen path
 * returns through onActivityResult. It is looked up in the Exif table and, if absent, inserted
 * with its open time, after which the history page reloads. An "IsShowGpsPage" argument makes the
 * fragment open on the GPS page.
 */
package com.dravetix.exifmodification.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.ensureWriteReadAndCameraPermission
import com.ly.tool.util.DisplayUtils
import com.ly.tool.util.ToastUtils
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.activity.MainActivity
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import com.dravetix.exifmodification.databinding.FragmentRecordBinding
import com.dravetix.exifmodification.image.GlideImageEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.launch

class RecordFragment : BaseFragment<FragmentRecordBinding>() {

    /**
     * Reads the argument once, on first access, and reuses that value afterwards.
     */
    private val showGpsPageLazy by lazy {
        arguments?.getBoolean("IsShowGpsPage", false)!!
    }

    /**
     * Kept in its own field so onActivityResult can reload the same instance the pager displays.
     */
    private val historyFragment = HistoryFragment()
    /**
     * List order fixes page indices: 0 is history and 1 is GPS images; the tab listeners and every
     * pos == 0 check depend on it.
     */
    val fragments: List<Fragment> = listOf<Fragment>(historyFragment, GpsImageFragment())


    private fun setupClickListeners() {
        // 标签点击事件
        binding.secondLayout.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.firstLayout.setOnClickListener {
            binding.viewPager.currentItem = 1
        }

        // 导入按钮点击
        binding.ivAdd.setOnClickListener {
            // The picker opens only from the permission callback, so it never starts without the
            // granted permissions.
            ensureWriteReadAndCameraPermission {
                launchImagePicker()
            }
        }
    }

    private fun setupViewPager() {
        // Only the visible page is resumed, and the adapter hands back the pre-built instances
        // instead of creating new ones.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            // The title is the fragment's tag, which may be null.
            override fun getPageTitle(position: Int): CharSequence? = fragments[position].tag
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(pos: Int) {
                // Fires only on a page change, so at startup page 0 keeps the tab look the layout
                // defines; the add button is hidden on the GPS page.
                updateTabState(pos == 0)
                binding.ivAdd.visibility = if (pos == 0) View.VISIBLE else View.GONE
            }
            override fun onPageScrolled(pos: Int, offset: Float, offsetPx: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun isShowGpsPage() = showGpsPageLazy

    private fun launchImagePicker() {
        val selectionCreator = Matisse.from(this).choose(MimeType.ofImage())
        selectionCreator.theme(R.style.Matisse_Dracula)
        selectionCreator.countable(false)
        // One image at most, which is why the result handler reads only index 0.
        selectionCreator.maxSelectable(1)
        selectionCreator.showSingleMediaType(true)
        selectionCreator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        selectionCreator.capture(true)
        // Camera captures use a FileProvider whose authority is the package name followed by
        // ".fileprovider".
        selectionCreator.captureStrategy(CaptureStrategy(true, "${context?.packageName}.fileprovider"))
        selectionCreator.gridExpectedSize(DisplayUtils.dp2px(100.0f))
        selectionCreator.imageEngine(GlideImageEngine())
        selectionCreator.forResult(REQUEST_CODE)
    }

    /**
     * The same code tags the picker request and filters results in onActivityResult.
     */
    private val REQUEST_CODE = 102

    private fun updateTabState(isFirst: Boolean) {
        if (isFirst) {
            binding.secondText.setTextColor(Color.parseColor("#9999FF"))
            binding.viewHistory.visibility = View.VISIBLE
            binding.firstText.setTextColor(Color.parseColor("#CCCCCC"))
            binding.viewGpsImage.visibility = View.GONE
        } else {
            binding.secondText.setTextColor(Color.parseColor("#CCCCCC"))
            binding.viewHistory.visibility = View.GONE
            binding.firstText.setTextColor(Color.parseColor("#9999FF"))
            binding.viewGpsImage.visibility = View.VISIBLE
        }
    }

    override fun createObserver() {
    }

    override fun init() {
        setBackPressCallback {
            (activity as MainActivity).showExitDialog()
        }

        setupClickListeners()
        setupViewPager()

        // Checks arguments first; jumping to page 1 fires onPageSelected, which switches the tab
        // colors and hides the add button.
        if (arguments != null && isShowGpsPage()) {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Paths of the selected images, as returned by Matisse.
            val paths = data.getStringArrayListExtra("extra_result_selection_path")
            paths?.let {
                // Database work runs in a coroutine tied to the fragment's lifecycle rather than
                // blocking the result callback.
                lifecycleScope.launch {
                    val imagePathItem = it[0]
                    // Lookup by path: an image already recorded only shows a toast and returns,
                    // with no insert and no reload.
                    val exif = DatabaseSingle.instance.db.exifDao().getExif(imagePathItem)
                    exif?.let {
                        ToastUtils.show("图片已存在浏览记录中")
                        return@launch
                    }
                    val item = ExifBean(imagePathItem)
                        .setOpenTime()
                    DatabaseSingle.instance.db.exifDao().insert(item)

                    // Refreshes the history page so the new record appears at once.
                    historyFragment.reloadData()
                }
            }
        }
        // The superclass still gets every result, including request codes this fragment does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
