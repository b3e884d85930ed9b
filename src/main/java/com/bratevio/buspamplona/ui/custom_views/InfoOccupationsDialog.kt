/*
 * Shows a fixed informational dialog from the info_occupations_dialog layout whose only button
 * dismisses it. It uses the same class-wide shown flag and 80%-width sizing as the other dialogs
 * here.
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
import com.bratevio.buspamplona.databinding.InfoOccupationsDialogBinding

class InfoOccupationsDialog : DialogFragment() {

    companion object {
        const val OCCUPATIONS_MSG_KEY = "OCCUPATIONS_MSG_KEY"
        /**
         * One flag for all instances of this class, set on creation and cleared in onDismiss; it
         * is separate from the flags of the other dialog classes.
         */
        var shown = false

        fun newInstance() = InfoOccupationsDialog()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        val view =
            LayoutInflater.from(context).inflate(R.layout.info_occupations_dialog, null)
        val binding = InfoOccupationsDialogBinding.bind(view)

        binding.bAccept.setOnClickListener { dismiss() }

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)
        // Dialog width: 80% of the visible display frame
        dialog.window?.attributes?.apply {
            val r = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(r)
            val width = (r.width() * 0.8f).toInt()
            // Here height is the attributes' existing height and is left unchanged; an
            // 800-pixel-wide visible frame yields a 640-pixel dialog.
            dialog.window?.setLayout(width, height)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        super.onDismiss(dialog)
    }
}
