/*
 * Shows a list of incidents with pull-to-refresh, loading, empty and error states. onViewCreated
 * sets up the adapter and the swipe listener, starts observing the view model, and then asks it to
 * load incidents. Load results arrive as states from a flow that is collected while the view is
 * started. The id of the expanded row arrives through LiveData and is passed to the adapter.
 * Tapping a row sends its id to the view model, so expansion goes through the view model and back
 * to the adapter. The binding exists only between onCreateView and onDestroyView.
 */
package com.bratevio.buspamplona.ui.alerts

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentAlertsBinding
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.alerts.adapter.IncidentAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.gone
import unnamed.visible

@AndroidEntryPoint(Fragment::class)
class AlertsFragment : Hilt_AlertsFragment() {

    private var _binding: FragmentAlertsBinding? = null
    /**
     * The getter throws if it is read while _binding is null, which is before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    internal val viewModel: AlertsViewModel by viewModels()

    private lateinit var incidentAdapter: IncidentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefresh()
        observeViewModel()
        // The load comes after setupRecyclerView because handleIncidentsState reads the lateinit
        // incidentAdapter in its Error branch.
        viewModel.loadIncidentsFromCIT()

        // Apply the margin dimension as top padding to the alerts list
        val paddingTop = resources.getDimensionPixelSize(R.dimen.margin)
        binding.alertsListView.setPadding(
            binding.alertsListView.paddingLeft,
            paddingTop,
            binding.alertsListView.paddingRight,
            binding.alertsListView.paddingBottom
        )
        // With clipToPadding off, rows can scroll into the top padding area instead of being cut
        // off at its edge.
        binding.alertsListView.clipToPadding = false
    }

    private fun setupRecyclerView() {
        // The adapter starts with no rows. A click does not change the adapter directly; it only
        // passes the id to the view model, and the observer in observeViewModel applies the
        // result.
        incidentAdapter = IncidentAdapter(requireContext(), emptyList()) { incident ->
            viewModel.toggleIncidentExpansion(incident.incidentId)
        }
        binding.alertsListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = incidentAdapter
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.sae_primary)
        )
        binding.swipeRefresh.setOnRefreshListener {
            // A pull triggers the same load as the first open. The Loading branch then sees
            // isRefreshing is true and does not show the full-screen loader.
            viewModel.loadIncidentsFromCIT()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again, so no UI updates run while it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.incidentsState.collectLatest { state ->
                    handleIncidentsState(state)
                }
            }
        }

        viewModel.expandedIncidentId.observe(viewLifecycleOwner) { expandedId ->
            incidentAdapter.setExpandedIncident(expandedId)
        }
    }

    internal fun handleIncidentsState(state: AlertsViewModel.IncidentsState) {
        when (state) {
            is AlertsViewModel.IncidentsState.Loading -> {
                // This keeps two spinners from showing at once when the pull-to-refresh spinner is
                // already active.
                if (!binding.swipeRefresh.isRefreshing) {
                    binding.loadingView.visible()
                    binding.loadingView.startLoading()
                }
            }

            is AlertsViewModel.IncidentsState.Success -> {
                binding.loadingView.gone()
                binding.loadingView.stopLoading()
                binding.swipeRefresh.isRefreshing = false
                binding.clNoAlerts.gone()
                binding.titleAlerts.visible()
                displayIncidents(state.incidents)
                // A Success state with an empty list still reports false to the activity.
                updateIncidentIndicator(state.incidents.isNotEmpty())
            }

            is AlertsViewModel.IncidentsState.Empty -> {
                binding.loadingView.gone()
                binding.loadingView.stopLoading()
                binding.swipeRefresh.isRefreshing = false
                binding.clNoAlerts.visible()
                binding.titleAlerts.gone()
                displayIncidents(emptyList())
                updateIncidentIndicator(false)
            }

            is AlertsViewModel.IncidentsState.Error -> {
                binding.loadingView.gone()
                binding.loadingView.stopLoading()
                binding.swipeRefresh.isRefreshing = false

                // Already loaded rows stay on screen when a load fails. For example, if a refresh
                // fails while 5 incidents are listed, the list stays and no dialog appears. The
                // empty view and the dialog appear only when nothing is shown.
                if (incidentAdapter.itemCount == 0) {
                    binding.clNoAlerts.visible()
                    binding.titleAlerts.gone()
                    DialogUtils.showMessageDialog(
                        parentFragmentManager,
                        getString(R.string.error_alerts),
                        null
                    )
                }
            }
        }
    }

    private fun displayIncidents(incidents: List<IncidentEntity>) {
        incidentAdapter.updateIncidents(incidents)
    }

    private fun updateIncidentIndicator(hasActiveIncidents: Boolean) {
        (activity as? MainActivity)?.onIncidentsUpdated(hasActiveIncidents)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the event is sent every time the screen comes back to the
        // foreground, not only on first creation.
        viewModel.trackScreen(
            EventBuilder.buildEvent(
                EventType.ALERTS_SCREEN_VIEWED
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from keeping the destroyed view hierarchy
        // alive.
        _binding = null
    }
}
