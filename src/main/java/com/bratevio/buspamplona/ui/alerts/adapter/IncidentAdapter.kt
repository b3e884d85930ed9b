/*
 * Shows incidents as collapsible rows: each header gets a localized title and, when collapsed,
 * line badges or an affected-stops subtitle, while the one row whose id matches expandedIncidentId
 * also shows its description, validity period and affected lines or stops. Header taps only call
 * onIncidentClicked; the caller decides what to expand and calls setExpandedIncident, which
 * refreshes just the old and new rows. updateIncidents swaps the whole list. Inner lists are
 * filled by LineIconAdapter (horizontal badges) or StopAffectedAdapter (vertical stops), chosen by
 * the incident's scope and stop count.
 */
package com.bratevio.buspamplona.ui.alerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.ItemIncidentBinding
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import java.text.SimpleDateFormat
import java.util.Locale

class IncidentAdapter(
    private val context: Context,
    private var incidents: List<IncidentEntity> = emptyList(),
    private val onIncidentClicked: (IncidentEntity) -> Unit
) : RecyclerView.Adapter<IncidentAdapter.IncidentViewHolder>() {

    /**
     * Id of the single expanded row, or null when all rows are collapsed; stored as an id, not a
     * position, so it still matches after the list is replaced.
     */
    private var expandedIncidentId: String? = null
    /**
     * Shared by every holder; used only in setupExpandedContent to print day/month/year in the
     * device locale.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val binding = ItemIncidentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IncidentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        val incident = incidents[position]
        // Expansion is worked out at each bind, so a recycled holder never carries over the
        // expanded state of the row it showed before.
        val isExpanded = incident.incidentId == expandedIncidentId
        holder.bind(incident, isExpanded)
    }

    override fun getItemCount(): Int = incidents.size

    /**
     * Redraws every row; expandedIncidentId is kept, so an incident with the same id in the new
     * list appears expanded again.
     */
    fun updateIncidents(newIncidents: List<IncidentEntity>) {
        incidents = newIncidents
        notifyDataSetChanged()
    }

    /**
     * Example: 'A' expanded at index 2, then called with 'B' at index 5 gives notifyItemChanged(2)
     * then notifyItemChanged(5); null only collapses the old row, and ids not found (-1) are
     * skipped.
     */
    fun setExpandedIncident(incidentId: String?) {
        val oldExpandedId = expandedIncidentId
        expandedIncidentId = incidentId
        if (oldExpandedId != null) {
            val oldIndex = incidents.indexOfFirst { it.incidentId == oldExpandedId }
            if (oldIndex != -1) notifyItemChanged(oldIndex)
        }
        if (incidentId != null) {
            val newIndex = incidents.indexOfFirst { it.incidentId == incidentId }
            if (newIndex != -1) notifyItemChanged(newIndex)
        }
    }

    /**
     * Inner so the holder can use the adapter's context, dateFormatter and onIncidentClicked.
     */
    inner class IncidentViewHolder(
        private val binding: ItemIncidentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(incident: IncidentEntity, isExpanded: Boolean) {
            val currentLang = GeneralUtils.getLocalLanguage()
            // Falls back to the "es" entry, then to an empty title, when the map lacks the current
            // language.
            val title = incident.title[currentLang] ?: incident.title["es"] ?: ""
            binding.tvIncidentTitle.text = title

            binding.ivExpandToggle.setImageResource(
                if (isExpanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right
            )

            // Only the header reacts to taps, and the tap does not toggle anything itself; the
            // callback must call setExpandedIncident.
            binding.layoutHeader.setOnClickListener {
                onIncidentClicked(incident)
            }

            binding.layoutExpandable.visibility = if (isExpanded) View.VISIBLE else View.GONE

            // Lógica para el subtítulo "Paradas afectadas"
            if (!isExpanded && incident.scope == ScopeType.STOP_POINT && incident.stops.size > 1) {
                // Collapsed STOP_POINT incidents with two or more stops get this subtitle; with
                // exactly one stop the header shows line badges instead.
                binding.tvAffectedStopsSubtitle.visibility = View.VISIBLE
                binding.tvAffectedStopsSubtitle.text = context.getString(R.string.affected_stops)
            } else {
                binding.tvAffectedStopsSubtitle.visibility = View.GONE
            }

            // Lógica para mostrar iconos en la cabecera
            if (!isExpanded) {
                // LINE scope always goes to setupLineIcons, which hides the list if there are no
                // lines; a single-stop STOP_POINT shows all of the incident's lines, not only
                // those serving that stop.
                if (incident.scope == ScopeType.LINE) {
                    setupLineIcons(incident)
                } else if (incident.scope == ScopeType.STOP_POINT && incident.stops.size == 1 && incident.lines.isNotEmpty()) {
                    // También mostrar iconos si hay una sola parada con líneas conocidas
                    setupLineIcons(incident)
                } else {
                    // Ni para múltiples paradas, ni para sin líneas
                    binding.rvLineIcons.visibility = View.GONE
                }
            } else {
                // Expanded rows hide the header badges, since the expanded area lists lines or
                // stops itself.
                binding.rvLineIcons.visibility = View.GONE
            }

            // Collapsed rows only hide layoutExpandable, so the views inside it keep whatever an
            // earlier bind wrote.
            if (isExpanded) {
                setupExpandedContent(incident, currentLang)
            }
        }

        private fun setupExpandedContent(incident: IncidentEntity, currentLang: String) {
            val description = incident.description[currentLang] ?: incident.description["es"] ?: ""
            binding.tvIncidentDescription.text = description
            
            // validityPeriodBegin is always formatted; a null end shows as "-", giving "start -
            // -".
            val startDate = dateFormatter.format(incident.validityPeriodBegin)
            val endDate = incident.validityPeriodEnd?.let { dateFormatter.format(it) } ?: "-"
            binding.tvIncidentPeriod.text = "$startDate - $endDate"

            when (incident.scope) {
                ScopeType.LINE -> {
                    if (incident.lines.isNotEmpty()) {
                        binding.tvStopsAffectedLabel.visibility = View.GONE
                        binding.rvStopsAffected.visibility = View.VISIBLE
                        // Lines with a null order sort last through Int.MAX_VALUE; sortedBy is
                        // stable, so ties keep their input order.
                        val sortedLines = incident.lines.sortedBy { it.order ?: Int.MAX_VALUE }
                        val adapter = LineIconAdapter(context, sortedLines)
                        binding.rvStopsAffected.adapter = adapter
                        binding.rvStopsAffected.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    } else {
                        binding.tvStopsAffectedLabel.visibility = View.GONE
                        binding.rvStopsAffected.visibility = View.GONE
                    }
                }
                ScopeType.STOP_POINT -> {
                    if (incident.stops.size == 1) {
                        // Reassigns the same description set above; showStopName false keeps the
                        // stop name from being prepended.
                        binding.tvIncidentDescription.text = description
                        setupSingleStopWithLines(incident.stops.first(), incident.lines, false)
                    } else {
                        // Zero stops also lands here, showing the label over an empty list.
                        setupMultipleStops(incident)
                    }
                }
                else -> {
                    // Any other scope shows neither the label nor an affected list.
                    binding.tvStopsAffectedLabel.visibility = View.GONE
                    binding.rvStopsAffected.visibility = View.GONE
                }
            }
        }

        /**
         * Fills the header badge list, sorted by order like the expanded list, building a new
         * adapter and layout manager on each call.
         */
        private fun setupLineIcons(incident: IncidentEntity) {
            if (incident.lines.isNotEmpty()) {
                binding.rvLineIcons.visibility = View.VISIBLE
                val sortedLines = incident.lines.sortedBy { it.order ?: Int.MAX_VALUE }
                val adapter = LineIconAdapter(context, sortedLines)
                binding.rvLineIcons.adapter = adapter
                binding.rvLineIcons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                binding.rvLineIcons.visibility = View.GONE
            }
        }

        /**
         * With showStopName true, prepends the stop name and a blank line to whatever description
         * is already shown, so the description must be set first.
         */
        private fun setupSingleStopWithLines(stop: Stop, allLines: List<Line>, showStopName: Boolean = true) {
            binding.tvStopsAffectedLabel.visibility = View.GONE
            
            if (showStopName) {
                // Añadimos el nombre de la parada a la descripción si se solicita
                val description = binding.tvIncidentDescription.text
                binding.tvIncidentDescription.text = "${stop.DESC_PARADA}\n\n$description"
            }

            // Filtrar las líneas de la lista general que 'tocan' esta parada en específico
            val lineIdsInStop = stop.CONCESIONES?.map { it.ID_LINEA } ?: emptyList()
            val linesInStop = allLines.filter { it.ID_LINEA in lineIdsInStop }

            if (linesInStop.isNotEmpty()) {
                binding.rvStopsAffected.visibility = View.VISIBLE
                val sortedLines = linesInStop.sortedBy { it.order ?: Int.MAX_VALUE }
                val adapter = LineIconAdapter(context, sortedLines)
                binding.rvStopsAffected.adapter = adapter
                binding.rvStopsAffected.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                binding.rvStopsAffected.visibility = View.GONE
            }
        }

        /**
         * Shows the label and a vertical list of stops; the new StopAffectedAdapter gets both the
         * stops and all incident lines.
         */
        private fun setupMultipleStops(incident: IncidentEntity) {
            binding.tvStopsAffectedLabel.visibility = View.VISIBLE
            binding.tvStopsAffectedLabel.text = context.getString(R.string.affected_stops)
            binding.rvStopsAffected.visibility = View.VISIBLE
            
            val adapter = StopAffectedAdapter(context)
            binding.rvStopsAffected.adapter = adapter
            binding.rvStopsAffected.layoutManager = LinearLayoutManager(context)
            
            adapter.updateData(incident.stops, incident.lines)
        }
    }
}
