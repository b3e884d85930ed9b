/*
 * Resolves the creation extras for a ViewModel whose store owner is obtained lazily, preferring an
 * explicit producer when one is given.
 */
package com.bratevio.buspamplona.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Fallback order: the producer's result if it is not null; otherwise the owner's default
        // extras, if the owner supplies a default factory; otherwise CreationExtras.Empty. Reading
        // ownerDelegate.value initialises the lazy owner.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
