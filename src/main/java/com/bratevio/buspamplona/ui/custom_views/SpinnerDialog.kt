/*
 * Lets the user pick one entry from a string-array resource in a spinner, and on accept reports
 * its position to the listener and dismisses. The title resource, array resource and listener are
 * plain fields set by newInstance, so none of them survive recreation; this is why onStart closes
 * a dialog that has lost its listener. While the dialog is shown, the spinner's displayed choice
 * is recolored to the theme's app_text_color. The class-wide shown flag runs from onCreateDialog
 * to onDismiss.
 */
package com.bratevio.buspamplona.ui.custom_views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.SpinnerDialogBinding
import com.bratevio.buspamplona.utils.functions.GeneralUtils

class SpinnerDialog : DialogFragment() {
    var listener: SpinnerDialogListener? = null
    /**
     * When null, the layout's own title text stays in place.
     */
    var titleTextId: Int? = null
    /**
     * When null, R.array.spinner_options is used when the adapter is built.
     */
    var arrayOptionsId: Int? = null
    private var spinnerAdapter: ArrayAdapter<CharSequence>? = null

    interface SpinnerDialogListener {
        fun onOptionSelected(optionPosition: Int)
    }

    companion object {
        /**
         * One flag for every SpinnerDialog instance, not one per dialog.
         */
        var shown = false

        fun newInstance(titleTextId: Int, arrayOptionsId: Int, listener: SpinnerDialogListener?): SpinnerDialog {
            val dialog = SpinnerDialog()
            dialog.listener = listener
            dialog.titleTextId = titleTextId
            dialog.arrayOptionsId = arrayOptionsId
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.spinner_dialog, null)
        val binding = SpinnerDialogBinding.bind(view)
        builder.setView(view)

        this.titleTextId?.let {
            binding.titleSpinnerDialog.text = requireContext().getString(it)
        }

        binding.spinnerLanguage.apply {
            // Each array entry becomes one spinner row laid out with simple_spinner_item_line,
            // while the open list uses simple_dropdown_item_line.
            spinnerAdapter = ArrayAdapter.createFromResource(
                requireContext(),
                arrayOptionsId ?: R.array.spinner_options,
                R.layout.simple_spinner_item_line
            )
            spinnerAdapter?.setDropDownViewResource(R.layout.simple_dropdown_item_line)
            adapter = spinnerAdapter
        }

        binding.bAccept.setOnClickListener {
            // The position indexes the string array; with an empty array the spinner reports
            // AdapterView.INVALID_POSITION (-1), which is passed on as is.
            val optionPosition = binding.spinnerLanguage.selectedItemPosition
            this@SpinnerDialog.listener?.onOptionSelected(optionPosition)
            dismiss()
        }

        binding.spinnerLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Child 0 of the spinner is the view showing the current choice. It is cast to
            // TextView, so the root of simple_spinner_item_line must be one. It is recolored on
            // each selection, including the initial one.
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                (parent.getChildAt(0) as TextView).apply {
                    setTextColor(GeneralUtils.getColorAttr(requireContext(), R.attr.app_text_color))
                }
            }

            // With no selection, the color is left as it is.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The listener does not survive the system recreating the dialog (rotation, process
        // death): such a dialog closes, and its picker is opened again from its screen.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Lowered for every way the dialog closes, including the onStart check.
        shown = false
        super.onDismiss(dialog)
    }

}
