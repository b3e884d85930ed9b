/*
 * Shows a one-button message dialog whose text comes from the fragment arguments under
 * DIALOG_MSG_KEY. Pressing accept calls the listener given to newInstance, then dismisses the
 * dialog. A class-wide shown flag is raised when the dialog is built and lowered on dismissal. The
 * window is sized to 80% of the visible display width.
 */
package com.bratevio.buspamplona.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.GenericDialogBinding

class GenericDialog : DialogFragment() {
    /**
     * Held only in memory and not in the arguments, so a dialog the system recreates has no
     * listener; accept then only dismisses.
     */
    var listener: GenericMessageDialogListener? = null

    interface GenericMessageDialogListener {
        fun doAction()
    }

    companion object {
        const val DIALOG_MSG_KEY = "DIALOG_MSG_KEY"
        /**
         * Shared by every GenericDialog instance rather than kept per dialog: true from
         * onCreateDialog until onDismiss.
         */
        var shown = false

        fun newInstance(listener: GenericMessageDialogListener?): GenericDialog {
            val dialog = GenericDialog()
            dialog.listener = listener
            return dialog
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        val view = LayoutInflater.from(context).inflate(R.layout.generic_dialog, null)
        val binding = GenericDialogBinding.bind(view)
        binding.bAccept.setOnClickListener {
            this@GenericDialog.listener?.doAction()
            dismiss()
        }
        val builder = AlertDialog.Builder(activity)
        // Null when no arguments were set or the key is missing; newInstance does not set it, so
        // the caller must supply the arguments.
        binding.tvMsg.text = arguments?.getString(DIALOG_MSG_KEY)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)
        // Dialog width: 80% of the visible display frame
        dialog.window?.attributes?.apply {
            val r = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(r)
            val width = (r.width() * 0.8f).toInt()
            // Inside apply, height is the window attributes' current height, so only the width
            // changes; a 1080-pixel frame gives (1080 * 0.8).toInt() = 864.
            dialog.window?.setLayout(width, height)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        super.onDismiss(dialog)
    }
}
