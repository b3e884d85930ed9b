/*
 * Checks whether the running app version is below a required minimum and, if so, shows a message
 * dialog whose button starts an immediate Play in-app update. The minimum comes either from the
 * Firebase Remote Config key min_version_android or from the constructor's minVersionCode. Both
 * paths compare versions with the private isVersionGreaterThan extension, where an equal version
 * counts as up to date. The update flow reports its result to the caller's ActivityResultLauncher,
 * and dialog text is read from a context localized to languageCode.
 */
package com.bratevio.library

import android.content.Context
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import com.bratevio.appupdater.R
import com.bratevio.library.utils.DialogUtils
import com.bratevio.library.utils.getLocalizedContext
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class AppUpdater(
    private val activity: AppCompatActivity,
    private val appVersionCode: String,
    private val minVersionCode: String?,
    private val languageCode: String,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) {

    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    private val context = getLocalizedContext(activity, languageCode)

    fun checkForFirebaseAppUpdates() {
        // Verifica si Firebase ha sido inicializado
        if (FirebaseApp.getApps(context).isEmpty()) {
            // FirebaseRemoteConfig.getInstance needs a default FirebaseApp, so without one the
            // check stops with no dialog.
            return
        }

        // Inicializa Remote Config de Firebase
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Configura el intervalo de actualización
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // A zero minimum fetch interval lets each call fetch from the server instead of reusing
        // cached values.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Obtiene la última versión requerida desde Remote Config
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                // An empty value makes isVersionGreaterThan return true, so no dialog is shown.
                val updatedVersion = remoteConfig.getString("min_version_android")

                // For example, app "1.2.3" against minimum "1.3.0" compares 2 < 3, returns false
                // and shows the dialog; identical versions return true and show nothing.
                if (!appVersionCode.isVersionGreaterThan(updatedVersion)) {
                    showUpdateDialog() // Muestra el diálogo de actualización si es requerido
                } else {
                    Log.d("AppUpdater", "No se requiere actualización.")
                }
            } else {
                // A failed fetch is treated as requiring an update.
                showUpdateDialog() // Si falla, se muestra la actualización forzada por defecto
            }
        }
    }

    /**
     * On accept, fetches update info and starts the immediate flow only when Play reports an
     * available update that allows IMMEDIATE; otherwise the dialog just closes.
     */
    private fun showUpdateDialog() {
        DialogUtils.showMessageDialog(activity.supportFragmentManager, languageCode, context.getString(R.string.update_message), object :
            AppUpdaterDialog.MessageDialogListener {
            override fun doAction() {
                appUpdateManager.appUpdateInfo
                    .addOnSuccessListener { info ->
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                requestImmediateUpdate(info)
                            }
                        }
                    }.addOnFailureListener {
                        // Failing to get update info shows the dialog again, so the user keeps
                        // being asked until the info loads.
                        showUpdateDialog()
                    }
            }
        })
    }

    /**
     * Same check against the constructor's minVersionCode; a null or empty minimum returns true
     * and skips the dialog, and a failure to get update info does nothing here.
     */
    fun checkForAppUpdates() {
        if (!appVersionCode.isVersionGreaterThan(minVersionCode)) {
            DialogUtils.showMessageDialog(activity.supportFragmentManager, languageCode, context.getString(R.string.update_message), object :
                AppUpdaterDialog.MessageDialogListener {
                override fun doAction() {
                    appUpdateManager.appUpdateInfo
                        .addOnSuccessListener { info ->
                            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                    requestImmediateUpdate(info)
                                }
                            }
                        }
                }
            })
        }
    }

    /**
     * Returns true when either side is null or empty, otherwise takes the first x.y.z match of
     * each (or 0.0.0) and compares the parts numerically from left to right. For example,
     * "v2.10.0-beta" against "2.9.5" gives 2 = 2, then 10 > 9, so true, where a text comparison
     * would have put 10 below 9.
     */
    private fun String?.isVersionGreaterThan(other: String?): Boolean {
        val thisVersion = this?.takeIf { it.isNotEmpty() } ?: return true
        val otherVersion = other?.takeIf { it.isNotEmpty() } ?: return true

        val regex = """\d+\.\d+\.\d+""".toRegex()

        val thisCleaned = regex.find(thisVersion)?.value ?: "0.0.0"
        val otherCleaned = regex.find(otherVersion)?.value ?: "0.0.0"

        val thisParts = thisCleaned.split(".").map { it.toInt() }
        val otherParts = otherCleaned.split(".").map { it.toInt() }

        val partsThis = thisParts.padToSize(3, 0)
        val partsOther = otherParts.padToSize(3, 0)

        for ((partThis, partOther) in partsThis.zip(partsOther)) {
            when {
                partThis > partOther -> return true
                partThis < partOther -> return false
            }
        }
        // All three parts are equal, and equality counts as not needing an update.
        return true
    }

    /**
     * Returns a new list extended with padValue up to size; a list that is already long enough is
     * copied unchanged.
     */
    private fun List<Int>.padToSize(size: Int, padValue: Int): List<Int> {
        val list = this.toMutableList()
        while (list.size < size) {
            list.add(padValue)
        }
        return list
    }

    private fun requestImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // IMMEDIATE runs Play's full-screen update flow, which the user must finish before
            // using the app.
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                launcher,
                options
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failure to launch the flow is only printed, so no update screen appears.
            e.printStackTrace()
        }
    }
}
