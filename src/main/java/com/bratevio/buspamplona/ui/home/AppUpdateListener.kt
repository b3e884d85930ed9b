/*
 * Relays the update dialog's action to the home fragment, asking its updater, when one exists, to
 * check for app updates.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.ui.custom_views.AppUpdaterDialog
import com.bratevio.library.AppUpdater

class AppUpdateListener(private val fragment: HomeFragment) :
    AppUpdaterDialog.MessageDialogListener {
    override fun doAction() {
        fragment.appUpdater?.checkForFirebaseAppUpdates()
    }
}
