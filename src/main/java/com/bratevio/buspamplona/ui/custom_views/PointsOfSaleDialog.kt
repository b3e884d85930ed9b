/*
 * Shows a point of sale's name, direction text and up to three schedules, each read from the
 * fragment arguments under its own key. Each schedule line and its header appear only when the
 * text holds something besides whitespace. The listener given to newInstance is told on every
 * resume, and again when accept is pressed just before dismissal. Because the listener lives only
 * in memory, onStart closes any dialog found without one. A class-wide shown flag spans
 * onCreateDialog to onDismiss.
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
import com.bratevio.buspamplona.databinding.PointOfSaleDialogBinding

import unnamed.gone
import unnamed.visible

class PointsOfSaleDialog : DialogFragment() {
    /**
     * Not saved in the arguments or the instance state; see onStart for what happens when it is
     * lost.
     */
    var listener: PointOfSaleDialogListener? = null

    interface PointOfSaleDialogListener {
        fun doAction()
        fun onScreenViewed()
    }

    companion object {
        const val DIALOG_NAME_MSG_KEY = "DIALOG_NAME_MSG_KEY"
        const val DIALOG_DIRECTION_MSG_KEY = "DIALOG_DIRECTION_MSG_KEY"
        const val DIALOG_SCHEDULE_WORKDAYS_MSG_KEY = "DIALOG_SCHEDULE_WORKDAYS_MSG_KEY"
        const val DIALOG_SCHEDULE_SAT_MSG_KEY = "DIALOG_SCHEDULE_SAT_MSG_KEY"
        const val DIALOG_SCHEDULE_HOLIDAYS_MSG_KEY = "DIALOG_SCHEDULE_HOLIDAYS_MSG_KEY"
        /**
         * Shared by every instance: true from onCreateDialog until onDismiss.
         */
        var shown = false

        fun newInstance(listener: PointOfSaleDialogListener?): PointsOfSaleDialog {
            val dialog = PointsOfSaleDialog()
            dialog.listener = listener
            return dialog
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog from the background reports another
        // view.
        listener?.onScreenViewed()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        val view = LayoutInflater.from(context).inflate(R.layout.point_of_sale_dialog, null)
        val binding = PointOfSaleDialogBinding.bind(view)

        binding.bAccept.setOnClickListener {
            listener?.doAction()
            dismiss()
        }

        val builder = AlertDialog.Builder(activity)
        binding.pointOfSaleName.text = arguments?.getString(DIALOG_NAME_MSG_KEY)
        binding.pointOfSaleDirection.text = arguments?.getString(DIALOG_DIRECTION_MSG_KEY)

        // A schedule made only of whitespace counts as missing
        val noSpaceWorkDays = arguments?.getString(DIALOG_SCHEDULE_WORKDAYS_MSG_KEY)?.replace("\\s".toRegex(), "")

        // The stripped copy is only tested; the original text, spaces and line breaks included, is
        // what gets displayed. For "  \n " the stripped value is "", so the line and its header
        // are hidden, and null arguments hide them too.
        if (!noSpaceWorkDays.isNullOrEmpty()) {
            binding.pointOfSaleScheduleWorkdays.visible()
            binding.pointOfSaleScheduleWorkdaysHeader.visible()
            binding.pointOfSaleScheduleWorkdays.text = arguments?.getString(DIALOG_SCHEDULE_WORKDAYS_MSG_KEY)
        } else {
            binding.pointOfSaleScheduleWorkdays.gone()
            binding.pointOfSaleScheduleWorkdaysHeader.gone()
        }

        val noSpaceSat = arguments?.getString(DIALOG_SCHEDULE_SAT_MSG_KEY)?.replace("\\s".toRegex(), "")
        // Same rule as the workdays block, applied to the Saturday schedule.
        if (!noSpaceSat.isNullOrEmpty()) {
            binding.pointOfSaleScheduleSat.visible()
            binding.pointOfSaleScheduleSatHeader.visible()
            binding.pointOfSaleScheduleSat.text = arguments?.getString(DIALOG_SCHEDULE_SAT_MSG_KEY)
        } else {
            binding.pointOfSaleScheduleSat.gone()
            binding.pointOfSaleScheduleSatHeader.gone()
        }

        val noSpaceHolidays = arguments?.getString(DIALOG_SCHEDULE_HOLIDAYS_MSG_KEY)?.replace("\\s".toRegex(), "")
        // Same rule again for holidays; the three blocks are independent, so any combination of
        // schedule rows can show.
        if (!noSpaceHolidays.isNullOrEmpty()) {
            binding.pointOfSaleScheduleHolidays.visible()
            binding.pointOfSaleScheduleHolidaysHeader.visible()
            binding.pointOfSaleScheduleHolidays.text = arguments?.getString(DIALOG_SCHEDULE_HOLIDAYS_MSG_KEY)
        } else {
            binding.pointOfSaleScheduleHolidays.gone()
            binding.pointOfSaleScheduleHolidaysHeader.gone()
        }

        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)
        // Dialog width: 80% of the visible display frame
        dialog.window?.attributes?.apply {
            val r = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(r)
            val width = (r.width() * 0.8f).toInt()
            // Here height is the attributes' existing height, so only the width is set to 80% of
            // the visible frame; for example, 720 pixels becomes 576.
            dialog.window?.setLayout(width, height)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The listener does not survive the system recreating the dialog (rotation, process
        // death): such a dialog closes, and the point of sale is opened again from its marker.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Lowered for every way the dialog closes, whether by accept, cancel or the onStart check,
        // before the superclass handles the dismissal.
        shown = false
        super.onDismiss(dialog)
    }
}
