/*
 * Shows a QR code for the app download link and lets the user share it. init sets the title bar
 * and makes the back action navigate up. It then calls initData, which builds the QR bitmap off
 * the main thread for a logged-in user. Last, initView wires the share button, which sends that
 * bitmap, or the link as text while no bitmap exists.
 */
package com.dravetix.exifmodification.fragment

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.Constant
import com.ly.tool.ext.ensureWriteAndReadPermission
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.QrCodeUtils
import com.ly.tool.util.ShareUtils
import com.ly.tool.util.ToastUtils
import com.dravetix.exifmodification.databinding.FragmentShareBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享
 */
class ShareFragment : BaseFragment<FragmentShareBinding>() {

    /**
     * Holds the configured download link, or the app name when that link is blank. It is both the
     * QR content and the text shared when there is no bitmap.
     */
    private var downloadUrl: String = ""
    /**
     * Null until QR generation finishes, and stays null when the user is not logged in.
     */
    private var bitmap: Bitmap? = null

    override fun init() {
        setTitleCenter("推荐分享")
        setTitleReturn {
            findNavController().navigateUp()
        }
        initData()
        initView()

    }
    private fun initData() {
        if (!CacheUtils.isLogin()) {
            ToastUtils.showToast("请先登录再分享")
            return
        }
        // A missing config entry yields the empty default, which the blank check below replaces
        // with the app name.
        downloadUrl = CacheUtils.getLoginData().getConfig(Constant.APP_DOWNLOAD_URL, "")
        if (downloadUrl.trim().isEmpty()) {
            downloadUrl = PublicUtil.getAppName()
        }
        // The progress dialog is shown before launching and hidden inside the coroutine once the
        // bitmap returns.
        showProgress()
        lifecycleScope.launch {
            // Encoding runs on Dispatchers.Default, and the result is assigned back in
            // lifecycleScope's context, where the view is then updated.
            bitmap = withContext(Dispatchers.Default){
                QrCodeUtils.createQrCode(downloadUrl, 400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
            }
            //隐藏加载框
            hideProgress()
            bitmap?.let { binding.imageView.setImageBitmap(it) }
        }
    }

    private fun initView() {
        binding.textView.setOnClickListener {
            // Nothing was prepared to share while logged out.
            if (!CacheUtils.isLogin()) {
                ToastUtils.showToast("请先登录再分享")
                return@setOnClickListener
            }
            ensureWriteAndReadPermission {
                // Shares the link as text when the QR bitmap is null, for example if the button is
                // tapped before generation completes.
                bitmap?.let { bitmap ->
                    ShareUtils.shareImage(context, "分享应用", bitmap)
                } ?: ShareUtils.shareText(context, "分享应用", downloadUrl)
            }
        }
    }

    override fun createObserver() {

    }
}
