/*
 * Full-screen loading dialog that ignores taps outside it and plays an animated image. It calls
 * the supplied callback each time it stops, so the caller can react when it closes.
 */
package com.dravetix.exifmodification.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dravetix.exifmodification.R
import com.dravetix.exifmodification.databinding.DialogScanLoadingBinding

class ScanLoadingDialog(context: Context, private val onStopListener: () -> Unit) : Dialog(context, R.style.ProgressDialogTheme) {

    private lateinit var binding: DialogScanLoadingBinding

    /**
     * Views are built on every onStart, so showing the dialog again re-inflates the layout and
     * restarts the image load.
     */
    override fun onStart() {
        super.onStart()
        setupViews() // 初始化UI组件
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, whether the dialog was dismissed by code or cancelled with the back
        // key.
        onStopListener() // 对话框停止时，执行停止监听器
    }

    private fun setupViews() {
        setCanceledOnTouchOutside(false) // 设置对话框外部不可点击关闭

        binding = DialogScanLoadingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window?.run {
            setGravity(Gravity.CENTER) // 设置对话框位于屏幕中央
            // Assigning the params back to the window is what applies the full-screen width and
            // height.
            attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = it
            }
        }

        // 使用Glide加载图片
        Glide.with(binding.imageView).load(R.drawable.anim_loading)
            .into(binding.imageView)
    }
}
