/*
 * Asks the user for a custom name for a favorite stop and reports the outcome to an
 * EditTextDialogListener. newInstance fills the plain fields, and onCreateDialog builds the view
 * from them. The view has a prefilled text field held to 1 to 50 characters by an input filter
 * that also enables or disables Save, a horizontal list of the stop's connections, and Save and
 * Delete buttons that call the listener and then dismiss. The companion flag shown is true from
 * onCreateDialog until onDismiss.
 */
package com.bratevio.buspamplona.ui.custom_views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.EditTextDialogBinding
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter
import unnamed.gone
import unnamed.visible

class EditTextDialog : DialogFragment() {

    companion object {

        /**
         * Shared by every instance through the companion, so it tells whether any of these dialogs
         * is open.
         */
        var shown = false

        fun newInstance(
            listener: EditTextDialogListener?,
            stop: FavoriteStop?,
            isFromFavoriteList: Boolean
        ): EditTextDialog {
            val dialog = EditTextDialog()
            dialog.listener = listener
            // A customized name of "" falls back to DESC_PARADA; a null customized name or a null
            // stop leaves stopName null, so the field starts empty.
            dialog.stopName = if (stop?.customizedStopName?.isEmpty() == true) {
                stop.DESC_PARADA
            } else {
                stop?.customizedStopName
            }
            dialog.stop = stop
            dialog.isFromFavoriteList = isFromFavoriteList
            return dialog
        }
    }

    /**
     * These fields are set only by newInstance and are not kept in arguments, so a recreated
     * dialog starts with them null and closes at start.
     */
    var listener: EditTextDialogListener? = null
    var stopName: String? = null
    var isFromFavoriteList: Boolean? = null
    var stop: FavoriteStop? = null

    interface EditTextDialogListener {
        fun onSaveClicked(stopName: String)

        fun onDeleteClicked(stop: FavoriteStop?)

        fun onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        shown = true
        val builder = AlertDialog.Builder(requireActivity())
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.edit_text_dialog, null)

        val binding = EditTextDialogBinding.bind(view)

        builder.setView(view)
        binding.stopNameText.setText(stopName)

        // Added after setText, so the prefilled name passes no filter and Save keeps its layout
        // state until the first edit.
        setEditTextLength(
            editText = binding.stopNameText,
            minLength = 1, maxLength = 50,
            buttonSave = binding.bAccept
        )

        // With the flag off, the title and the Delete button keep the texts from the layout.
        if (BuildConfig.USE_SAVED_CONNECTIONS == true) {
            binding.infoEditTextDialog.visible()
            binding.infoRenameStopTextDialog.visible()
            if (isFromFavoriteList == true) {
                binding.titleEditTextDialog.text =
                    getString(R.string.customize_stop_name_title, getString(R.string.edit_label))
                binding.bDelete.text = getString(R.string.delete_label)
            } else {
                binding.titleEditTextDialog.text =
                    getString(R.string.customize_stop_name_title, getString(R.string.add_label))
                binding.bDelete.text = getString(R.string.cancel_label)
            }
        } else {
            binding.infoEditTextDialog.gone()
            binding.infoRenameStopTextDialog.gone()
        }

        with(binding.listLines) {
            val linesAdapter = StopConnectionsAdapter(requireContext())
            adapter = linesAdapter
            linesAdapter.listener = {
                onConnectionClicked(it)
            }

            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

            // A null stop or a null CORRESPONDENCES shows an empty list.
            linesAdapter.updateItems(stop?.CORRESPONDENCES ?: emptyList())
        }


        binding.bAccept.setOnClickListener {

            // An empty field skips onSaveClicked, yet the dialog still closes.
            if (binding.stopNameText.text.toString().isNotEmpty()) {
                listener?.onSaveClicked(binding.stopNameText.text.toString())

            }
            dismiss()
        }

        binding.bDelete.setOnClickListener {
            // stop is passed as it is and may be null.
            listener?.onDeleteClicked(stop = stop)
            dismiss()
        }

        return builder.create()
    }

    private fun onConnectionClicked(it: Connections) {
        if (it.isActivated) {


        } else {


        }
    }

    override fun onStart() {
        super.onStart()
        // The listener does not survive the system recreating the dialog (rotation, process
        // death): such a dialog closes, and the name is asked for again from its screen.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close, so onDismiss follows onSaveClicked or onDeleteClicked; a dialog
        // closed at start for lacking a listener calls nothing.
        listener?.onDismiss()
        shown = false
        super.onDismiss(dialog)
    }

    private fun setEditTextLength(
        editText: EditText,
        minLength: Int,
        maxLength: Int,
        buttonSave: TextView
    ) {
        val filter = InputFilter { _, start, end, dest, dstart, dend ->
            val sourceLength = dest.length - (dend - dstart) + (end - start)
            if (sourceLength !in minLength..maxLength) { // Rejects input whose resulting length is outside minLength..maxLength
                // Returning "" replaces the edited range with nothing. An insertion past 50
                // characters is dropped, while a deletion to empty still happens and only Save is
                // disabled; above the maximum, the Save state is left as it was.
                if (sourceLength < minLength) {
                    buttonSave.setBackgroundResource(R.drawable.disabled_rounded_button)
                    buttonSave.isEnabled = false
                }
                ""
            } else {
                // Any length in range re-enables Save, and null keeps the edit unchanged.
                buttonSave.setBackgroundResource(R.drawable.enabled_rounded_button)
                buttonSave.isEnabled = true
                null
            }
        }

        // Appending keeps any filters the EditText already has.
        val filters = editText.filters.toMutableList()
        filters.add(filter)
        editText.filters = filters.toTypedArray()
    }
}
