package com.bratevio.buspamplona.utils

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.ui.custom_views.AppUpdaterDialog
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.custom_views.GenericDialog
import com.bratevio.buspamplona.ui.custom_views.InfoOccupationsDialog
import com.bratevio.buspamplona.ui.custom_views.PointsOfSaleDialog
import com.bratevio.buspamplona.ui.custom_views.SpinnerDialog

object DialogUtils {

    /**
     * Show generic message dialog
     * @param supportFragmentManager: FragmentManager from activity
     * @param errorMsg: Message to display in the dialog
     */
    fun showMessageDialog(
        supportFragmentManager: FragmentManager,
        errorMsg: String,
        listener: GenericDialog.GenericMessageDialogListener?
    ) {
        // When GenericDialog.shown is true, this call does nothing and the passed listener is
        // dropped, so repeated messages never stack dialogs.
        if (!GenericDialog.shown) {
            val dialogGeneric: GenericDialog = GenericDialog.newInstance(listener)
            // Not cancelable, so back presses and outside taps don't dismiss it.
            dialogGeneric.isCancelable = false

            val args = Bundle().apply {
                // The key is a plain string and has to match the one the dialog reads back from
                // its arguments.
                putString("DIALOG_MSG_KEY", errorMsg)
            }
            dialogGeneric.arguments = args
            // The tag identifies this fragment in the FragmentManager.
            dialogGeneric.show(supportFragmentManager, "GenericMessageDialog")
        }
    }

    /**
     * Show dialog to select app language
     * @param supportFragmentManager: FragmentManager from activity
     */
    fun showLanguageDialog(
        supportFragmentManager: FragmentManager,
        listener: SpinnerDialog.SpinnerDialogListener?

    ) {
        // The language, theme and accessibility pickers share SpinnerDialog.shown, so only one of
        // them opens at a time.
        if (!SpinnerDialog.shown) {
            val dialog = SpinnerDialog.newInstance(
                R.string.select_language,
                R.array.spinner_options,
                listener
            )

            dialog.isCancelable = true
            dialog.show(supportFragmentManager, "DialogSpinner")
        }
    }

    /**
     * Show dialog with point of sale info
     * @param supportFragmentManager: FragmentManager from activity
     * @param pointOfSaleName: Point of sale name
     * @param pointOfSaleDirection: Point of sale location
     * @param pointOfSaleScheduleWorkdays: Point of sale schedule
     * @param pointOfSaleScheduleHolidays: Point of sale schedule
     * @param pointOfSaleScheduleSat: Point of sale schedule
     */
    fun showPointOfSaleDialog(
        supportFragmentManager: FragmentManager,
        pointOfSaleName: String,
        pointOfSaleDirection: String,
        pointOfSaleScheduleWorkdays: String,
        pointOfSaleScheduleSat: String,
        pointOfSaleScheduleHolidays: String,
        listener: PointsOfSaleDialog.PointOfSaleDialogListener?
    ) {
        if (!PointsOfSaleDialog.shown) {
            val dialogGeneric: PointsOfSaleDialog = PointsOfSaleDialog.newInstance(listener)
            dialogGeneric.isCancelable = true

            // Callers pass the Saturday schedule before the holiday one, but each value lands
            // under its own key, so the order below doesn't matter.
            val args = Bundle().apply {
                putString("DIALOG_NAME_MSG_KEY", pointOfSaleName)
                putString("DIALOG_DIRECTION_MSG_KEY", pointOfSaleDirection)
                putString("DIALOG_SCHEDULE_WORKDAYS_MSG_KEY", pointOfSaleScheduleWorkdays)
                putString("DIALOG_SCHEDULE_HOLIDAYS_MSG_KEY", pointOfSaleScheduleHolidays)
                putString("DIALOG_SCHEDULE_SAT_MSG_KEY", pointOfSaleScheduleSat)
            }
            dialogGeneric.arguments = args
            dialogGeneric.show(supportFragmentManager, "PointOfSaleMessageDialog")
        }
    }

    /**
     * Show dialog to select themes for accessibility
     * @param supportFragmentManager: FragmentManager from activity
     */
    fun showAccessibilityDialog(
        supportFragmentManager: FragmentManager,
        listener: SpinnerDialog.SpinnerDialogListener?
    ) {
        if (!SpinnerDialog.shown) {
            val dialog = SpinnerDialog.newInstance(
                R.string.select_theme,
                R.array.spinner_accessibility_themes,
                listener
            )

            dialog.isCancelable = true
            // This is the same tag as the other pickers, so findFragmentByTag can't tell them
            // apart.
            dialog.show(supportFragmentManager, "DialogSpinner")
        }
    }

    /**
     * Show dialog to select themes for app
     * @param supportFragmentManager: FragmentManager from activity
     */
    fun showThemesDialog(
        supportFragmentManager: FragmentManager,
        listener: SpinnerDialog.SpinnerDialogListener?
    ) {
        if (!SpinnerDialog.shown) {
            val dialog = SpinnerDialog.newInstance(
                R.string.select_theme,
                R.array.spinner_themes,
                listener
            )

            dialog.isCancelable = true
            dialog.show(supportFragmentManager, "DialogSpinner")
        }
    }

    /**
     * Show info dialog with bus occupations
     * @param supportFragmentManager: FragmentManager from activity
     */
    fun showInfoOccupationsDialog(supportFragmentManager: FragmentManager) {
        if (!InfoOccupationsDialog.shown) {
            val dialogGeneric: InfoOccupationsDialog = InfoOccupationsDialog.newInstance()
            dialogGeneric.isCancelable = true

            dialogGeneric.show(supportFragmentManager, "InfoOccupationsDialog")
        }
    }

    /**
     * Show custom editText dialog to modify stop name and nickname
     * @param supportFragmentManager: FragmentManager from activity
     * @param stop: FavoriteStop data class
     * @param isFromFavoriteList: Boolean that indicates if dialog is called from stop view or stop edit view
     * @param listener: Interface for ok/cancel events
     */
    fun showEditTextDialog(
        supportFragmentManager: FragmentManager,
        stop: FavoriteStop?,
        isFromFavoriteList: Boolean,
        listener: EditTextDialog.EditTextDialogListener?
    ) {
        if (!EditTextDialog.shown) {
            val dialogGeneric: EditTextDialog = EditTextDialog.newInstance(listener, stop, isFromFavoriteList)
            dialogGeneric.isCancelable = true

            dialogGeneric.show(supportFragmentManager, "EditTextDialog")
        }
    }

    /**
     * Show generic message dialog
     * @param supportFragmentManager: FragmentManager from activity
     * @param languageCode: Language code
     * @param errorMsg: Message to display in the dialog
     * @param listener: Interface listener
     */
    fun showMessageDialog(
        supportFragmentManager: FragmentManager,
        languageCode: String,
        errorMsg: String,
        listener: AppUpdaterDialog.MessageDialogListener?
    ) {
        // This overload checks AppUpdaterDialog's own shown flag, yet reuses the
        // "GenericMessageDialog" tag and DIALOG_MSG_KEY of the other showMessageDialog.
        if (!AppUpdaterDialog.shown) {
            val dialogGeneric: AppUpdaterDialog = AppUpdaterDialog.newInstance(listener)
            // Not cancelable, like the generic message dialog.
            dialogGeneric.isCancelable = false

            val args = Bundle().apply {
                putString("DIALOG_MSG_KEY", errorMsg)
                putString("LANGUAGE_KEY", languageCode)
            }
            dialogGeneric.arguments = args
            dialogGeneric.show(supportFragmentManager, "GenericMessageDialog")
        }
    }
}
