/*
 * Runs a first-launch walkthrough of swipeable pages whose colours and images follow the saved
 * theme preference and the system dark mode. The theme is applied before the base setup, and then
 * one image set is chosen to match it. That image set and two string arrays are handed to
 * OnboardingPagerAdapter, which draws each page by its position. A page listener swaps the next
 * button for the end button on the last page. Finishing stores the same three preference flags as
 * the adapter's skip button and then closes the activity.
 */
package com.bratevio.buspamplona.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.ActivityOnboardingBinding
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.onboarding.adapter.OnboardingPagerAdapter
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import unnamed.invisible
import unnamed.visible

class OnboardingActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingBinding

    private var images: IntArray = intArrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme 1 is always dark, theme 2 follows the system setting
        if (PreferenceRepository.getInstance().appTheme == 1
            || (PreferenceRepository.getInstance().appTheme == 2 && GeneralUtils.isDarkModeEnabled(this))
        ) {
            // The theme is set before super.onCreate and before inflation, so the inflated views
            // take their attributes from the chosen theme.
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.DefaultTheme)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        var flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // This is a plain assignment, not a bitwise OR, so any other system UI visibility flags on
        // the decor view are cleared.
        window?.decorView?.systemUiVisibility = flags

        // The condition repeats the theme test above, so the images match the theme that is in
        // use. Each array holds eight drawables, one for each page position.
        images =
            if (PreferenceRepository.getInstance().appTheme == 1
                || (PreferenceRepository.getInstance().appTheme == 2 && GeneralUtils.isDarkModeEnabled(this))
            ) {
                intArrayOf(
                    R.drawable.onboarding_dark1, R.drawable.onboarding_dark2,
                    R.drawable.onboarding_dark3, R.drawable.onboarding_dark4,
                    R.drawable.onboarding_dark5, R.drawable.onboarding_dark6,
                    R.drawable.onboarding_dark7, R.drawable.onboarding_dark8
                )
            } else {
                intArrayOf(
                    R.drawable.onboarding1, R.drawable.onboarding2,
                    R.drawable.onboarding3, R.drawable.onboarding4,
                    R.drawable.onboarding5, R.drawable.onboarding6,
                    R.drawable.onboarding7, R.drawable.onboarding8
                )
            }
        // The adapter reads titles, texts and images by page position up to its fixed count of
        // eight, so each array needs at least eight entries.
        val titles = this@OnboardingActivity.resources.getStringArray(R.array.onboarding_titles)
        val texts = this@OnboardingActivity.resources.getStringArray(R.array.onboarding_texts)
        val viewPagerAdapter = OnboardingPagerAdapter(this, this, titles, texts, images)
        binding.viewPagerOnboarding.adapter = viewPagerAdapter
        binding.dotsIndicator.attachTo(binding.viewPagerOnboarding)

        // The current item goes up by one for each tap.
        binding.btnNext.setOnClickListener { binding.viewPagerOnboarding.currentItem += 1 }

        binding.btnEnd.setOnClickListener {
            // These writes match the skip button in OnboardingPagerAdapter, so either way out
            // leaves the same stored state.
            PreferenceRepository.getInstance().isOnboardingDone = true
            PreferenceRepository.getInstance().shouldShowHomeIncidents = true
            PreferenceRepository.getInstance().isPrimeraEjecucion = true
            finish()
        }

        binding.viewPagerOnboarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The last page is judged by the length of titles, not by the adapter count. For
                // example, with eight titles only position 7 shows btnEnd.
                if (position == titles.size - 1) {
                    binding.btnNext.invisible()
                    binding.btnEnd.visible()
                } else {
                    binding.btnNext.visible()
                    binding.btnEnd.invisible()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }
}
