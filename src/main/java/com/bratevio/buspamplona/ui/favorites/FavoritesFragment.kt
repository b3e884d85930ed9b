/*
 * Shows the user's favorite stops in a vertical list and sends taps on a row to the stop detail
 * screen, a rename dialog or deletion. Once the view exists, onViewCreated subscribes to three
 * LiveData streams from FavoritesViewModel and then asks it to load the stops. Each list emission
 * builds a fresh FavoritesStopsAdapter wired to this fragment's navigate, edit and delete methods.
 * Saves and deletions go back to the view model, and analytics events are sent on resume and on
 * item clicks.
 */
package com.bratevio.buspamplona.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.FragmentFavoritesBinding
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.favorites.adapter.FavoritesStopsAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment() {
    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives view re-creation
     * and configuration changes.
     */
    private val viewModel: FavoritesViewModel by viewModels()

    @Suppress("LateinitProperty")
    lateinit var binding: FragmentFavoritesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        viewModel.events.observe(viewLifecycleOwner, this::eventsHandle)
        viewModel.errorsEmiter.observe(viewLifecycleOwner, this::errorHandle)
        viewModel.favoriteStops.observe(viewLifecycleOwner, this::favoriteStopsHandle)

        // Called after the observers are registered, so the emission from this load reaches
        // favoriteStopsHandle.
        viewModel.getFavoriteStops()
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume, so every return to this screen logs a view event, not only the first
        // creation.
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.FAVORITES_SCREEN_VIEWED))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun favoriteStopsHandle(favoriteStops: List<FavoriteStop>?) {
        // A null list yields a null adapter, which empties the RecyclerView instead of leaving
        // stale rows.
        val adapter: FavoritesStopsAdapter? = favoriteStops?.let {
            FavoritesStopsAdapter(
                requireContext(),
                it,
                this::navigateToStopDetail,
                this::editStop,
                this::deleteStop
            )
        }

        // The layout manager and the click listener below are set again on every emission, not
        // once.
        binding.listSheetFavorites.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listSheetFavorites.adapter = adapter

        binding.clNoFavs.setOnClickListener {
            findNavController()
                .navigate(FavoritesFragmentDirections.actionFavoritesFragmentToRoutesFragment())
        }
    }

    private fun errorHandle(errors: FavoritesViewModel.Errors?) {
        when (errors) {
            is FavoritesViewModel.Errors.ServerErrors -> Unit
            FavoritesViewModel.Errors.ShowErrorGetStops -> Unit
            FavoritesViewModel.Errors.ShowErrorDeleteStop -> Unit
            null -> Unit
        }
    }

    private fun eventsHandle(stopsFragmentViewModelEvents: FavoritesViewModel.FavoritesStopsEvents?) {
        when (stopsFragmentViewModelEvents) {
            FavoritesViewModel.FavoritesStopsEvents.HideLoading -> Unit
            FavoritesViewModel.FavoritesStopsEvents.ShowLoading -> Unit
            null -> Unit
        }
    }

    /**
     * Builds a Stop by copying FavoriteStop fields one by one; customizedStopName is not among
     * them. The other directions arguments are fixed at null, today's date from GeneralUtils and
     * false.
     */
    internal fun navigateToStopDetail(favoriteStop: FavoriteStop) {
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.FAVORITES_ITEM_CLICKED))
        findNavController()
            .navigate(
                FavoritesFragmentDirections.actionFavoritesFragmentToStopDetailFragment(
                    Stop(
                        ID_PARADA = favoriteStop.ID_PARADA,
                        DESC_PARADA = favoriteStop.DESC_PARADA,
                        COD_PARADA = favoriteStop.COD_PARADA,
                        LATITUD = favoriteStop.LATITUD,
                        LONGITUD = favoriteStop.LONGITUD,
                        CORRESPONDENCES = favoriteStop.CORRESPONDENCES,
                        isFavoriteStop = favoriteStop.isFavoriteStop,
                    ),
                    null,
                    GeneralUtils.getTodayDate(),
                    false
                )
            )
    }

    internal fun editStop(favoriteStop: FavoriteStop?) {
        DialogUtils.showEditTextDialog(
            parentFragmentManager,
            favoriteStop,
            true,
            object : EditTextDialog.EditTextDialogListener {
                override fun onSaveClicked(stopName: String) {
                    // If favoriteStop is null, the safe call passes null to saveFavoriteStop;
                    // otherwise a copy carrying only the new name is saved.
                    viewModel.saveFavoriteStop(
                        favoriteStop?.copy(
                            customizedStopName = stopName,
                        )
                    )
                }

                // Deletes the stop handed back by the dialog, not the favoriteStop captured by
                // this method.
                override fun onDeleteClicked(stop: FavoriteStop?) {
                    viewModel.deleteFavoriteStop(
                        stop
                    )
                }

                override fun onDismiss() {}
            }
        )
    }

    internal fun deleteStop(stop: FavoriteStop?) {
        // Called straight from the list adapter, with no confirmation step in this method.
        viewModel.deleteFavoriteStop(stop)
    }
}
