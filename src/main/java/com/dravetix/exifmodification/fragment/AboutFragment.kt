/*
 * Fills the about screen with a centred title, a back button that navigates up, and the app's
 * icon, name and version. The version is prefixed with "V", so version name 1.2 shows as V1.2.
 */
package com.dravetix.exifmodification.fragment

import androidx.navigation.fragment.findNavController

import com.ly.tool.base.BaseFragment
import com.ly.tool.util.PublicUtil
import com.dravetix.exifmodification.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment<FragmentAboutBinding>() {
    override fun init() {
        setTitleCenter("关于我们")
        setTitleReturn { findNavController().navigateUp() }
        binding.logoImageView.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        binding.versionInfoTextView.text = PublicUtil.getAppName()
        binding.versionTextView.text = "V" + PublicUtil.getAppInfo().versionName
    }

    override fun createObserver() {}
}
