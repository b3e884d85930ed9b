/*
 * Shows the splash layout and leaves its timing to SplashScreenViewModel. onCreate applies the
 * theme, sets up the layout and preferences, then observes events and model. The Content model
 * makes the activity start the view model's timer, and the NavigateToHome event that follows opens
 * MainActivity.
 */
package com.bratevio.buspamplona.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bratevio.buspamplona.databinding.ActivitySplashscreenBinding
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenViewModel.SplashViewModelEvents
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenViewModel.SplashViewModelEvents.NavigateToHome
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenViewModel.UiModel
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    lateinit var binding: ActivitySplashscreenBinding

    private val viewmodel by viewModels<SplashScreenViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and inflation so whatever it applies is in effect when the
        // views are built.
        GeneralUtils.loadTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySplashscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigning replaces all other visibility flags; the light-status-bar flag draws the
        // status bar icons dark.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        PreferenceRepository.getInstance().initialize(applicationContext)
        viewmodel.events.observe(this, ::handleEvents)
        viewmodel.model.observe(this, ::updateUI)
    }

    private fun updateUI(model: UiModel) {
        when (model) {
            is UiModel.Content -> viewmodel.startTimer()
        }
    }

    private fun handleEvents(event: SplashViewModelEvents) {
        when (event) {
            // finish removes the splash from the back stack, so pressing Back in MainActivity does
            // not return here.
            NavigateToHome -> startActivity(Intent(this, MainActivity::class.java)).also { finish() }
        }
    }
}
