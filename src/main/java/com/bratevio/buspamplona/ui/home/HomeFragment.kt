/*
 * Shows the home map of bus stops and ticket points of sale, a bottom sheet of favorite stops and,
 * on request, the next arrivals at a tapped stop. onCreateView starts the MapView and asks for the
 * map; onMapReady then styles it, installs the marker-click handler and launches the
 * location-permission request, whose result chooses between the user's position and the reference
 * camera. onViewCreated subscribes to the HomeViewModel LiveData and starts the loads, and each
 * handler redraws its markers or updates the sheet, the loading overlay or the dialogs. A stop tap
 * stores the marker and stop in fields and requests arrivals, and the arrivals handler either
 * opens a custom info window or navigates to stop detail. Incident dialogs come from two paths,
 * the first-run timer in onResume and the alerts result, and both are gated by one shared
 * preference flag.
 */
package com.bratevio.buspamplona.ui.home

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.CustomInfoWindowBinding
import com.bratevio.buspamplona.databinding.FragmentHomeBinding
import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.home.stops_favorites.FavoriteFragment
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.bratevio.buspamplona.utils.location.GeoLocation
import com.bratevio.buspamplona.utils.location.LocationDelegate
import com.bratevio.library.AppUpdater
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.getDp
import unnamed.gone
import unnamed.setLineImage
import unnamed.setTextOrHide
import unnamed.visible

