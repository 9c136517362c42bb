/*
 * Fragment extensions that navigate by destination or action id, or by NavDirections. All of them
 * use the same slide animations: forward moves slide in from the right and out to the left, and
 * pops do the reverse. Each one calls findNavController, so the fragment must sit inside a
 * NavHostFragment or the call throws.
 */
package com.dravetix.exifmodification.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dravetix.exifmodification.R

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
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    // The id may name an action or a destination, and navigate throws if it cannot be reached from
    // the current destination.
    findNavController().navigate(id, bundle, navOptions)
}

fun Fragment.navigateWithDirections(directions: NavDirections){
    val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    findNavController().navigate(directions, navOptions)
}
