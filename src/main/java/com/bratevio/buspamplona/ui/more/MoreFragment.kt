/*
 * Builds the "more" settings screen. When the view is created, it inflates the layout binding and
 * wires click listeners on the rows. Each resume sends a screen-view event through the view model.
 * The language, accessibility-theme and light/dark-theme rows open spinner dialogs through
 * DialogUtils; their selection listeners record an analytics event, pass the choice to
 * GeneralUtils and then launch MainActivity. The other rows go to the lost-items destination in
 * the navigation graph, open the onboarding activity, or open the transport-card web page in an
 * external app, with a message dialog if no app can handle it.
 */
package com.bratevio.buspamplona.ui.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentMoreBinding
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.custom_views.SpinnerDialog
import com.bratevio.buspamplona.ui.onboarding.OnboardingActivity
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt generates Hilt_MoreFragment as the superclass that performs the injection. The annotation
 * argument names Fragment as the real base class because this class extends the generated class
 * directly.
 */
@AndroidEntryPoint(Fragment::class)
class MoreFragment : Hilt_MoreFragment() {

    /**
     * Assigned in onCreateView before setupView runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMoreBinding
    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel: MoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // setupView must come after this assignment because it reads binding.
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent from onResume rather than onCreateView, so every return to this screen, from
        // another app or by back navigation, counts as a new view.
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.MORE_SCREEN_VIEWED))
    }

    private fun setupView() {
        // The version and build labels are filled from fixed literals, not from the installed
        // package's info.
        binding.appVersionNumber.text = "5.2.11"
        binding.appBuildNumber.text = "198"

        binding.labelLanguages.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.MORE_LANGUAGES_CLICKED))
            getLanguage()
        }
        // The dark-mode row is wired one of two ways, decided once when the view is built. If any
        // accessibility theme other than 0 is stored, a tap only shows the no_active_dark_theme
        // message and records no event. If the stored theme is 0, a tap records MORE_THEME_CHANGED
        // and opens the theme picker.
        if (PreferenceRepository.getInstance().accessibilityTheme != 0)
            binding.labelDarkmode.setOnClickListener {
                DialogUtils.showMessageDialog(
                    parentFragmentManager,
                    getString(R.string.no_active_dark_theme),
                    null
                )
            } else binding.labelDarkmode.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.MORE_THEME_CHANGED))
            getTheme()
        }
        binding.labelWebTransportCards.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.MORE_WEB_TRANSPORT_CARDS_CLICKED))
            navigateToUrl(getString(R.string.web_transport))
        }
        binding.labelLostObjects.setOnClickListener {
            // Uses the generated Safe Args direction, so this action has to exist for this
            // fragment in the navigation graph.
            findNavController().navigate(MoreFragmentDirections.actionMoreFragmentToLostItemFragment())
        }

        binding.labelAccessibility.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.MORE_ACCESSIBILITY_CLICKED))
            getAccessibilityTheme()
        }

        binding.labelOnboarding.setOnClickListener {
            startActivity(Intent(requireContext(), OnboardingActivity::class.java))
        }
    }

    //region GETTER OF DIALOGS SELECTION

    private fun getLanguage() {
        // Positions 0, 1 and 2 map to the language codes es, en and eu, with the analytics labels
        // ES, ENG and EU. In each branch, the code is passed to GeneralUtils.setLanguage before
        // MainActivity is started.
        DialogUtils.showLanguageDialog(parentFragmentManager, object : SpinnerDialog.SpinnerDialogListener {
            override fun onOptionSelected(optionPosition: Int) {
                val backToMain = Intent(requireContext(), MainActivity::class.java)
                when (optionPosition) {
                    0 -> {
                        GeneralUtils.setLanguage("es")
                        viewModel.trackLanguageClicked("ES")
                        startActivity(backToMain)
                    }
                    1 -> {
                        GeneralUtils.setLanguage("en")
                        viewModel.trackLanguageClicked("ENG")
                        startActivity(backToMain)
                    }
                    2 -> {
                        GeneralUtils.setLanguage("eu")
                        viewModel.trackLanguageClicked("EU")
                        startActivity(backToMain)
                    }
                    else -> {
                        Locale.getDefault().language
                    }
                }
            }
        })
    }

    private fun getAccessibilityTheme() {
        // The dialog's choice drives both analytics and the stored accessibility theme.
        DialogUtils.showAccessibilityDialog(
            parentFragmentManager,
            object : SpinnerDialog.SpinnerDialogListener {
                override fun onOptionSelected(optionPosition: Int) {
                    // Only the analytics label falls back to DEFAULT for unknown positions. The
                    // raw position itself still reaches setAccessibilityTheme below. For example,
                    // position 2 is tracked as YELLOW and the value 2 is stored.
                    when (optionPosition) {
                        0 -> {
                            viewModel.trackAccessibilityThemeClicked("DEFAULT")
                        }

                        1 -> {
                            viewModel.trackAccessibilityThemeClicked("RED")
                        }

                        2 -> {
                            viewModel.trackAccessibilityThemeClicked("YELLOW")
                        }

                        3 -> {
                            viewModel.trackAccessibilityThemeClicked("VIOLET")
                        }

                        else -> {
                            viewModel.trackAccessibilityThemeClicked("DEFAULT")
                        }
                    }
                    val backToMain = Intent(requireContext(), MainActivity::class.java)
                    // The theme is handed to GeneralUtils before MainActivity is launched,
                    // whatever position was chosen.
                    GeneralUtils.setAccessibilityTheme(optionPosition)
                    startActivity(backToMain)
                }
            })
    }

    private fun getTheme() {
        DialogUtils.showThemesDialog(parentFragmentManager, object : SpinnerDialog.SpinnerDialogListener {
            override fun onOptionSelected(optionPosition: Int) {
                // Only positions 0, 1 and 2 have analytics labels. Any other position is passed to
                // setTheme below without sending an event.
                when (optionPosition) {
                    0 -> {
                        viewModel.trackThemeClicked("CLARO")
                    }
                    1 -> {
                        viewModel.trackThemeClicked("OSCURO")
                    }
                    2 -> {
                        viewModel.trackThemeClicked("AUTOMATICO")
                    }
                }
                val backToMain = Intent(requireContext(), MainActivity::class.java)
                GeneralUtils.setTheme(optionPosition)
                // Unlike the language and accessibility pickers, this one finishes the hosting
                // activity before launching MainActivity, so the current activity does not stay on
                // the back stack.
                requireActivity().finish()
                startActivity(backToMain)
            }
        })
    }

    private fun navigateToUrl(web: String?) {
        var webBrowser: String? = null
        // Maps a display string back to a URL resource. Only the web_transport string has a match,
        // and it yields url_web_transport_cards.
        when (web) {
            getString(R.string.web_transport) -> webBrowser =
                getString(R.string.url_web_transport_cards)
        }
        // ACTION_VIEW lets the system pick the handling app. If none is installed, startActivity
        // throws ActivityNotFoundException, and the catch below turns that into the
        // no_start_intent message dialog.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webBrowser))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.showMessageDialog(
                parentFragmentManager, getString(R.string.no_start_intent), null
            )
        }
    }

    private fun goFacebook() {
        val uri = Uri.parse(getFacebookPageURL(requireContext()))
        val facebookIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(facebookIntent)
    }

    private fun getFacebookPageURL(context: Context): String? {
        return try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo("com.facebook.katana", 0)
            val versionCode: Int = packageInfo.versionCode
            val fb = "fb://facewebmodal/f?href="
            val directPage =
                "https://www.facebook.com/${getString(R.string.social_media_page_id)}"
            if (versionCode >= 3002850) fb + directPage else {
                val fbEndpoint = "fb://page/"
                fbEndpoint + getString(R.string.social_media_page_id)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            "https://www.facebook.com/${getString(R.string.social_media_page_id)}"
        }
    }

    private fun goTwitter() {
        val intent: Intent = try {
            requireActivity().packageManager.getPackageInfo("com.twitter.android", 0)
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("twitter://user?user_id=${getString(R.string.twitter_user_page_id)}")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: java.lang.Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/${getString(R.string.social_media_page_id)}")
            )
        }
        startActivity(intent)
    }

    private fun goInstagram() {
        val uri =
            Uri.parse("http://instagram.com/_u/${getString(R.string.social_media_page_id)}")
        val likeIntent = Intent(Intent.ACTION_VIEW, uri)
        likeIntent.setPackage("com.instagram.android")
        try {
            startActivity(likeIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/${getString(R.string.social_media_page_id)}")
                )
            )
        }
    }

    private fun goYoutube() {
        try {
            val uri = Uri.parse("https://www.youtube.com/@examplechannel")
            val youtubeIntent = Intent(Intent.ACTION_VIEW, uri)
            youtubeIntent.setPackage("com.google.android.youtube")

            if (youtubeIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(youtubeIntent)
            } else {
                // Si YouTube no está instalado, abre la URL en el navegador
                youtubeIntent.setPackage(null)
                startActivity(youtubeIntent)
            }
        } catch (e: ActivityNotFoundException) {
            // No se necesita hacer nada si el intent falla
        }
    }
    //endregion
}
