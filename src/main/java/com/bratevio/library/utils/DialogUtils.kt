/*
 * Shows a non-cancelable AppUpdaterDialog carrying the error message and language code as fragment
 * arguments, unless the dialog's shared shown flag is already set.
 */
package com.bratevio.library.utils

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bratevio.library.AppUpdaterDialog

object DialogUtils {
    fun showMessageDialog(
        supportFragmentManager: FragmentManager,
        languageCode: String,
        errorMsg: String,
        listener: AppUpdaterDialog.MessageDialogListener?
    ) {
        // While AppUpdaterDialog.shown is true, calls do nothing, so no second dialog is stacked.
        if (!AppUpdaterDialog.shown) {
            val dialogMessage = AppUpdaterDialog.newInstance(listener)
            // Back presses and outside taps do not dismiss it.
            dialogMessage.isCancelable = false
            val bundle = Bundle()
            bundle.putString("DIALOG_MSG_KEY", errorMsg)
            bundle.putString("LANGUAGE_KEY", languageCode)
            dialogMessage.arguments = bundle
            dialogMessage.show(supportFragmentManager, "GenericMessageDialog")
        }
    }
}
