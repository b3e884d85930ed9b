/*
 * Lists the bus lines for a chosen date and sends a tapped line to its directions screen, showing
 * its incidents first when it has any. The view model is asked for the planned config when the
 * view is created. onViewCreated then observes the view model's LiveData for loading, errors, the
 * line list, incidents and direct-navigation requests. A list result either fills the injected
 * RoutesAdapter or swaps to a notice whose button opens a PDF link. Both navigation paths look the
 * line up in routesAdapter.dataSet, so they find nothing until a list has been loaded.
 */
package com.bratevio.buspamplona.ui.routes.routesList

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentRoutesBinding
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.bratevio.buspamplona.ui.routes.routesList.adapter.RoutesAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import unnamed.formatDate
import unnamed.formatDateFromDDMMYYYYToYYYYMMDD
import unnamed.formatToSeparatedDateString

@AndroidEntryPoint(Fragment::class)
class RoutesFragment : Hilt_RoutesFragment() {

    /**
     * Scoped to this fragment with viewModels(), so selectedDate survives configuration changes
     * and setSelectedDate can restore the label from it.
     */
    private val viewModel: RoutesViewModel by viewModels()
    @Inject
    lateinit var routesAdapter: RoutesAdapter
    /**
     * Assigned in onCreateView; the observers and the date picker callback read it, so they must
     * not run before the view is created.
     */
    lateinit var binding: FragmentRoutesBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoutesBinding.inflate(inflater, container, false)
        // Runs on every view creation, including a return from the back stack, so the planned
        // config is fetched again each time.
        viewModel.getPlannedConfig()
        return binding.root
    }

    /**
     * Set as the adapter's listener in setupRecyclerView. A line with an incident does not
     * navigate here: the request fills incidentForLine, and navigation happens when the incident
     * dialog is dismissed.
     */
    internal fun onItemClicked(route: Line) {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.LINES_ITEM_CLICKED))
        if (route.hasIncident) {
            // Cargar y mostrar incidencias antes de navegar
            val dateString = viewModel.selectedDate?.formatDateFromDDMMYYYYToYYYYMMDD() ?: GeneralUtils.getCurrentDate()
            viewModel.getIncidentForLine(route.COD_LINEA.toInt(), dateString)
        } else {
            navigateToDirections(route)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clDateSelector.setOnClickListener {
            showDatePickerDialog()
        }
        setSelectedDate()

        viewModel.events.observe(viewLifecycleOwner) {
            updateUI(it)
        }
        viewModel.errorsEmiter.observe(viewLifecycleOwner) {
            handleErrors(it)
        }
        viewModel.routesList.observe(viewLifecycleOwner) {
            updateRouteList(it)
        }
        viewModel.incidentForLine.observe(viewLifecycleOwner) { incidentData ->
            showIncidentDialog(incidentData)
        }
        // The request is cleared before the lookup so a redelivered value cannot navigate twice.
        // If the line is not yet in the adapter, the request is dropped.
        viewModel.navigateToLineDirectly.observe(viewLifecycleOwner) { lineId ->
            if (lineId != null) {
                viewModel.clearNavigateToLineDirectly()
                val line = routesAdapter.dataSet.find { it.COD_LINEA.toInt() == lineId }
                if (line != null) {
                    navigateToDirections(line)
                }
            }
        }
        (activity as? MainActivity)?.refreshIncidentIndicator()
    }

    private fun navigateToDirections(route: Line) {
        // Passes ID_LINEA, not the COD_LINEA used for incident matching, together with the
        // selected date or today's date formatted by formatDate.
        findNavController().navigate(
            RoutesFragmentDirections.actionRoutesFragmentToDirectionsFragment(
                route.ID_LINEA.toString(),
                viewModel.selectedDate ?: GeneralUtils.getCurrentDate().formatDate()
            )
        )
    }

    private fun showIncidentDialog(incidentData: RoutesViewModel.IncidentForLine?) {
        // A null or empty incident list shows nothing and, on this path, never navigates.
        if (incidentData == null || incidentData.incidents.isEmpty()) return
        // Cleared before showing, so the same incidents are not shown again when the view is
        // recreated and the LiveData replays its last value.
        viewModel.clearIncidentForLine()
        // A single incident uses the single-incident dialog; two or more are copied into an
        // ArrayList for the multiple variant.
        val fragment = if (incidentData.incidents.size == 1) {
            IncidentDialogFragment.newInstance(incidentData.incidents.first(), IncidentDialogFragment.TYPE_LINE)
        } else {
            IncidentDialogFragment.newInstanceMultiple(
                ArrayList(incidentData.incidents),
                IncidentDialogFragment.TYPE_LINE,
                null
            )
        }
        // Navigation waits for the user to close the dialog. The line is found by comparing
        // COD_LINEA with the stored lineId.
        fragment.setOnDismissListener {
            val line = routesAdapter.dataSet.find { it.COD_LINEA.toInt() == incidentData.lineId }
            if (line != null) {
                navigateToDirections(line)
            }
        }
        fragment.show(childFragmentManager, "line_incident_dialog")
    }

    private fun showDatePickerDialog() {
        // This Calendar starts at now and serves as both bounds. setMinDate must read it before
        // setMaxDate moves it forward.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Configurar explícitamente el locale para es-ES
        try {
            val localeString = Locale.getDefault().toString()
            // The default locale is replaced with es-ES, and the resources updated, only when its
            // string form is empty. Any exception is printed and the picker still opens.
            if (localeString.isEmpty()) {
                val esLocale = Locale("es", "ES")
                Locale.setDefault(esLocale)
                val config = Configuration()
                config.setLocale(esLocale)
                requireContext().getResources().updateConfiguration(config, requireContext().getResources().getDisplayMetrics())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->
                val date = String.format(
                    "%02d-%02d-%04d",
                    selectedDay,
                    selectedMonth + 1,
                    selectedYear
                )
                val c = Calendar.getInstance()
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.set(Calendar.DAY_OF_MONTH, selectedDay)
                // The label shows the today title when the converted date equals
                // GeneralUtils.getTodayDate(), and the converted date otherwise.
                binding.tvSelectedDate.text =
                    if (date.formatToSeparatedDateString() == GeneralUtils.getTodayDate()) {
                        getString(R.string.today_title)
                    } else {
                        date.formatToSeparatedDateString()
                    }
                // The spoken description is unpadded, for example "5/1/2025".
                binding.tvSelectedDate.contentDescription = "$selectedDay/${selectedMonth + 1}/$selectedYear"
                // The converted string is stored so that later incident lookups and navigation use
                // the chosen day, not today.
                viewModel.selectedDate = date.formatToSeparatedDateString()
                val selected =
                    viewModel.selectedDate?.formatDateFromDDMMYYYYToYYYYMMDD()
                        ?: GeneralUtils.getCurrentDate()
                // The line list is reloaded for the new date; results arrive through the
                // routesList observer.
                viewModel.getLines(selected)
            }, year, month, day
        )
        setMinDate(datePickerDialog, c)
        setMaxDate(c, datePickerDialog)
        datePickerDialog.show()
    }

    private fun setMinDate(datePickerDialog: DatePickerDialog, c: Calendar) {
        datePickerDialog.datePicker.minDate = c.timeInMillis
    }

    private fun setMaxDate(c: Calendar, datePickerDialog: DatePickerDialog) {
        // Adds 59 days to the shared Calendar, so today, 1 March, gives a maximum of 29 April.
        c.add(Calendar.DAY_OF_MONTH, 59)
        datePickerDialog.datePicker.maxDate = c.timeInMillis
    }

    private fun setSelectedDate() {
        val currentDate = GeneralUtils.getCurrentDate()
        // The current date must be exactly 8 characters. For example, "20250105" becomes
        // "05/01/2025"; any other length leaves the label untouched.
        if (currentDate.length == 8) {
            val year = currentDate.substring(0, 4)
            val month = currentDate.substring(4, 6)
            val day = currentDate.substring(6, 8)
            val date = "$day/$month/$year"
            // A date the user already picked takes precedence over today's date.
            if (viewModel.selectedDate != null) {
                binding.tvSelectedDate.text = if (viewModel.selectedDate == GeneralUtils.getTodayDate()) {
                    getString(R.string.today_title)
                } else {
                    viewModel.selectedDate
                }
            } else {
                binding.tvSelectedDate.text = if (date == GeneralUtils.getTodayDate()) {
                    getString(R.string.today_title)
                } else {
                    date
                }
            }
        }
    }

    private fun updateUI(model: RoutesViewModel.RoutesFragmentViewModelEvents) {
        when (model) {
            is RoutesViewModel.RoutesFragmentViewModelEvents.ShowLoading -> binding.loadingView.startLoading()
            is RoutesViewModel.RoutesFragmentViewModelEvents.HideLoading -> binding.loadingView.stopLoading()
        }
    }

    /**
     * ServerErrors is deliberately handled with no UI, unlike ShowErrorRoutes.
     */
    private fun handleErrors(error: RoutesViewModel.Errors) {
        when (error) {
            is RoutesViewModel.Errors.ShowErrorRoutes -> {
                DialogUtils.showMessageDialog(
                    requireActivity().supportFragmentManager,
                    getString(R.string.error_lines),
                    null
                )
            }
            is RoutesViewModel.Errors.ServerErrors -> {}
        }
    }

    private fun updateRouteList(model: RoutesViewModel.LinesList) {
        when (model) {
            is RoutesViewModel.LinesList.ShowLinesList -> {
                // An empty list only shows a dialog and leaves whatever was displayed before. A
                // null list falls to the else branch and loads an empty list.
                if (model.lines?.isEmpty() == true) {
                    DialogUtils.showMessageDialog(
                        requireActivity().supportFragmentManager,
                        getString(R.string.not_lines),
                        null
                    )
                } else {
                    binding.linesListView.visibility = View.VISIBLE
                    binding.layoutPdfAdvice.visibility = View.GONE
                    setupRecyclerView()
                    loadAllLines(model.lines ?: emptyList())
                }
            }
            is RoutesViewModel.LinesList.ShowAdvicePDF -> {
                // Both times are parsed as UTC ISO-8601 with milliseconds and printed as
                // dd/MM/yyyy in the device time zone. A null parse result prints the current date,
                // and a parse failure blanks the body. If either time is null, visibility is left
                // unchanged.
                if (model.config.planificationStartTime != null && model.config.planificationEndTime != null) {
                    binding.linesListView.visibility = View.GONE
                    binding.layoutPdfAdvice.visibility = View.VISIBLE
                    val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    try {
                        val start = utcFormat.parse(model.config.planificationStartTime)
                        val end = utcFormat.parse(model.config.planificationEndTime)
                        binding.lblBodyAdvicePdf.text = getString(
                            R.string.routes_scr_lbl_planned_config_body,
                            outputFormat.format(start ?: Date()),
                            outputFormat.format(end ?: Date())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.lblBodyAdvicePdf.text = ""
                    }
                }
                // The listener is attached whenever this event arrives. A null planificationUrlPdf
                // makes the button do nothing.
                binding.btnShowPdf.setOnClickListener {
                    model.config.planificationUrlPdf?.let { url ->
                        val pdfIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(pdfIntent)
                    }
                }
            }
        }


    }

    /**
     * Called on every non-empty list, so the adapter, its listener and a new layout manager are
     * reassigned each time.
     */
    private fun setupRecyclerView() {
        binding.linesListView.adapter = routesAdapter
        routesAdapter.listener = this::onItemClicked
        binding.linesListView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun loadAllLines(lines: List<Line>) {
        routesAdapter.setItems(lines)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first display.
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.LINES_SCREEN_VIEWED))
    }
}
