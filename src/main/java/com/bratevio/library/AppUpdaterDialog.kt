/*
 * A dialog fragment that shows a message taken from its arguments, with an accept button labelled
 * in the given language that calls the listener and then closes. A companion flag shared by every
 * instance is true from dialog creation until dismissal, so other code can read whether one is up.
 * Width is set to 80% of the visible display frame.
 */
package com.bratevio.library

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bratevio.appupdater.R
import com.bratevio.appupdater.databinding.MessageDialogBinding
import com.bratevio.library.utils.getLocalizedContext
import java.util.Locale

class AppUpdaterDialog: DialogFragment() {

    var listener: MessageDialogListener? = null

    private var languageCode: String? = null
    private var localizedContext: Context? = null

    interface MessageDialogListener {
        fun doAction()
    }

    companion object {

        /**
         * Shared by all instances; set in onCreateDialog and cleared in onDismiss.
         */
        var shown = false
        /**
         * newInstance fills neither key, so the caller sets the arguments; without them the
         * message stays empty and the button uses the device language.
         */
        const val DIALOG_MSG_KEY = "DIALOG_MSG_KEY"
        const val LANGUAGE_KEY = "LANGUAGE_KEY"

        /**
         * The listener lives in a field, not in arguments. An instance recreated by the system has
         * none and closes at start.
         */
        fun newInstance(listener: MessageDialogListener?): AppUpdaterDialog{
            return AppUpdaterDialog().also {
                it.listener = listener
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.message_dialog, null)

        val dialogBinding = MessageDialogBinding.bind(v)

        val alertDialogBuilder = AlertDialog.Builder(activity)

        dialogBinding.tvMsg.text = arguments?.getString(DIALOG_MSG_KEY)
        languageCode = arguments?.getString(LANGUAGE_KEY)
        // Falls back to the device's default language when no language code was passed.
        localizedContext = activity?.let { getLocalizedContext(it, languageCode ?: Locale.getDefault().language) }
        dialogBinding.bAccept.text = localizedContext?.getString(R.string.update_label)
        alertDialogBuilder.setView(v)

        // The action runs before dismiss, so the listener acts while the dialog is still attached.
        dialogBinding.bAccept.setOnClickListener {
            listener?.doAction()
            dismiss()
        }

        val customDialog = alertDialogBuilder.create()

        customDialog.window?.let { window ->
            window.attributes?.let {layoutParams ->
                val displayRect = Rect()
                customDialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRect)

                // For example, a 1080 px wide visible frame gives an 864 px dialog, while the
                // height keeps the window's own layout value.
                val desiredWidth = (displayRect.width() * 0.8f).toInt()
                window.setLayout(desiredWidth, layoutParams.height)
            }
        }

        return customDialog
    }

    override fun onStart() {
        super.onStart()
        // The listener does not survive the system recreating the dialog (rotation, process
        // death): such a dialog closes, and the update check that runs at resume shows it again.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before the superclass runs, so the flag is false once dismissal proceeds.
        shown = false
        super.onDismiss(dialog)
    }

}
