package com.bratevio.buspamplona.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.bratevio.appupdater.databinding.MessageDialogBinding
import com.bratevio.buspamplona.R
import com.bratevio.library.utils.getLocalizedContext
import java.util.Locale

class AppUpdaterDialog : DialogFragment() {

    private var languageCode: String? = null
    private var localizedContext: Context? = null
    var listener: MessageDialogListener? = null

    interface MessageDialogListener {
        fun doAction()
    }

    companion object {

        /**
         * This flag is shared by every instance in the process. It is set when the dialog is built
         * and cleared on dismiss.
         */
        var shown = false
        const val LANGUAGE_KEY = "LANGUAGE_KEY"
        const val DIALOG_MSG_KEY = "DIALOG_MSG_KEY"

        fun newInstance(
            listener: MessageDialogListener?
        ): AppUpdaterDialog {
            val dialog = AppUpdaterDialog()
            // The listener is a plain field, not an argument. If the system recreates the
            // fragment, the listener is null and the dialog closes at start.
            dialog.listener = listener
            return dialog
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        shown = true
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.message_dialog, null)
        val binding = MessageDialogBinding.bind(view)

        val builder = AlertDialog.Builder(activity)

        // With no arguments, the message is empty and the language falls back to the device
        // default.
        binding.tvMsg.text = arguments?.getString(DIALOG_MSG_KEY)
        languageCode = arguments?.getString(LANGUAGE_KEY)

        // Obtener el idioma seleccionado
        localizedContext = activity?.let {
            getLocalizedContext(
                context = it,
                languageCode = languageCode ?: Locale.getDefault().language
            )
        }

        // Only the button label is localized. The message is shown exactly as it was passed in.
        binding.bAccept.text = localizedContext?.getString(R.string.update_label)


        builder.setView(view)

        binding.bAccept.setOnClickListener {
            listener?.doAction()
            dismiss()
        }

        val dialog = builder.create()
        // The width is 80% of the visible display frame: a 1080 px frame gives 864 px. The height
        // keeps the current window attribute.
        dialog.window?.attributes?.let {
            val displayRectangle = Rect()
            val window: Window? = dialog.window
            window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            dialog.window?.setLayout(
                (displayRectangle.width() * 0.8f).toInt(),
                it.height
            )
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The listener does not survive the system recreating the dialog (rotation, process
        // death): such a dialog closes, and the update check that home runs at resume, which is
        // what Accept starts, runs instead.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the flag lets callers that check shown open the dialog again.
        shown = false
        super.onDismiss(dialog)
    }
}
