// Stand-in for the ad SDK's splash callback interface
// com.yingyongduoduo.ad.interfaceimpl.SplashAdListener (the ad service is not rebuilt): the five
// callbacks WelcomeActivity overrides, with the nullability of its overrides.
package com.yingyongduoduo.ad.interfaceimpl

interface SplashAdListener {
    fun onAdPresent()
    fun onAdDismissed()
    fun onAdFailed(error: String)
    fun onAdTick(millisUntilFinished: Long)
    fun onAdClick()
}
