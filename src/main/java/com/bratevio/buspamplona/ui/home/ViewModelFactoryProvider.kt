/*
 * Chooses the ViewModel factory for a lazily obtained owner and falls back to the fragment's own
 * default factory.
 */
package com.bratevio.buspamplona.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * If the owner does not implement HasDefaultViewModelProviderFactory, the safe cast yields
     * null and the fragment's factory is used; reading the value initialises the lazy owner.
     */
    override fun invoke() = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
