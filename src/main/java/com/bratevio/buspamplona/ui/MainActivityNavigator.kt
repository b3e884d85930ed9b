/*
 * Process-wide singleton holding one optional handler; registering replaces any earlier handler,
 * and unregistering sets it back to null.
 */
package com.bratevio.buspamplona.ui

object MainActivityNavigator {
    private var handler: MainActivityInterface? = null
    
    fun registerHandler(handler: MainActivityInterface) {
        this.handler = handler
    }
    
    fun unregisterHandler() {
        this.handler = null
    }
}
