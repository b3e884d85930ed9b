/*
 * Hosts the app's bottom-navigation shell. It binds a NavController to the bottom bar and toolbar,
 * reports tab and toolbar clicks to MainViewModel as analytics events, and shows incident or alert
 * state on the toolbar bell. Screen data arrives through LiveData observed in onCreate (loading
 * events, stop results, alerts, popup messages), while PreferenceRepository holds onboarding,
 * incident and popup-message state shared with other screens. Play in-app updates are checked on
 * every resume; a listener is registered in onResume and removed in onPause. A snackbar offers a
 * restart once a flexible update has downloaded.
 */
package com.bratevio.buspamplona.ui

import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.MainActivityBinding
import com.bratevio.buspamplona.model.domain.MessageModel
import com.bratevio.buspamplona.model.domain.PopupMessageData
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainViewModel.AlertsListHandler
import com.bratevio.buspamplona.ui.MainViewModel.AlertsListHandler.GetAlerts
import com.bratevio.buspamplona.ui.MainViewModel.AlertsListHandler.GetAlertsListError
import com.bratevio.buspamplona.ui.MainViewModel.MainViewModelEvents
import com.bratevio.buspamplona.ui.MainViewModel.PopupMessagesHandler
import com.bratevio.buspamplona.ui.MainViewModel.PopupMessagesHandler.GetPopupMessages
import com.bratevio.buspamplona.ui.MainViewModel.StopsListHandler
import com.bratevio.buspamplona.ui.home.HomeIncidentListener
import com.bratevio.buspamplona.ui.onboarding.OnboardingActivity
import com.bratevio.buspamplona.ui.popupMessages.PopupMessagesActivity
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.UpdateStopMarkerListener
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import unnamed.gone
import unnamed.visible
import java.io.Serializable