/**
 * Besides hosting the screen, the fragment itself is the map-ready, camera-move, marker-click and
 * location callback; the Hilt_HomeFragment superclass carries the Hilt injection.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, LocationDelegate,
    GoogleMap.OnMarkerClickListener {

    /**
     * Inflated once on first access and kept for the fragment's whole life, so a recreated view
     * reuses the same binding and the same views.
     */
    private val binding by lazy {
        FragmentHomeBinding.inflate(layoutInflater)
    }

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Each stop and point-of-sale marker position that is added is included here; it is not reset
     * when markers are replaced, so the bounds only grow.
     */
    private var markersBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var googleMap: GoogleMap? = null
    /**
     * stopMarker and stop hold the last tapped stop marker and its Stop. The arrivals result comes
     * back later through LiveData and uses them to know which info window to open and where to
     * navigate.
     */
    private var stopMarker: Marker? = null
    private var stop: Stop? = null
    /**
     * Holds up to three arrivals for the last tapped stop, after the night-line filter, sorted
     * soonest first.
     */
    private var firstThreeEstimatedTimes: List<EstimatedArrivalResponse> = arrayListOf()
    private var favoriteFragment: FavoriteFragment? = null
    lateinit var appUpdater: AppUpdater
    private var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
    private var incidentListener: HomeIncidentListener? = null
    /**
     * In-memory guard so that the first-run incident timer is posted at most once per fragment
     * instance.
     */
    private var isDialogShown: Boolean = false
    /**
     * Markers currently on the map for each layer, kept so that each new list can remove the
     * previous markers before drawing.
     */
    private val stopMarkers = mutableListOf<Marker>()
    private val pointOfSaleMarkers = mutableListOf<Marker>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // incidentListener is set only when the host context implements HomeIncidentListener;
        // otherwise it stays null.
        if (context is HomeIncidentListener) {
            incidentListener = context
        }
    }

    /**
     * Receives the result of the fine and coarse location request launched from onMapReady.
     * Because it runs after the map exists, the null-map check in getMyLocation passes in this
     * flow.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val locationPermissions = permissions.filterKeys { key ->
            key == android.Manifest.permission.ACCESS_FINE_LOCATION || key == android.Manifest.permission.ACCESS_COARSE_LOCATION
        }.values

        // The result counts as granted when any location entry is true. An empty result also
        // counts, but getMyLocation checks the permission again and falls back to the reference
        // camera.
        val allPermissionGranted = locationPermissions.isEmpty() || locationPermissions.contains(true)
        if (allPermissionGranted) {
            getMyLocation()
        } else {
            // The error dialog appears only while the stored flag is false. The flag is set to
            // true before the dialog is shown, so later denials only move the camera to the
            // reference point.
            val isNoPermissionsAlreadyShown =
                PreferenceRepository.getInstance().isNoPermissionAllowed
            if (isNoPermissionsAlreadyShown.not()) {
                PreferenceRepository.getInstance().isNoPermissionAllowed = true
                DialogUtils.showMessageDialog(
                    requireActivity().supportFragmentManager,
                    getString(R.string.error_location),
                    null
                )
            }
            moveCamera()
        }
    }

    /**
     * Receives the result of the update flow that AppUpdater starts with this launcher.
     */
    private val appUpdateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("AppUpdater", "La actualización fue exitosa.")
        } else {
            // Any result code other than RESULT_OK, such as a cancelled update, shows a message
            // dialog whose callbacks go to AppUpdateListener(this).
            DialogUtils.showMessageDialog(
                requireActivity().supportFragmentManager,
                (
                    PreferenceRepository.getInstance().language
                        ?: Locale.getDefault().language
                    ),
                getString(R.string.update_message),
                AppUpdateListener(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast requires the host to be MainActivity and throws ClassCastException otherwise;
        // the home screen hides the up arrow.
        super.onCreate(savedInstanceState)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here, before any map callback can run, because getZoomToMyPosition reads this
        // lateinit client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // MapView needs its lifecycle forwarded by hand; getMapAsync later calls onMapReady on
        // this fragment.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        onPrepareMenuOptions()
        val favoriteFragment = FavoriteFragment()

        // The behavior field is still null only on the first onCreateView for this instance. A
        // recreated view reuses the lazy binding and therefore the same behavior, so the callback
        // below is added only once.
        val isFirstSetup = bottomSheetBehavior == null
        bottomSheetBehavior = BottomSheetBehavior.from(binding.informationLayout)
        bottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_COLLAPSED
            it.isHideable = false
            it.isFitToContents = false
            // With isFitToContents false, the sheet has a half-expanded state at 34 percent of the
            // parent height; peekHeight is in pixels, 590 for the first collapse.
            it.halfExpandedRatio = 0.34f
            it.peekHeight = 590
            if (!isFirstSetup) return@let
            it.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            viewModel.trackEvent(
                                EventBuilder.buildEvent(
                                    EventType.HOME_FAVORITE_STOP_LIST_HIDED
                                )
                            )
                        }
                        // After any collapse the peek shrinks to 160 pixels; favoritesStopsHandle
                        // sets it back to 590 when favorites arrive.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior?.peekHeight = 160
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                }
            )
        }
        // The child container gets a FavoriteFragment at once; favoritesStopsHandle replaces it
        // again each time a non-empty favorites list arrives.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, favoriteFragment)
            commit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner so that they stop with the view; the get calls
        // below start the loads whose results reach these handlers.
        viewModel.events.observe(viewLifecycleOwner) {
            eventsHandle(it)
        }
        viewModel.errorsEmiter.observe(viewLifecycleOwner) {
            errorHandle(it)
        }
        viewModel.stops.observe(viewLifecycleOwner) {
            stopsHandle(it)
        }
        viewModel.favoritesStops.observe(viewLifecycleOwner) {
            favoritesStopsHandle(it)
        }
        viewModel.pointOfSale.observe(viewLifecycleOwner) {
            pointsOfSaleHandler(it)
        }
        viewModel.banners.observe(viewLifecycleOwner) {
            bannersHandler(it)
        }

        viewModel.estimatesTimes.observe(viewLifecycleOwner) {
            estimatedTimesHandler(it)
        }
        viewModel.alertsState.observe(viewLifecycleOwner) {
            alertStateHandler(it)
        }
        // The safe cast skips the update when the host is not MainActivity.
        viewModel.hasActiveIncidents.observe(viewLifecycleOwner) { hasIncidents ->
            (activity as? com.bratevio.buspamplona.ui.MainActivity)?.onIncidentsUpdated(
                hasIncidents
            )
        }
        viewModel.getStops()
        viewModel.getFavoritesStops()
        viewModel.getPointsOfSale()
        viewModel.getBanners()
        viewModel.getLines()
        viewModel.getAlerts()
    }

    /**
     * For an empty list the sheet is made hideable first, because BottomSheetBehavior does not
     * take the hidden state on a sheet that cannot hide. For a non-empty list, a fresh
     * FavoriteFragment replaces the old one, and the sheet collapses, becomes non-hideable and
     * peeks at 590 pixels.
     */
    private fun favoritesStopsHandle(favoriteStops: List<FavoriteStop>) {
        if (favoriteStops.isEmpty()) {
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            val favoriteFragment = FavoriteFragment()
            this.favoriteFragment = favoriteFragment
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainer, favoriteFragment)
                commit()
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.isHideable = false
            bottomSheetBehavior?.peekHeight = 590
        }
    }

    /**
     * Redraws all stop markers: the old ones are removed, then one marker is added per stop, with
     * the favorite icon when isFavoriteStop is true, anchored at its center. The Stop is stored as
     * the marker tag, which the click listener and the info window adapter read back. If the map
     * is not ready, addMarker is not called, so this list leaves no markers.
     */
    private fun stopsHandle(stops: List<Stop>) {
        stopMarkers.forEach { it.remove() }
        stopMarkers.clear()
        stops.forEach {
            val marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.LATITUD, it.LONGITUD))
                    .icon(
                        if (it.isFavoriteStop) {
                            GeneralUtils.BitmapDescFromDrawable(requireContext(), R.drawable.ic_favorite_stop_map)
                        } else {
                            GeneralUtils.BitmapDescFromDrawable(requireContext(), R.drawable.ic_stop)
                        }
                    )
                    .title(it.DESC_PARADA)
                    .anchor(0.5f, 0.5f)
            )
            marker?.let { markerEl ->
                markerEl.tag = it
                stopMarkers.add(markerEl)
                markersBuilder.include(markerEl.position)
            }
        }
    }

    /**
     * Formats today as a four-digit year, a two-digit month and a two-digit day joined by hyphens.
     * Locale.US keeps the digits ASCII whatever the device language. The result is sent with the
     * stop ids to getEstimatedArrivals.
     */
    private fun getCurrentDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = Date()
        return sdf.format(currentDate)
    }

    private fun errorHandle(errors: HomeViewModel.Errors) {
        when (errors) {
            is HomeViewModel.Errors.ShowErrorGetAlerts -> {}
            is HomeViewModel.Errors.ShowErrorGetBanners -> {}
            is HomeViewModel.Errors.ShowErrorGetFavoritesStops -> {}
            is HomeViewModel.Errors.ShowErrorGetPointsOfSale -> {}
            is HomeViewModel.Errors.ShowErrorGetStops -> {}
            is HomeViewModel.Errors.ServerErrors -> {}
            is HomeViewModel.Errors.ShowErrorRefreshAlerts -> {}
        }
    }

    private fun eventsHandle(stopsFragmentViewModelEvents: HomeViewModel.StopsFragmentViewModelEvents) {
        when (stopsFragmentViewModelEvents) {
            HomeViewModel.StopsFragmentViewModelEvents.HideLoading -> {}

            is HomeViewModel.StopsFragmentViewModelEvents.SearchResults -> {}
            HomeViewModel.StopsFragmentViewModelEvents.ShowLoading -> {}
            // Only this event changes the screen, and it hides the sheet the same way an empty
            // favorites list does.
            HomeViewModel.StopsFragmentViewModelEvents.NoFavoritesStops -> {
                bottomSheetBehavior?.isHideable = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    private fun estimatedTimesHandler(estimatedTimesViewModelEvents: HomeViewModel.EstimatedTimesViewModelEvents?) {
        when (estimatedTimesViewModelEvents) {
            // clearLiveData sets null before leaving for the stop detail.
            null -> {}

            is HomeViewModel.EstimatedTimesViewModelEvents.NavigateToDetail -> {
                // Uses the stop stored on the last tap; nothing happens if no stop was tapped.
                stop?.let { navigateToStopDetail(it) }
            }

            is HomeViewModel.EstimatedTimesViewModelEvents.ShowLoading -> {
                // The same overlay also serves the alerts state, so a hide from either source
                // clears it.
                binding.loadingOverlay.visible()
                binding.loadingView.startLoading()
            }

            is HomeViewModel.EstimatedTimesViewModelEvents.HideLoading -> {
                binding.loadingOverlay.gone()
                binding.loadingView.stopLoading()
            }

            is HomeViewModel.EstimatedTimesViewModelEvents.GetEstimatedTimes -> {
                // Night lines arriving in more than an hour are left out
                firstThreeEstimatedTimes = estimatedTimesViewModelEvents.estimatedTimes
                    ?.filterNot {
                        // An entry is dropped only when both conditions hold: its line id contains
                        // "N", and its arrival, turned into minutes by GeneralUtils, parses above
                        // 60. Integer.parseInt needs a plain integer string here.
                        it.idLineaWeb.contains("N") && Integer.parseInt(
                            GeneralUtils.hoursToMinutes(
                                GeneralUtils.secondsToMinutes(
                                    it.segundosLlegada
                                )
                            )
                        ) > 60
                    }
                    ?.sortedBy { it.segundosLlegada }
                    ?.take(3) ?: arrayListOf()

                // Example: kept entries with 900, 60, 300 and 120 seconds sort to 60, 120, 300 and
                // 900, and take(3) keeps the first three. A non-empty list replaces the adapter
                // and the stored marker opens its window. An empty list, which is also the result
                // of a null response, goes straight to stop detail.
                if (firstThreeEstimatedTimes.isNotEmpty()) {
                    googleMap?.setInfoWindowAdapter(
                        CustomStopInfoWindowAdapter(
                            requireContext(),
                            firstThreeEstimatedTimes
                        )
                    )
                    stopMarker?.showInfoWindow()
                } else {
                    stop?.let { navigateToStopDetail(it) }
                }
            }
        }
    }

    private fun navigateToStopDetail(stop: Stop) {
        // Clearing first matters because LiveData would otherwise deliver the last arrivals value
        // again to the new observer when the user comes back, which would reopen the window or
        // navigate again.
        viewModel.clearLiveData()
        findNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToStopDetailFragment(
                stop,
                null,
                GeneralUtils.getTodayDate(),
                true
            )
        )
    }

    /**
     * Follows the same redraw pattern as stopsHandle. COORD_Y is the latitude and COORD_X the
     * longitude, and each falls back to 0.0 when null. The ticket-shop icon is decoded and scaled
     * to 20 by 30 through getDp for every marker. The PointOfSale is kept as the tag for the click
     * dialog.
     */
    private fun pointsOfSaleHandler(pointOfSalesViewModelEvents: HomeViewModel.PointsOfSaleViewModelEvents) {
        when (pointOfSalesViewModelEvents) {
            is HomeViewModel.PointsOfSaleViewModelEvents.GetPointsOfSale -> {
                pointOfSaleMarkers.forEach { it.remove() }
                pointOfSaleMarkers.clear()
                pointOfSalesViewModelEvents.pointsOfSale.forEach {
                    val marker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    it.COORD_Y?.toDouble() ?: .0,
                                    it.COORD_X?.toDouble() ?: .0
                                )
                            )
                            .title(it.NOMBRE)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.createScaledBitmap(
                                        BitmapFactory.decodeResource(
                                            resources,
                                            R.drawable.icon_ticket_shop
                                        ),
                                        20.getDp(),
                                        30.getDp(),
                                        false
                                    )
                                )
                            )
                            .anchor(0.5f, 0.5f)
                    )
                    marker?.let { markerEl ->
                        markerEl.tag = it
                        pointOfSaleMarkers.add(markerEl)
                        markersBuilder.include(markerEl.position)
                    }
                }
            }
        }
    }

    private fun moveCamera() {
        // Fallback camera: the GeoLocation reference point at zoom 16, used when location is
        // denied, missing or too far away.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(GeoLocation.latLngReference, 16f))
    }

    override fun onResume() {
        super.onResume()
        // A new AppUpdater is built on each resume with the version label, the stored language or
        // else the device language, and the update launcher, and then it checks for updates.
        appUpdater = AppUpdater(
            requireActivity() as AppCompatActivity,
            getAppVersionName(),
            null,
            (PreferenceRepository.getInstance().language ?: Locale.getDefault().language),
            appUpdateResultLauncher
        )
        appUpdater.checkForFirebaseAppUpdates()
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.HOME_SCREEN_VIEWED))
        binding.mapView.onResume()

        // 🚨 LÓGICA DE INCIDENCIAS CON DELAY INICIAL
        if (PreferenceRepository.getInstance().isPrimeraEjecucion && !isDialogShown) {
            // The stored first-run flag is cleared and isDialogShown is set before the timer is
            // posted, so later resumes never post it again. When the timer fires, the dialog opens
            // only if the fragment is still added and visible; otherwise this first-run chance is
            // used up.
            PreferenceRepository.getInstance().isPrimeraEjecucion = false
            isDialogShown = true

            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded && isVisible) {
                    showDialogManualMode()
                }
            }, 2000) // 2000ms = 2 segundos de delay
        }
    }

    /**
     * Reads the incidents synchronously from the view model and keeps those with both showAlert
     * and showHome. It shares the shouldShowHomeIncidents flag with handlerAlerts: whichever shows
     * a dialog first sets the flag to false, and the other then returns early. One eligible
     * incident gets the single dialog, and two or more get the multiple one; dismissing either
     * refreshes alerts from local data. Any exception is logged and no dialog appears.
     */
    private fun showDialogManualMode() {
        try {
            val incidentsList = viewModel.getIncidentHome()

            if (incidentsList.isEmpty()) {
                Log.d("HomeFragment", "No hay incidencias disponibles")
                return
            }

            val eligibleIncidents =
                incidentsList.filter { incident -> incident.showAlert && incident.showHome }

            if (eligibleIncidents.isEmpty()) {
                Log.d("HomeFragment", "No hay incidencias elegibles para mostrar")
                return
            }

            if (!PreferenceRepository.getInstance().shouldShowHomeIncidents) {
                Log.d("HomeFragment", "Las incidencias ya fueron mostradas")
                return
            }

            // The flag is cleared before show, so an exception thrown by show still leaves it
            // false.
            PreferenceRepository.getInstance()
                .shouldShowHomeIncidents = false

            if (eligibleIncidents.size == 1) {
                val dialog = IncidentDialogFragment.newInstance(
                    incident = eligibleIncidents.first(),
                    dialogType = IncidentDialogFragment.TYPE_GENERAL
                )

                dialog.setOnDismissListener {
                    viewModel.refreshAlertsFromLocal()
                }

                dialog.show(parentFragmentManager, "dialogo_incidencia_manual")
            } else {
                val dialog = IncidentDialogFragment.newInstanceMultiple(
                    incidents = ArrayList(eligibleIncidents),
                    dialogType = IncidentDialogFragment.TYPE_GENERAL,
                    stopName = null
                )

                dialog.setOnDismissListener {
                    viewModel.refreshAlertsFromLocal()
                }

                dialog.show(parentFragmentManager, "dialogo_incidencias_multiples_manual")
            }
        } catch (e: Exception) {
            Log.e("HomeFragment", "Error on Dialog: ${e.message}", e)
        }
    }

    /**
     * Wraps the list in an ArrayList for newInstanceMultiple; handlerAlerts uses it for any
     * eligible count, including one.
     */
    private fun showMultipleIncidentsDialog(incidents: List<IncidentEntity>) {
        val incidentsArray = ArrayList(incidents)
        val dialog = IncidentDialogFragment.newInstanceMultiple(
            incidents = incidentsArray,
            dialogType = IncidentDialogFragment.TYPE_GENERAL,
            stopName = null
        )

        dialog.setOnDismissListener {
            viewModel.refreshAlertsFromLocal()
        }

        dialog.show(parentFragmentManager, "home_multiple_incidents_dialog")
    }

    /**
     * Builds a label from the app's own package info: a versionName of 3.4 gives v3.4, and a null
     * versionName or a missing package gives vN/A. Android 13 and later need the PackageInfoFlags
     * overload, while older releases use the int-flag one.
     */
    private fun getAppVersionName(): String = try {
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        }
        "v${packageInfo.versionName ?: "N/A"}"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        "vN/A"
    }

    private fun bannersHandler(banners: List<Banner>) {}

    override fun onPause() {
        super.onPause()
        // onPause and onDestroy forward to the MapView, which needs these lifecycle calls by hand.
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    /**
     * Runs once the async map is ready. The permission request starts first, but its result
     * arrives later, so the moveCamera at the end shows the reference point until getMyLocation
     * moves the camera.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        checkLocationPermissions()
        val mapStyleOptionsDark = MapStyleOptions.loadRawResourceStyle(
            requireContext(),
            R.raw.map_dark_style
        )
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        // The built-in location button and map toolbar are turned off; binding.localize and
        // binding.layers take their place, wired in getMyLocation.
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setOnCameraMoveStartedListener(this)
        setMapStyle(mapStyleOptionsDark, mapStyleOptions)
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        // A GoogleMap keeps a single marker-click listener, so this lambda replaces the one set
        // above and calls onMarkerClick itself for the click tracking.
        googleMap?.setOnMarkerClickListener { marker ->
            onMarkerClick(marker)
            val stopClicked = marker.tag as? Stop
            val saleClicked = marker.tag as? PointOfSale

            // A stop tap saves the marker and the Stop for the arrivals handler and asks for
            // arrivals by the stop's id, code and today's date; the info window opens only when
            // the answer arrives. A point-of-sale tap opens a dialog with its name, address and
            // three schedule strings, with null fields shown as empty text. Returning true
            // consumes the click, so the map neither centers on the marker nor opens its default
            // window.
            if (stopClicked is Stop) {
                stopMarker = marker
                stop = stopClicked
                viewModel.getEstimatedArrivals(
                    stopClicked.ID_PARADA.toString(),
                    stopClicked.COD_PARADA.toString(),
                    getCurrentDate()
                )
            } else {
                saleClicked?.let { saleMarker ->
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_PVINFO_CLICKED))
                    DialogUtils.showPointOfSaleDialog(
                        parentFragmentManager,
                        saleMarker.NOMBRE ?: "",
                        saleMarker.DIRECCION_POSTAL ?: "",
                        saleMarker.HORARIO_LAB ?: "",
                        saleMarker.HORARIO_SAB ?: "",
                        saleMarker.HORARIO_FEST ?: "",
                        PointOfSaleListener(this, saleMarker)
                    )
                }
            }
            true
        }
        moveCamera()
    }

    private fun setMapStyle(
        mapStyleDarkOptions: MapStyleOptions,
        mapStyleOptions: MapStyleOptions
    ) {
        // appTheme 1 always uses the dark style, 2 follows GeneralUtils.isDarkModeEnabled, and any
        // other value uses the light style. Example: appTheme 2 with dark mode on selects
        // map_dark_style.
        when (PreferenceRepository.getInstance().appTheme) {
            1 -> {
                googleMap?.setMapStyle(mapStyleDarkOptions)
            }

            2 -> {
                if (GeneralUtils.isDarkModeEnabled(activity as MainActivity)) {
                    googleMap?.setMapStyle(mapStyleDarkOptions)
                } else {
                    googleMap?.setMapStyle(mapStyleOptions)
                }
            }

            else -> {
                googleMap?.setMapStyle(mapStyleOptions)
            }
        }
    }

    /**
     * Returns early if the map does not exist yet. With either location permission, the location
     * dot is shown, the camera moves to the last location only if it is near the reference, and
     * the locate button is wired to force the zoom. Without permission, the reference camera is
     * used and the locate button gets no listener from here. The layers button is wired in both
     * cases.
     */
    private fun getMyLocation() {
        if (googleMap == null) return
        if (isPermissionsGranted()) {
            googleMap?.isMyLocationEnabled = true
            getZoomToMyPosition(false)
            binding.localize.setOnClickListener {
                viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_LOCATION_CLICKED))
                getZoomToMyPosition(true)
            }
        } else {
            moveCamera()
        }
        binding.layers.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_LAYER_CLICKED))
            googleMap?.let {
                // Toggles only between normal and satellite; any other map type keeps its layer,
                // and the click is still tracked.
                when (it.mapType) {
                    GoogleMap.MAP_TYPE_SATELLITE -> {
                        viewModel.trackMapLayerChanged("HYBRID")
                        it.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }

                    GoogleMap.MAP_TYPE_NORMAL -> {
                        viewModel.trackMapLayerChanged("SATELLITE")
                        it.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    }
                }
            }
        }
    }

    /**
     * Uses the cached last location. That location can be null and the task can fail, and both
     * cases fall back to the reference camera. When the call is not forced, a location counts only
     * if Location.distanceTo, in meters, is under GeoLocation.maxDistanceToReference; a forced
     * call zooms to any known location. The user view uses zoom 17, one step closer than the
     * reference zoom of 16. The listener is bound to the activity, so it is removed when the
     * activity stops.
     */
    private fun getZoomToMyPosition(forceZoomLocation: Boolean) {
        fusedLocationClient.lastLocation.addOnCompleteListener(
            requireActivity(),
            OnCompleteListener { task ->
                val lastLocation = if (task.isSuccessful) task.result else null

                if (lastLocation != null) {
                    if (forceZoomLocation || lastLocation.distanceTo(GeoLocation.locationReference) < GeoLocation.maxDistanceToReference) {
                        val latLng = LatLng(lastLocation.latitude, lastLocation.longitude)
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(latLng, 17f)
                        )
                    } else {
                        moveCamera()
                    }
                } else {
                    moveCamera()
                }
            }
        )
    }

    /**
     * Either the fine or the coarse permission is enough.
     */
    private fun isPermissionsGranted(): Boolean = ContextCompat.checkSelfPermission(
        requireContext(),
        android.Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
        requireContext(),
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    override fun onCameraMoveStarted(reason: Int) {}

    /**
     * Both LocationDelegate callbacks rerun the full setup in getMyLocation, including the button
     * listeners.
     */
    override fun successLocationRequest() {
        getMyLocation()
    }

    override fun lastLocationFound(location: Location) {
        getMyLocation()
    }

    private fun checkLocationPermissions() {
        // Asks for fine and coarse location together; the launcher's callback decides what happens
        // next.
        requestPermissionLauncher.launch(
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Only records the kind of tap for analytics; it is called from the click lambda in
     * onMapReady, which ignores this return value.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val stopClicked = marker.tag as? Stop
        val saleClicked = marker.tag as? PointOfSale

        if (stopClicked is Stop) {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_STOP_CLICKED))
        } else {
            saleClicked?.let {
                viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_PV_CLICKED))
            }
        }
        return false
    }

    /**
     * As an inner class, it reads the fragment's googleMap, viewModel and stop. getInfoWindow
     * returns null, so the map keeps its default frame and asks getInfoContents for the body.
     */
    inner class CustomStopInfoWindowAdapter(
        private val context: Context,
        private val firstThreeEstimatedTimes: List<EstimatedArrivalResponse>
    ) : GoogleMap.InfoWindowAdapter {
        /**
         * Non-stop markers get null, which leaves the map's default contents. For a stop, each
         * render inflates a new view, fills up to three arrival rows or hides all of them, rebinds
         * the info-window click to open this stop's detail, and animates the camera to the marker.
         */
        override fun getInfoContents(marker: Marker): View? {
            val stopClicked = marker.tag as? Stop
            if (stopClicked == null) {
                return null
            } else {
                val infoWindowBinding = CustomInfoWindowBinding.inflate(LayoutInflater.from(context))
                val view = infoWindowBinding.root
                if (firstThreeEstimatedTimes.isNotEmpty()) {
                    updateEstimatedTimesView(infoWindowBinding, firstThreeEstimatedTimes)
                } else {
                    infoWindowBinding.clFistTimeItem.gone()
                    infoWindowBinding.clSecondTimeItem.gone()
                    infoWindowBinding.clThirdTimeItem.gone()
                }
                googleMap?.setOnInfoWindowClickListener {
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOME_MAP_STOPINFO_CLICKED))
                    navigateToStopDetail(stopClicked)
                }
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
                return view
            }
        }

        private fun updateEstimatedTimesView(
            infoWindowBinding: CustomInfoWindowBinding,
            firstThreeEstimatedTimes: List<EstimatedArrivalResponse>
        ) {
            // take(3) keeps the row count within the three slots, and the list index picks the
            // slot.
            firstThreeEstimatedTimes.take(3).forEachIndexed { index, response ->
                updateEstimatedTimeView(infoWindowBinding, response, index)
            }
        }

        private fun updateEstimatedTimeView(
            infoWindowBinding: CustomInfoWindowBinding,
            estimatedTime: EstimatedArrivalResponse?,
            index: Int
        ) {
            // The heading uses the fragment's stop field, not the marker tag. Visibility follows
            // the list size and is reapplied on every call: a size of 2 shows the first two slots
            // and hides the third. Sizes outside 1 to 3 leave visibility as inflated.
            val lineColor = estimatedTime?.lineColor
            infoWindowBinding.infoText.text = stop?.DESC_PARADA

            when (firstThreeEstimatedTimes.size) {
                1 -> {
                    infoWindowBinding.clFistTimeItem.visible()
                    infoWindowBinding.clSecondTimeItem.gone()
                    infoWindowBinding.clThirdTimeItem.gone()
                }

                2 -> {
                    infoWindowBinding.clFistTimeItem.visible()
                    infoWindowBinding.clSecondTimeItem.visible()
                    infoWindowBinding.clThirdTimeItem.gone()
                }

                3 -> {
                    infoWindowBinding.clFistTimeItem.visible()
                    infoWindowBinding.clSecondTimeItem.visible()
                    infoWindowBinding.clThirdTimeItem.visible()
                }
            }

            when (index) {
                0 -> setupFirstItemView(infoWindowBinding, estimatedTime, lineColor)
                1 -> setupSecondItemView(infoWindowBinding, estimatedTime, lineColor)
                2 -> setupThirdItemView(infoWindowBinding, estimatedTime, lineColor)
            }
        }

        /**
         * Fills slot one. The raw seconds string set first is replaced below by the minutes text:
         * a minutes value of 0 shows value_now, and any other value shows a label such as 7 min.
         * Integer.parseInt needs a plain integer string. A non-empty line color such as #FF0000
         * tints the line image through Color.parseColor, while an empty or null color leaves it
         * untinted.
         */
        private fun setupFirstItemView(
            infoWindowBinding: CustomInfoWindowBinding,
            estimatedTime: EstimatedArrivalResponse?,
            lineColor: String?
        ) {
            infoWindowBinding.lineId1.text = estimatedTime?.idLineaWeb
            infoWindowBinding.circHomeleLine1.setLineImage(estimatedTime?.lineShape)
            infoWindowBinding.time.setTextOrHide(estimatedTime?.segundosLlegada.toString())
            val minutes = GeneralUtils.hoursToMinutes(GeneralUtils.secondsToMinutes(estimatedTime?.segundosLlegada))
            val minutesInt = Integer.parseInt(minutes)

            if (minutesInt == 0) {
                infoWindowBinding.time.text = context.getString(R.string.value_now)
            } else {
                infoWindowBinding.time.text = "$minutes min"
            }

            if (lineColor?.isNotEmpty() == true) {
                infoWindowBinding.circHomeleLine1.setColorFilter(Color.parseColor(lineColor))
            }
        }

        /**
         * Follows the same steps as setupFirstItemView, writing to the second slot's views.
         */
        private fun setupSecondItemView(
            infoWindowBinding: CustomInfoWindowBinding,
            estimatedTime: EstimatedArrivalResponse?,
            lineColor: String?
        ) {
            infoWindowBinding.lineId2.text = estimatedTime?.idLineaWeb
            infoWindowBinding.circHomeleLine2.setLineImage(estimatedTime?.lineShape)
            infoWindowBinding.time2.setTextOrHide(estimatedTime?.segundosLlegada.toString())
            val minutes = GeneralUtils.hoursToMinutes(GeneralUtils.secondsToMinutes(estimatedTime?.segundosLlegada))
            val minutesInt = Integer.parseInt(minutes)

            if (minutesInt == 0) {
                infoWindowBinding.time2.text = context.getString(R.string.value_now)
            } else {
                infoWindowBinding.time2.text = "$minutes min"
            }

            if (lineColor?.isNotEmpty() == true) {
                infoWindowBinding.circHomeleLine2.setColorFilter(Color.parseColor(lineColor))
            }
        }

        /**
         * Follows the same steps again, for the third slot's views.
         */
        private fun setupThirdItemView(
            infoWindowBinding: CustomInfoWindowBinding,
            estimatedTime: EstimatedArrivalResponse?,
            lineColor: String?
        ) {
            infoWindowBinding.lineId3.text = estimatedTime?.idLineaWeb
            infoWindowBinding.circHomeleLine3.setLineImage(estimatedTime?.lineShape)
            infoWindowBinding.time3.setTextOrHide(estimatedTime?.segundosLlegada.toString())
            val minutes = GeneralUtils.hoursToMinutes(GeneralUtils.secondsToMinutes(estimatedTime?.segundosLlegada))
            val minutesInt = Integer.parseInt(minutes)

            if (minutesInt == 0) {
                infoWindowBinding.time3.text = context.getString(R.string.value_now)
            } else {
                infoWindowBinding.time3.text = "$minutes min"
            }

            if (lineColor?.isNotEmpty() == true) {
                infoWindowBinding.circHomeleLine3.setColorFilter(Color.parseColor(lineColor))
            }
        }

        override fun getInfoWindow(marker: Marker): View? = null
    }

    private fun onPrepareMenuOptions() {
        val menuHost: MenuHost = requireActivity()
        // The provider is tied to the view lifecycle and is active only while the view is resumed,
        // so it goes away with the view and a recreated view adds exactly one new provider.
        menuHost.addMenuProvider(
            HomeMenuProvider(),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Shares the loading overlay with the arrivals handler; an error hides the overlay and is only
     * logged, and Success passes the alerts on to handlerAlerts.
     */
    private fun alertStateHandler(state: HomeViewModel.AlertsViewModelEvents) {
        when (state) {
            is HomeViewModel.AlertsViewModelEvents.Error -> {
                binding.loadingOverlay.gone()
                binding.loadingView.stopLoading()
                Log.d("AlertState", "Error. ${state.message}")
            }

            HomeViewModel.AlertsViewModelEvents.HideLoading -> {
                binding.loadingOverlay.gone()
                binding.loadingView.stopLoading()
            }

            HomeViewModel.AlertsViewModelEvents.ShowLoading -> {
                binding.loadingOverlay.visible()
                binding.loadingView.startLoading()
            }

            is HomeViewModel.AlertsViewModelEvents.Success -> handlerAlerts(state.alerts)
        }
    }

    /**
     * Shows every eligible alert, meaning each one with both showAlert and showHome, in the
     * multiple-incident dialog, but only while the shared shouldShowHomeIncidents flag is true.
     * The flag is cleared before the dialog opens, so later alert results and the first-run path
     * skip their dialogs. An empty list, or one with no eligible alerts, leaves the flag
     * unchanged.
     */
    private fun handlerAlerts(alerts: List<IncidentEntity>) {
        Log.d("AlertState", "Alerts Home: ${alerts.size}")
        if (alerts.isNotEmpty()) {
            if (!PreferenceRepository.getInstance().shouldShowHomeIncidents) {
                Log.d("AlertState", "No mostrando incidencias porque ya fueron mostradas")
                return
            }

            val eligibleIncidents =
                alerts.filter { incident -> incident.showAlert && incident.showHome }

            if (eligibleIncidents.isNotEmpty()) {
                PreferenceRepository.getInstance()
                    .shouldShowHomeIncidents = false
                showMultipleIncidentsDialog(eligibleIncidents)
            }
        }
    }
}
