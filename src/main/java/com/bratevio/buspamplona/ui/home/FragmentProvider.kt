package com.bratevio.buspamplona.ui.home

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Returns the same fragment on every call.
 */
class FragmentProvider(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke() = thisViewModels
}