/**
 * Implements the listener interfaces so hosted fragments can call back here when incidents change
 * or when a stop's favorite state is toggled.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), MainActivityInterface, UpdateStopMarkerListener,
    HomeIncidentListener {

    /**
     * Assigned in onCreate before setContentView; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding
    private lateinit var navController: NavController
    /**
     * Both delegates ask the activity's ViewModelStore for the same class, so they resolve to one
     * shared MainViewModel instance.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val viewModel: MainViewModel by viewModels()
    /**
     * Stays null until onCreateOptionsMenu runs, so showNotificationBadge does nothing before the
     * menu exists.
     */
    private var menuItemBell: MenuItem? = null
    /**
     * Written from stored preferences in refreshIncidentIndicator and from alert results in
     * handleAlerts, and read by onPrepareOptionsMenu, so the last writer decides the bell icon on
     * the next menu preparation.
     */
    private var hasAlerts = false

    /**
     * The badge is not changed here; the view model updates hasActiveIncidents and the observer
     * registered in onCreate repaints the bell.
     */
    override fun onIncidentsUpdated(hasActiveIncidents: Boolean) {
        viewModel.updateIncidentIndicator(hasActiveIncidents)
    }

    /**
     * Called on tab selection, onResumeFragments and onResume, so the bell follows whatever other
     * screens last stored in preferences.
     */
    fun refreshIncidentIndicator() {
        hasAlerts = PreferenceRepository.getInstance().hasActiveIncidents
        showNotificationBadge(hasAlerts)
    }

    /**
     * Passed as the request code to startUpdateFlowForResult.
     */
    private val REQUEST_CODE_FLEXIBLE_UPDATE = 123

    /**
     * Set before the update flow starts and never reset, so the activity instance prompts at most
     * once even though checkForAppUpdates runs on every resume.
     */
    private var flexibleUpdateRequested = false

    /**
     * Replaced in each onResume, so onPause unregisters the listener from the same instance that
     * registered it.
     */
    private lateinit var appUpdateManager: AppUpdateManager


    /**
     * Only the DOWNLOADED status matters here; downloading, failed and other states are ignored.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showCompletedUpdateSnackbar()
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until the user presses the action.
     */
    private fun showCompletedUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById(R.id.container),
            getString(R.string.new_update_ready),
            Snackbar.LENGTH_INDEFINITE
        )
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.sae_primary))
        // The activity is restarted first, then completeUpdate installs the downloaded update.
        snackbar.setAction(getString(R.string.reboot_app)) {
            onAppUpdateComplete()
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the activity is visible, between onStart and onStop.
        MainActivityNavigator.registerHandler(this)
    }

    override fun onStop() {
        super.onStop()
        MainActivityNavigator.unregisterHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferenceRepository = PreferenceRepository.getInstance()
        // Must run before the preference reads below, which all go through the same repository.
        preferenceRepository.initialize(applicationContext)

        // Set again in onDestroy, so each new activity starts with home incidents enabled.
        PreferenceRepository.getInstance().shouldShowHomeIncidents = true

        GeneralUtils.loadAccessibilityTheme(this)
        // Applies the regular theme only when no accessibility theme is chosen, so a non-zero
        // value keeps the accessibility theme loaded on the previous line.
        if (PreferenceRepository.getInstance().accessibilityTheme == 0) {
            GeneralUtils.loadTheme(this)
        }
        // Theme and language are applied before the layout is inflated, because views take their
        // styles and strings at inflation.
        GeneralUtils.loadLanguage(this)
        binding = MainActivityBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Para que se muestre en letras oscuras la barra del sistema
        window?.decorView?.apply {
            // Replaces the whole systemUiVisibility value rather than adding this flag to it.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        if (!preferenceRepository.isOnboardingDone) {
            startActivity(
                Intent(
                    this,
                    OnboardingActivity::class.java
                )
            )
            // Marked done as soon as onboarding launches, so leaving it early does not bring it
            // back.
            preferenceRepository.isOnboardingDone = true
        }

        // The result is delivered to handlePopupMessages through the popupMessages observer
        // registered at the end of onCreate.
        mainViewModel.getPopupMessages()

        navController = Navigation.findNavController(this, R.id.main_navigation)
        binding.bottomNavigation.setupWithNavController(navController)
        // Replaces the selection listener installed by setupWithNavController, so tab switching is
        // done by hand. The back stack is popped to the start destination, keeping it, and then
        // the tab's id is opened as a destination. Example: a stop detail open under the lines
        // tab, followed by a tap on favorites, pops back to the start destination and then
        // navigates to favorites. Menu item ids must therefore equal destination ids.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val id = item.itemId
            navController.popBackStack(
                navController.graph.startDestinationId,
                false
            )

            // navigate only if the current fragment isn't currently in the foreground
            if (navController.currentDestination == null || navController.currentDestination!!.id != id) {
                navController.navigate(id)
            }
            refreshIncidentIndicator()

            // Casos específicos basados en el itemId
            when (item.itemId) {
                R.id.favoritesFragmentNavigation ->
                    mainViewModel.sendEvent(
                        EventBuilder.buildEvent(
                            EventType.MAIN_FAVORITES_TAB_CLICKED
                        )
                    )
                R.id.homeFragmentNavigation ->
                    mainViewModel.sendEvent(
                        EventBuilder.buildEvent(
                            EventType.MAIN_HOME_TAB_CLICKED
                        )
                    )
                R.id.howToGetThereFragmentNavigation ->
                    mainViewModel.sendEvent(
                        EventBuilder.buildEvent(
                            EventType.MAIN_HOWTOGET_TAB_CLICKED
                        )
                    )
                R.id.moreFragmentNavigation ->
                    mainViewModel.sendEvent(
                        EventBuilder.buildEvent(
                            EventType.MAIN_MORE_TAB_CLICKED
                        )
                    )
                R.id.routesFragmentNavigation ->
                    mainViewModel.sendEvent(
                        EventBuilder.buildEvent(
                            EventType.MAIN_LINES_TAB_CLICKED
                        )
                    )
            }

            // it is necessary to return true to display the item as the selected one
            true
        }

        setSupportActionBar(binding.mainBar)
        // Posted so it runs after layout, once the icon has a measured hit rectangle.
        binding.mainBar.post { expandedButtonBackArea() }
        setupActionBarWithNavController(navController)
        // The custom back icon routes through the dispatcher, so it behaves like the system back
        // button.
        binding.iconBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The toolbar Up arrow is disabled in both branches; only the custom iconBack toggles. It
        // shows on every destination except the five tab roots.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.homeFragmentNavigation &&
                destination.id != R.id.routesFragmentNavigation &&
                destination.id != R.id.favoritesFragmentNavigation &&
                destination.id != R.id.howToGetThereFragmentNavigation &&
                destination.id != R.id.moreFragmentNavigation
            ) {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.iconBack.visible()
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.iconBack.gone()
            }
        }
        viewModel.hasActiveIncidents.observe(this) { hasActiveIncidents ->
            showNotificationBadge(hasActiveIncidents)
        }
        // Each stream has its own handler; all observers are bound to this activity's lifecycle.
        mainViewModel.events.observe(this, this::handleEvents)
        mainViewModel.stops.observe(this, this::handleStops)
        mainViewModel.alerts.observe(this, this::handleAlerts)
        mainViewModel.popupMessages.observe(this, this::handlePopupMessages)
    }

    /**
     * Swaps the drawable directly on the cached item without invalidating the menu.
     */
    private fun showNotificationBadge(show: Boolean) {
        menuItemBell?.setIcon(
            if (show)
                R.drawable.ic_alert_badget
            else
                R.drawable.ic_alert_toolbar
        )
    }

    // Enlarges the touch area of the back icon by 16px on each side
    private fun expandedButtonBackArea() {
        binding.iconBack.apply {
            val parent = parent as View
            // Posted on the parent so the rectangle is read after the parent's layout. The
            // rectangle is in parent coordinates. Example: a 48×48 hit rect at (10,10) becomes
            // 80×80 starting at (-6,-6).
            parent.post {
                val rect = Rect()
                getHitRect(rect)
                rect.top -= 16
                rect.left -= 16
                rect.right += 16
                rect.bottom += 16

                // A parent holds a single TouchDelegate, so this replaces any delegate already set
                // on it.
                parent.touchDelegate = TouchDelegate(rect, this)
            }
        }
    }

    private fun handleEvents(event: MainViewModelEvents) {
        when (event) {
            is MainViewModelEvents.ShowLoading -> {
                binding.loadingView.startLoading()
            }

            is MainViewModelEvents.HideLoading -> {
                binding.loadingView.stopLoading()
            }
        }
    }

    private fun handleStops(stop: StopsListHandler) {
        when (stop) {
            is StopsListHandler.GoToStopDetail -> {
                val args = Bundle()
            }

            is StopsListHandler.ShowStopErrorQR -> {
                // Shown when the view model reports that a scanned stop does not exist.
                DialogUtils.showMessageDialog(
                    supportFragmentManager,
                    getString(R.string.stop_selected_no_exist_msg),
                    null
                )
            }
        }
    }

    private fun handleAlerts(stop: AlertsListHandler) {
        when (stop) {
            is GetAlerts -> {
                hasAlerts = stop.alerts.isNotEmpty()
                // Triggers onPrepareOptionsMenu, which repaints the bell from hasAlerts; a load
                // error clears the flag the same way.
                invalidateOptionsMenu()
            }

            is GetAlertsListError -> {
                hasAlerts = false
                invalidateOptionsMenu()
            }
        }
    }

    private fun handlePopupMessages(popupMessage: PopupMessagesHandler) {
        when (popupMessage) {
            is GetPopupMessages -> {
                // Dedupes on the first message's idMensaje turned into a string. When alerts is
                // null or empty, toString yields the key "null".
                if (PreferenceRepository.getInstance()
                        .hasPopupMessageBeenShown(popupMessage.alerts?.firstOrNull()?.idMensaje.toString())
                ) return
                if (!popupMessage.alerts.isNullOrEmpty()) {
                    val (firstAlert, imageList) = setupImageList(popupMessage)
                    if (imageList.isNotEmpty()) {
                        openPopupMessageActivity(imageList, firstAlert)
                    }
                }
                // Recorded whether or not the popup opened, so a message whose first entry has no
                // usable images also counts as shown.
                PreferenceRepository.getInstance()
                    .addPopupMessageId(popupMessage.alerts?.firstOrNull()?.idMensaje.toString())
            }

            is PopupMessagesHandler.PopupMessagesError -> {}
        }
    }

    /**
     * Only called when alerts is non-empty, because first() throws on an empty list. Each of the
     * three image slots becomes a MessageModel paired with its url, and null or empty image
     * strings are dropped. Example: imagen1="a", imagen2="", imagen3=null gives a single entry.
     */
    private fun setupImageList(popupMessage: GetPopupMessages): Pair<PopupMessageData?, List<MessageModel>> {
        val firstAlert = popupMessage.alerts?.first()
        val imageList = listOfNotNull(
            firstAlert?.run {
                imagen1?.takeIf { it.isNotEmpty() }?.let { MessageModel(it, url1) }
            },
            firstAlert?.run {
                imagen2?.takeIf { it.isNotEmpty() }?.let { MessageModel(it, url2) }
            },
            firstAlert?.run {
                imagen3?.takeIf { it.isNotEmpty() }?.let { MessageModel(it, url3) }
            }
        )
        return Pair(firstAlert, imageList)
    }

    private fun openPopupMessageActivity(imageList: List<MessageModel>, firstAlert: PopupMessageData?) {
        // The image list and message id go in the intent extras, and are also written to
        // preferences just before launch.
        val intent = Intent(this, PopupMessagesActivity::class.java).apply {
            putExtra("imageList", imageList as Serializable)
            putExtra("messageId", firstAlert?.idMensaje)
        }
        PreferenceRepository.getInstance()
            .popupMessageId = firstAlert?.idMensaje.toString()
        PreferenceRepository.getInstance().saveImageList(imageList)
        startActivity(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Lets the NavController handle Up first and falls back to the default behaviour when it
        // has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.app_bar_menu, menu)
        menuItemBell = menu.findItem(R.id.item_bell)
        // Applies the view model's current incident value if one exists; onPrepareOptionsMenu then
        // repaints the bell from hasAlerts.
        viewModel.hasActiveIncidents.value?.let { showNotificationBadge(it) }
        return true
    }

    /**
     * Runs after onCreateOptionsMenu and after every invalidateOptionsMenu call, so the
     * occupations and search items are hidden again on each preparation.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        val bellItem = menu.findItem(R.id.item_bell)

        if (hasAlerts) {
            bellItem.setIcon(R.drawable.ic_alert_badget)
        } else {
            bellItem.setIcon(R.drawable.ic_alert_toolbar)
        }
        val occupationsInfoItem = menu.findItem(R.id.item_info_occupations)
        occupationsInfoItem.isVisible = false
        val searchItem = menu.findItem(R.id.item_search)
        searchItem.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item logs its analytics event before acting and returns true to consume the
        // click.
        return when (item.itemId) {
            R.id.item_bell -> {
                mainViewModel.sendEvent(EventBuilder.buildEvent(EventType.MAIN_NOTIFICATIONS_TOOLBAR_CLICKED))
                navController.navigate(R.id.alertFragmentNavigation)
                true
            }

            R.id.item_info_occupations -> {
                mainViewModel.sendEvent(EventBuilder.buildEvent(EventType.MAIN_INFO_OCCUPATIONS_TOOLBAR_CLICKED))
                DialogUtils.showInfoOccupationsDialog(supportFragmentManager)
                true
            }

            R.id.item_search -> {
                mainViewModel.sendEvent(EventBuilder.buildEvent(EventType.MAIN_SEARCH_TOOLBAR_CLICKED))
                navController.navigate(R.id.searchStopFragmentNavigation)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Keeps the bell in step with preferences whenever fragments resume, for example on return
        // from another screen.
        refreshIncidentIndicator()
    }

    override fun onResume() {
        super.onResume()

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Paired with the unregister call in onPause, so install updates are received only while
        // the activity is in the foreground.
        appUpdateManager.registerListener(installStateUpdatedListener)

        // iniciar la comprobación de actualizaciones disponibles
        checkForAppUpdates()
        refreshIncidentIndicator()
    }


    override fun onPause() {
        // Cuando el usuario no está en la app, desregistrar el listener
        appUpdateManager.unregisterListener(installStateUpdatedListener)
        super.onPause()
    }

    private fun checkForAppUpdates() {
        // Asynchronous; only the success listener is attached, so failures are ignored silently.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showCompletedUpdateSnackbar()
                return@addOnSuccessListener
            }
            // Verificar si hay una actualización disponible
            if (!flexibleUpdateRequested &&
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Si una actualización flexible está disponible y permitida, solicitar la actualización
                flexibleUpdateRequested = true
                requestFlexibleUpdate(appUpdateInfo)
            }
        }
    }

    private fun requestFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        // A SendIntentException is only printed, and flexibleUpdateRequested stays true, so this
        // activity instance does not ask again.
        try {
            // Iniciar la actualización flexible
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                REQUEST_CODE_FLEXIBLE_UPDATE,
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun onAppUpdateComplete() {
        // Relaunches with the same intent that started this activity, finishing the current
        // instance first.
        val intent = getIntent()
        finish()
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs on configuration-change recreation, resetting the home flag and clearing
        // stored connections each time.
        PreferenceRepository.getInstance().shouldShowHomeIncidents = true
        PreferenceRepository.getInstance().clearConnections()
    }


    /**
     * Looks for a StopDetailFragment among the nav host's current children and repaints its
     * favorite state; if none is present, nothing happens.
     */
    override fun onFavoriteStopClicked(isFavorite: Boolean) {
        (supportFragmentManager.findFragmentById(R.id.main_navigation) as? NavHostFragment)
            ?.childFragmentManager
            ?.fragments
            ?.find { it is StopDetailFragment }
            ?.let { stopFragment ->
                (stopFragment as StopDetailFragment).paintStop(isFavorite)
            }
    }
}
