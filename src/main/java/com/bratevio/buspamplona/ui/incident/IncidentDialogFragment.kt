/*
 * Shows a dialog describing one or several service incidents in one of three modes (general, line
 * or stop), chosen by an int argument. Callers build it through the factory methods, which store
 * the data in the arguments bundle; onCreate reads it back, and onViewCreated configures the
 * header for the mode before filling either the single-incident view or a list of inflated
 * incident rows. When an incident is scoped to stop points, the affected stops are fetched
 * asynchronously through the injected use case and drawn with their line badges; otherwise badges
 * come from the incidents' lines. Every button clears the home-incidents preference before
 * closing, and one also marks the shown incidents as no longer alerting.
 */
package com.bratevio.buspamplona.ui.incident

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.AlertIncidentDialogBinding
import com.bratevio.buspamplona.databinding.ItemDialogStopAffectedBinding
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class IncidentDialogFragment : Hilt_IncidentDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared there so
     * the fragment does not keep the view hierarchy alive after the view is destroyed.
     */
    private var _binding: AlertIncidentDialogBinding? = null
    /**
     * Non-null accessor; it throws a NullPointerException if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var alertMapIncidentUseCase: AlertMapIncidentUseCase

    // Data
    private var incident: IncidentEntity? = null
    /**
     * Set only when the fragment was built by newInstanceMultiple; if both this and incident are
     * null, onViewCreated dismisses the dialog.
     */
    private var incidents: ArrayList<IncidentEntity>? = null
    /**
     * Expected to be TYPE_GENERAL, TYPE_LINE or TYPE_STOP; any other value matches no branch in
     * setupDialogType, so the header views keep whatever the layout defines.
     */
    private var dialogType: Int = TYPE_GENERAL
    private var stopName: String? = null
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year joined by slashes, using
     * the device locale.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    companion object {
        const val TYPE_GENERAL = 0
        const val TYPE_LINE = 1
        const val TYPE_STOP = 2

        private const val ARG_INCIDENT = "incident"
        private const val ARG_INCIDENTS = "incidents"
        private const val ARG_DIALOG_TYPE = "dialog_type"
        private const val ARG_STOP_NAME = "stop_name"

        // Only the single incident is stored, so after onCreate incident is set and incidents
        // stays null.
        fun newInstance(incident: IncidentEntity, dialogType: Int = TYPE_GENERAL): IncidentDialogFragment {
            return IncidentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INCIDENT, incident)
                    putInt(ARG_DIALOG_TYPE, dialogType)
                }
            }
        }

        // stopName is written only when non-null; otherwise getString in onCreate yields null and
        // tvStopName shows no text in stop mode.
        fun newInstanceMultiple(
            incidents: ArrayList<IncidentEntity>,
            dialogType: Int,
            stopName: String? = null
        ): IncidentDialogFragment {
            return IncidentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_INCIDENTS, incidents)
                    putInt(ARG_DIALOG_TYPE, dialogType)
                    stopName?.let { putString(ARG_STOP_NAME, it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both parcelable keys are read whatever factory built the fragment; the key that was
        // never written simply yields null.
        arguments?.let { args ->
            incident = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_INCIDENT, IncidentEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(ARG_INCIDENT)
            }

            // The typed overload is used from API 33 (TIRAMISU) onward, where the untyped one is
            // deprecated.
            incidents = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(ARG_INCIDENTS, IncidentEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList(ARG_INCIDENTS)
            }

            // Falls back to TYPE_GENERAL when the argument is absent.
            dialogType = args.getInt(ARG_DIALOG_TYPE, TYPE_GENERAL)
            stopName = args.getString(ARG_STOP_NAME)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A title-less window with a transparent background lets the inflated layout draw its own
        // card shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlertIncidentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is set before the content because TYPE_LINE and TYPE_STOP read incident or
        // incidents to choose between affected stops and line badges.
        setupDialogType()
        setupListeners()

        // A single incident takes precedence over a list; an empty or missing list with no single
        // incident closes the dialog at once.
        when {
            incident != null -> displaySingleIncident()
            incidents != null && incidents!!.isNotEmpty() -> displayMultipleIncidents()
            else -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to 90% of the screen width with height wrapping the content; for
        // example, a 1080-pixel-wide screen gives a 972-pixel dialog.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupDialogType() {
        when (dialogType) {
            TYPE_GENERAL -> {
                binding.tvDialogTitle.text = getString(R.string.attention)
                binding.lineIconsContainer.visibility = View.GONE
                binding.tvStopName.visibility = View.GONE
            }
            TYPE_LINE -> {
                binding.tvDialogTitle.text = getString(R.string.incidents)
                binding.tvStopName.visibility = View.GONE

                // Check if this line incident has specific stops affected
                val targetIncident = incident ?: incidents?.firstOrNull()
                // Only the single incident, or the first of the list, decides the layout: scope
                // STOP_POINT with at least one stop shows affected stops, and anything else shows
                // line badges.
                if (targetIncident != null &&
                    targetIncident.scope == ScopeType.STOP_POINT &&
                    targetIncident.stops.isNotEmpty()) {
                    // Show affected stops with their lines
                    setupAffectedStopsForLineIncident()
                } else {
                    // Show generic line icons
                    setupLineIcons()
                    binding.lineIconsContainer.visibility = View.VISIBLE
                }
            }
            TYPE_STOP -> {
                binding.tvDialogTitle.text = getString(R.string.incidents)
                binding.tvStopName.visibility = View.VISIBLE
                binding.tvStopName.text = stopName
                setupStopLineIcons()
            }
        }
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            // All three buttons clear shouldShowHomeIncidents before closing, so the choice of
            // button only matters for whether alerts are also updated in the database.
            PreferenceRepository.getInstance().shouldShowHomeIncidents = false
            dismiss()
        }

        binding.btnAccept.setOnClickListener {
            PreferenceRepository.getInstance().shouldShowHomeIncidents = false
            dismiss()
        }

        binding.btnAcceptAndDismiss.setOnClickListener {
            PreferenceRepository.getInstance().shouldShowHomeIncidents = false
            // The updates run in lifecycleScope and are cancelled if the fragment is destroyed;
            // dismiss is called only after every update has finished or failed.
            lifecycleScope.launch {
                try {
                    // Update showAlert in database for all displayed incidents
                    incident?.let {
                        val result = alertMapIncidentUseCase.updateIncidentAlert(it.incidentId, false)
                        Log.d("IncidentDialog", "Update result: $result")
                    }
                    // Both the single incident and the list are handled, since either may be the
                    // one that is set; the updates run one after another, in list order.
                    incidents?.forEach {
                        val result = alertMapIncidentUseCase.updateIncidentAlert(it.incidentId, false)
                        Log.d("IncidentDialog", "Update result: $result")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("IncidentDialog", "Error updating showAlert status: ${e.message}", e)
                }

                dismiss()
            }
        }
    }

    private fun displaySingleIncident() {
        binding.singleIncidentView.visibility = View.VISIBLE
        binding.llMultiIncidentContainer.visibility = View.GONE

        val currentLang = GeneralUtils.getLocalLanguage()
        // Returns without filling the texts if no single incident is set.
        val currentIncident = incident ?: return

        // Text falls back from the device language to the "es" entry and then to an empty string;
        // a title map holding only "es" shows that entry on a device in any other language.
        binding.tvIncidentTitle.text = currentIncident.title[currentLang]
            ?: currentIncident.title["es"] ?: ""
        binding.tvIncidentDescription.text = currentIncident.description[currentLang]
            ?: currentIncident.description["es"] ?: ""

        val startDate = dateFormatter.format(currentIncident.validityPeriodBegin)
        val endDate = currentIncident.validityPeriodEnd?.let { dateFormatter.format(it) } ?: ""
        // The period reads "begin - end" when an end date exists and just the begin date
        // otherwise.
        val period = if (endDate.isNotEmpty()) "$startDate - $endDate" else startDate

        binding.tvIncidentPeriod.text = period
    }

    private fun displayMultipleIncidents() {
        binding.singleIncidentView.visibility = View.GONE
        binding.llMultiIncidentContainer.visibility = View.VISIBLE

        val currentLang = GeneralUtils.getLocalLanguage()
        // Clears earlier rows so a repeated call does not duplicate the list.
        binding.llMultiIncidentContainer.removeAllViews()

        incidents?.forEachIndexed { index, inc ->
            val incidentView = layoutInflater.inflate(
                R.layout.item_incident_content,
                binding.llMultiIncidentContainer,
                false
            )

            incidentView.findViewById<TextView>(R.id.tvIncidentItemTitle).text =
                inc.title[currentLang] ?: inc.title["es"] ?: ""

            incidentView.findViewById<TextView>(R.id.tvIncidentItemDescription).text =
                inc.description[currentLang] ?: inc.description["es"] ?: ""

            val startDate = dateFormatter.format(inc.validityPeriodBegin)
            val endDate = inc.validityPeriodEnd?.let { dateFormatter.format(it) } ?: ""
            val period = if (endDate.isNotEmpty()) "$startDate - $endDate" else startDate

            incidentView.findViewById<TextView>(R.id.tvIncidentItemPeriod).text = period

            // Hides the divider only on the last row; with three incidents, index 2 is the one
            // without a divider.
            if (index == (incidents?.size ?: 0) - 1) {
                incidentView.findViewById<View>(R.id.divider).visibility = View.GONE
            }

            binding.llMultiIncidentContainer.addView(incidentView)
        }
    }

    private fun setupLineIcons() {
        binding.llLineIcons.removeAllViews()

        // A single incident uses its own lines unchanged; a list merges the lines of every
        // incident, keeping the first occurrence of each ID_LINEA.
        val allLines = if (incident != null) {
            incident!!.lines
        } else {
            incidents?.flatMap { it.lines }?.distinctBy { it.ID_LINEA } ?: emptyList()
        }

        // Lines with no order value sort last as Int.MAX_VALUE; sortedBy is stable, so such lines
        // keep their original relative order.
        allLines.sortedBy { it.order ?: Int.MAX_VALUE }.forEach { line ->
            val lineIconView = createLineIcon(line)
            binding.llLineIcons.addView(lineIconView)
        }
    }

    private fun setupAffectedStopsForLineIncident() {
        binding.lineIconsContainer.visibility = View.GONE

        val affectedStops = if (incident != null) {
            incident!!.stops
        } else {
            // For a list, the stops of every incident are merged and deduplicated by COD_PARADA,
            // keeping the first occurrence.
            incidents?.flatMap { it.stops }?.distinctBy { it.COD_PARADA } ?: emptyList()
        }

        // With no stops the whole affected-stops section is hidden, and the line badges stay
        // hidden as well.
        if (affectedStops.isEmpty()) {
            binding.llAffectedStopsSection.visibility = View.GONE
            return
        }

        val stopCodes = affectedStops.map { it.COD_PARADA }

        // The lookup is asynchronous; the section becomes visible only when displayStopsWithLines
        // runs with the result.
        lifecycleScope.launch {
            val stopsWithLines = alertMapIncidentUseCase.getStopsWithCorrespondenceLines(stopCodes)
            displayStopsWithLines(affectedStops, stopsWithLines)
        }
    }

    private fun setupStopLineIcons() {
        // Without any incident there is nothing to draw, so the line badge area is hidden.
        val targetIncident = incident ?: incidents?.firstOrNull()
        if (targetIncident == null) {
            binding.lineIconsContainer.visibility = View.GONE
            return
        }

        // Check if this is a stop incident with specific stops affected
        if (targetIncident.scope == ScopeType.STOP_POINT && targetIncident.stops.isNotEmpty()) {
            // Show affected stops with their lines
            val stops = targetIncident.stops
            // Only the stops of this one incident are looked up, unlike the line mode, which
            // merges stops across the whole list.
            val stopCodes = stops.map { it.COD_PARADA }

            lifecycleScope.launch {
                val stopsWithLines = alertMapIncidentUseCase.getStopsWithCorrespondenceLines(stopCodes)
                displayStopsWithLines(stops, stopsWithLines)
            }
        } else {
            // Show generic lines
            val allLines = targetIncident.lines

            // Hides the badge area when the first incident has no lines at all.
            if (allLines.isEmpty()) {
                binding.lineIconsContainer.visibility = View.GONE
                return
            }

            // setupLineIcons draws from the single incident or, for a list, from the merged lines
            // of every incident.
            setupLineIcons()
            binding.lineIconsContainer.visibility = View.VISIBLE
            binding.llAffectedStopsSection.visibility = View.GONE
        }
    }

    /**
     * stopsWithLines is keyed by stop code, and each value pairs the full stop record with the
     * lines that serve that stop.
     */
    private fun displayStopsWithLines(
        stops: List<Stop>,
        stopsWithLines: Map<Int, Pair<Stop, List<Line>>>
    ) {
        // Replaces the header's stop name and line badges with the per-stop list, and clears rows
        // left by any earlier call.
        binding.lineIconsContainer.visibility = View.GONE
        binding.tvStopName.visibility = View.GONE
        binding.llAffectedStopsSection.visibility = View.VISIBLE
        binding.llAffectedStopsContainer.removeAllViews()

        stops.forEach { stop ->
            // Get full stop data with correspondences if available
            val (fullStop, lines) = stopsWithLines[stop.COD_PARADA] ?: Pair(stop, emptyList())

            val stopBinding = ItemDialogStopAffectedBinding.inflate(
                layoutInflater,
                binding.llAffectedStopsContainer,
                false
            )

            // An empty stop description is replaced by a formatted string that carries the stop
            // code.
            val stopDescription = fullStop.DESC_PARADA.ifEmpty {
                getString(R.string.stop_code_inc, fullStop.COD_PARADA)
            }
            stopBinding.tvStopName.text = "${getString(R.string.incident_dot)} $stopDescription"

            // Badges are sorted the same way as in setupLineIcons, with lines that have no order
            // placed last.
            lines.sortedBy { it.order ?: Int.MAX_VALUE }.forEach { line ->
                val lineIconView = createLineIcon(line)
                stopBinding.llStopLineIcons.addView(lineIconView)
            }

            binding.llAffectedStopsContainer.addView(stopBinding.root)
        }
    }

    private fun createLineIcon(line: Line): TextView {
        return TextView(requireContext()).apply {
            // Gives each generated badge its own view id, since many badges are created at runtime
            // with no id from a layout.
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.line_icon_size),
                resources.getDimensionPixelSize(R.dimen.line_icon_size)
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.line_icon_margin)
                marginEnd = resources.getDimensionPixelSize(R.dimen.line_icon_margin)
            }

            // The badge is a rectangle only when FORMA equals "cuadrado" exactly; any other value,
            // including different letter case, draws an oval.
            val isSquare = line.FORMA == "cuadrado"
            val shape = GradientDrawable().apply {
                this.shape = if (isSquare) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
                // Color.parseColor throws for a string it cannot parse, so a malformed COLOR falls
                // back to a red badge rather than crashing the dialog.
                try {
                    setColor(Color.parseColor(line.COLOR))
                } catch (e: Exception) {
                    setColor(Color.RED)
                }
            }

            background = shape
            text = line.COD_LINEA_WEB
            setTextColor(Color.WHITE)
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
        }
    }

    /**
     * Runs the caller's callback after the fragment's own dismiss handling; nothing extra happens
     * if no callback was set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * Kept only on this instance and not in the arguments bundle, so it is set after construction
     * through setOnDismissListener.
     */
    private var dismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }
}
