package com.dravetix.exifmodification.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Passes a null bundle, so the destination receives no arguments.
 */
fun Fragment.navigateById(@IdRes id: Int){
    navigateByIdWithArgs(id, null)
}

/**
 * Both helpers build the same enter, exit and pop animations; change them together so every
 * transition matches.
 */
fun Fragment.navigateByIdWithArgs(@IdRes id: Int , bundle: Bundle?){
    val navOptions = NavOptions.Builder()
        .setEnterAnim(2130772011)
        .setExitAnim(2130772014)
        .setPopEnterAnim(2130772010)
        .setPopExitAnim(2130772015)
        .build()
    findNavController().navigate(id, bundle, navOptions)
}

@JvmName("navigateByIdWithArgsOf") fun navigateByIdWithArgs(fragment: Fragment, @IdRes id: Int, bundle: Bundle?) = fragment.navigateByIdWithArgs(id, bundle)

fun Fragment.navigateWithDirections(navigator: NavDirections){
    val navOptions = NavOptions.Builder()
        .setEnterAnim(2130772011)
        .setExitAnim(2130772014)
        .setPopEnterAnim(2130772010)
        .setPopExitAnim(2130772015)
        .build()
    findNavController().navigate(navigator, navOptions)
}
