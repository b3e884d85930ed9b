/*
 * Turns an untyped producer into one that returns a ViewModelStoreOwner, casting each result; a
 * result that is not an owner throws ClassCastException.
 */
package com.bratevio.buspamplona.ui.home

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class StoreOwnerProvider(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
