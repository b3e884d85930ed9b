/*
 * Shows one bus stop on an embedded map, with a pager of arrival-time pages for the date given in
 * the navigation arguments. Creating the view starts loading the map, builds the view model's stop
 * from the arguments and sets up a one-page pager with hidden tabs. Once the map is ready, it
 * applies a theme-based style, checks location permissions and asks the view model for favorite
 * stops. Each favorites emission marks the stop as favorite or not, redraws its marker and
 * recenters the camera on markersBuilder. markersBuilder also gains the user's position when that
 * is within 500 meters of the stop.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail

import androidx.fragment.app.Fragment
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentStopDetailBinding
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.home.HomeIncidentListener
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesFragment
import com.bratevio.buspamplona.utils.ConnectionsUtils
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.bratevio.buspamplona.utils.location.GeoLocation
import com.bratevio.buspamplona.utils.location.LocationDelegate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import unnamed.gone
import unnamed.visible

/**
 * The fragment is its own map-ready callback, GeoLocation delegate and camera-move listener, so
 * the map, GeoLocation and camera movement all call back into this class.
 */
@AndroidEntryPoint(Fragment::class)
class StopDetailFragment : Hilt_StopDetailFragment(), OnMapReadyCallback, LocationDelegate,
    OnCameraMoveListener {
    /**
     * Stays null until onMapReady, and every map call goes through ?. so work done before then,
     * such as an early favorites emission, draws nothing and moves no camera.
     */
    private var googleMap: GoogleMap? = null
    lateinit var binding: FragmentStopDetailBinding
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Collects the stop marker and, when it is close enough, the user's position; nothing here
     * resets it, so points from earlier paintStop calls stay in the bounds that moveCamera centers
     * on.
     */
    var markersBuilder = LatLngBounds.Builder()
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Set only when the host context implements HomeIncidentListener; otherwise it stays null and
     * a warning is logged.
     */
    private var incidentListener: HomeIncidentListener? = null

    @Inject
    lateinit var arrivalTimesAdapter: ArrivalTimesAdapter

    @Inject
    lateinit var stopConnectionsAdapter: StopConnectionsAdapter
    private val fragmentArgs: StopDetailFragmentArgs by navArgs()
    private val viewModel: StopDetailViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeIncidentListener) {
            incidentListener = context
        } else {
            Log.w("StopDetailFragment", "Context doesnt implement HomeIncidentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ConnectionsUtils.reset()
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        binding = FragmentStopDetailBinding.inflate(inflater, container, false)
        // MapView needs its lifecycle forwarded by hand: this onCreate pairs with the onResume,
        // onPause and onDestroyView forwarding below, and getMapAsync later calls onMapReady.
        binding.mapViewStopDetail.onCreate(savedInstanceState)
        binding.mapViewStopDetail.getMapAsync(this)
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not keep observers bound to an old binding.
        viewModel.events.observe(viewLifecycleOwner) { handleEvents(it) }
        // The view model's stop is rebuilt from the navigation stop. It gets an empty list as its
        // sixth argument and the favorite flag as it stood when the fragment was opened.
        viewModel.stop =
            FavoriteStop(
                fragmentArgs.stop.ID_PARADA,
                fragmentArgs.stop.DESC_PARADA,
                fragmentArgs.stop.COD_PARADA,
                fragmentArgs.stop.LATITUD,
                fragmentArgs.stop.LONGITUD,
                emptyList(),
                fragmentArgs.stop.isFavoriteStop
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Favorites are requested only from onMapReady, so emissions normally arrive once the map
        // exists; each one recomputes the favorite flag and repaints the marker.
        viewModel.stops.observe(viewLifecycleOwner) { handleFavoritesStops(it) }
        setupTabLayout()
        // Any date other than GeneralUtils.getTodayDate() is shown exactly as passed.
        if (fragmentArgs.date != GeneralUtils.getTodayDate()) {
            binding.dateLabel.text = fragmentArgs.date
        } else {
            binding.dateLabel.text = getString(R.string.today_title)
        }
    }

    private fun handleFavoritesStops(model: StopDetailViewModel.FavoritesStopsHandler) {
        // The args stop is changed in place so later reads of isFavoriteStop see the current
        // state; the == true turns a null stopsList into false, and a match is any listed stop
        // with the same ID_PARADA.
        fragmentArgs.stop.isFavoriteStop =
            (model as StopDetailViewModel.FavoritesStopsHandler.GetFavoritesStops).stopsList?.any { it.ID_PARADA == fragmentArgs.stop.ID_PARADA } == true
        this.paintStop(fragmentArgs.stop.isFavoriteStop)
    }

    private fun setupTabLayout() {
        // The pager holds a single page, so the tab strip is hidden while setupWithViewPager below
        // still links it to the pager.
        binding.tabs.gone()
        // Compared with todayDate(), which is formatted as dd/MM/yyyy; a date argument in any
        // other form counts as not today and gets the TomorrowArrivalTimesFragment page.
        val isTodayMessage: Boolean = fragmentArgs.date == todayDate()
        if (isTodayMessage) {
            this.addTab(
                viewPagerAdapter, fragmentArgs.lineSelected, true
            )
        } else {
            this.addTab(
                viewPagerAdapter, fragmentArgs.lineSelected, false
            )
        }
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the adapter's current position in step with swipes, not only with tab
                // taps.
                viewPagerAdapter.currentTabPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tabs.addOnTabSelectedListener(object : OnTabSelectedListener {
            // Selecting a tab moves the pager and asks the adapter to refresh that page.
            override fun onTabSelected(tab: Tab) {
                val position = tab.position
                binding.viewPager.currentItem = position
                refreshFragment(position)
            }

            override fun onTabUnselected(tab: Tab) {}
            // Reselecting refreshes without moving, so tapping the current tab reloads its page.
            override fun onTabReselected(tab: Tab) {
                val position = tab.position
                refreshFragment(position)
            }
        })
    }

    /**
     * Today's date gets TodayArrivalTimesFragment with isFromHome passed on. Any other
     * date gets TomorrowArrivalTimesFragment.
     */
    private fun addTab(adapter: ViewPagerAdapter, lineSelected: String?, isToday: Boolean) {
        if (isToday) {
            adapter.addTab(
                TodayArrivalTimesFragment.createInstance(
                    stop = fragmentArgs.stop,
                    day = "",
                    lineSelected = lineSelected,
                    date = todayDate(),
                    isFromHome = fragmentArgs.isFromHome
                ), ""
            )
        } else {
            adapter.addTab(
                TomorrowArrivalTimesFragment.createInstance(
                    stop = fragmentArgs.stop,
                    day = "",
                    lineSelected = lineSelected,
                    date = fragmentArgs.date?.let {
                        String.format(
                            it, DateTimeFormatter.ofPattern("yyyyMMdd")
                        )
                    }
                ), ""
            )
        }
    }

    private fun todayDate(): String {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    }

    private fun tomorrowDate(): String {
        return LocalDate.now()
            .plusDays(1)
            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    }

    /**
     * Called from both tab listeners; the as? cast turns this into a no-op when the pager has no
     * adapter or one of another type.
     */
    fun refreshFragment(position: Int) {
        (binding.viewPager.adapter as? ViewPagerAdapter)?.refreshFragmentAtPosition(position)
    }

    /**
     * The overlay is shown while the loading animation runs and hidden when it stops, covering the
     * screen while the view model works.
     */
    private fun handleEvents(event: StopDetailViewModel.StopDetailEvents) {
        when (event) {
            StopDetailViewModel.StopDetailEvents.ShowLoading -> {
                binding.overlayView.visible()
                binding.loadingView.startLoading()
            }

            StopDetailViewModel.StopDetailEvents.HideLoading -> {
                binding.overlayView.gone()
                binding.loadingView.stopLoading()
            }
        }
    }

    override fun onMapReady(mMap: GoogleMap) {
        // Stored first because every helper below reads googleMap; both styles are loaded here and
        // setMapStyle picks one.
        googleMap = mMap
        val mapStyleDarkOptions: MapStyleOptions =
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_dark_style)
        val mapStyleOptions: MapStyleOptions =
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        this.setMapStyle(mapStyleDarkOptions, mapStyleOptions)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setOnCameraMoveListener(this)
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        // The permission check may start location lookups and enable the my-location layer before
        // favorites are requested, so the stop marker is drawn afterwards through the favorites
        // observer.
        checkLocationPermissions()
        this.getMapLayers()
        viewModel.getFavoriteStops()
    }

    private fun setMapStyle(
        mapStyleDarkOptions: MapStyleOptions, mapStyleOptions: MapStyleOptions
    ) {
        // appTheme 1 forces the dark style, 2 follows the system dark mode through the
        // MainActivity host, and any other value uses the light style; with value 2 the cast
        // throws if the host is not MainActivity.
        if (PreferenceRepository.getInstance().appTheme == 1) {
            googleMap?.setMapStyle(mapStyleDarkOptions)
        } else if (PreferenceRepository.getInstance().appTheme == 2) {
            if (GeneralUtils.isDarkModeEnabled(activity as MainActivity)) {
                googleMap?.setMapStyle(mapStyleDarkOptions)
            } else {
                googleMap?.setMapStyle(mapStyleOptions)
            }
        } else {
            googleMap?.setMapStyle(mapStyleOptions)
        }
    }

    /**
     * Asks for one high-accuracy fix only when the GPS or network provider is on. If the fix lies
     * under 500 meters from the stop, it joins markersBuilder and the camera recenters on the
     * midpoint. Example: a user 300 m away centers the view about 150 m from the stop at zoom
     * 18.2, while a user 800 m away leaves the camera alone. Exceptions thrown while setting this
     * up are logged, not rethrown.
     */
    private fun updateMapLocations() {
        try {
            val locationManager: LocationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
            ) {
                // A null cancellation token means this request cannot be cancelled from here.
                val task: Task<Location> = fusedLocationClient.getCurrentLocation(
                    LocationRequest.PRIORITY_HIGH_ACCURACY, null
                )
                task.addOnCompleteListener { location ->
                    if (location.isSuccessful && location.result != null) {
                        val destinationLocation =
                            Location("target").apply {
                                latitude = fragmentArgs.stop.LATITUD
                                longitude = fragmentArgs.stop.LONGITUD
                            }
                        val distanceInMeters: Float =
                            location.result.distanceTo(destinationLocation)
                        // distanceTo returns meters, so the limit is 500 meters in a straight
                        // line.
                        if (distanceInMeters < 500) {
                            markersBuilder.include(
                                LatLng(
                                    location.result.latitude, location.result.longitude
                                )
                            )
                            moveCamera()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e("StopDetailFragment", "Error al intentar obtener la ubicación: " + ex.message)
        }
    }

    /**
     * Either fine or coarse location is enough, so a grant of approximate location alone counts as
     * granted.
     */
    private fun isPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The permission is checked by isPermissionsGranted just below, which is why the lint check is
     * suppressed. GeoLocation gets this fragment as its delegate, and its callbacks call this
     * method again. Each call sets a new click listener on localize, replacing the previous one.
     */
    @SuppressLint("MissingPermission")
    private fun getMyLocation() {
        if (googleMap != null && isPermissionsGranted()) {
            activity?.let {
                GeoLocation(
                    it, this@StopDetailFragment
                )
            }
            googleMap?.isMyLocationEnabled = true
            binding.localize.setOnClickListener { v: View? ->
                viewModel.trackEvent(
                    EventBuilder.buildEvent(EventType.STOP_DETAIL_MAP_LOCATION_CLICKED)
                )
                // Uses the cached last location rather than a fresh fix; a failed task or a null
                // result leaves the camera where it is.
                fusedLocationClient.lastLocation.addOnCompleteListener(
                    requireActivity()
                ) { task ->
                    val location: Location? = if (task.isSuccessful) task.result else null
                    if (location != null) {
                        val coordinate = LatLng(
                            location.latitude, location.longitude
                        )
                        // newLatLng keeps the current zoom and only pans, animated over 800 ms.
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(coordinate), 800, null)
                    }
                }
            }
        }
    }

    private fun getMapLayers() {
        // Each tap logs the layer event and then switches between normal and satellite; any other
        // map type is left unchanged.
        binding.layers.setOnClickListener { v: View? ->
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_MAP_LAYER_CLICKED))
            googleMap?.let {
                when (it.mapType) {
                    GoogleMap.MAP_TYPE_NORMAL -> {
                        viewModel.trackMapLayerChanged("SATELLITE")
                        it.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    }

                    GoogleMap.MAP_TYPE_SATELLITE -> {
                        viewModel.trackMapLayerChanged("HYBRID")
                        it.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }
                }
            }
        }
    }

    /**
     * Called from the favorites observer. Clearing the map removes every marker before the stop
     * marker is added again with the favorite or plain icon. Exceptions, including those from
     * moveCamera, are printed and swallowed.
     */
    fun paintStop(isFavorite: Boolean) {
        try {
            googleMap?.clear()
            val stopMarker: Marker? = googleMap?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        fragmentArgs.stop.LATITUD, fragmentArgs.stop.LONGITUD
                    )
                ).title(fragmentArgs.stop.DESC_PARADA).icon(
                    if (isFavorite) GeneralUtils.BitmapDescFromDrawable(
                        requireContext(), R.drawable.ic_favorite_stop_map
                    ) else GeneralUtils.BitmapDescFromDrawable(
                        requireContext(), R.drawable.ic_stop
                    )
                )
            )
            if (stopMarker?.position != null) {
                markersBuilder.include(stopMarker.position)
            }
            // If googleMap is null, no marker is added and moveCamera does nothing, so the builder
            // keeps whatever it held before.
            moveCamera()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * LatLngBounds.Builder.build throws IllegalStateException when no point has been included. The
     * fixed 18.2 zoom means the bounds decide only the center, not how much is visible.
     */
    private fun moveCamera() {
        googleMap?.let {
            val bounds: LatLngBounds = markersBuilder.build()
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 18.2f))
        }
    }

    /**
     * With permission already held the lookups start at once; otherwise the launcher's result
     * callback does the same work.
     */
    private fun checkLocationPermissions() {
        if (isPermissionsGranted()) {
            updateMapLocations()
            getMyLocation()
        } else {
            requestPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is started, as
     * registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            // Only the location permissions decide whether the map can show the user's position
            val locationPermissions =
                isGranted.entries.filter { it.key == Manifest.permission.ACCESS_FINE_LOCATION || it.key == Manifest.permission.ACCESS_COARSE_LOCATION }
                    .associate { it.key to it.value }
            // A denial of both location permissions shows the error dialog only once. The flag is
            // kept in preferences, so later denials stay silent.
            if (locationPermissions.isNotEmpty() && !locationPermissions.values.contains(true)) {
                if (!PreferenceRepository.getInstance().isNoPermissionAllowed) {
                    PreferenceRepository.getInstance().isNoPermissionAllowed = true
                    val message = getString(R.string.error_location)
                    DialogUtils.showMessageDialog(
                        requireActivity().supportFragmentManager, message, null
                    )
                }
            } else {
                // This branch also runs when the result contains neither location key;
                // getMyLocation checks the permission again itself.
                updateMapLocations()
                getMyLocation()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Forwards destruction to the MapView; the lateinit binding is not cleared, so it is still
        // reachable here.
        binding.mapViewStopDetail.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the map and logs a screen view on every resume, so returning to this screen logs
        // the view again.
        binding.mapViewStopDetail.onResume()
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.STOP_DETAIL_SCREEN_VIEWED))
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewStopDetail.onPause()
    }

    /**
     * Both delegate callbacks just rerun getMyLocation, which repeats its googleMap and permission
     * checks.
     */
    override fun successLocationRequest() {
        getMyLocation()
    }

    override fun lastLocationFound(location: Location) {
        getMyLocation()
    }

    /**
     * The Maps SDK calls this repeatedly while the camera moves, also during animations started
     * from code, so the drag event can be logged many times per gesture.
     */
    override fun onCameraMove() {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_MAP_DRAGGED))
    }
}
