/*
 * Wraps one fixed fragment as a zero-argument function that returns the same instance on every
 * call.
 */
package com.bratevio.buspamplona.ui.home

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
