/*
 * Supplies the onboarding pages, where each page is an inflated view filled with the title, text
 * and image at its position. The page count comes from the layouts array. Each page view is its
 * own key: instantiateItem returns it, isViewFromObject compares against it, and destroyItem
 * removes it. Every page's skip button stores the onboarding flags and closes the activity that
 * was passed in.
 */
package com.bratevio.buspamplona.ui.onboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager.widget.PagerAdapter
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.onboarding.OnboardingActivity

class OnboardingPagerAdapter(
    private val activity: OnboardingActivity,
    private val context: Context,
    val titles: Array<String>,
    val texts: Array<String>,
    val images: IntArray
) : PagerAdapter() {
    
    /**
     * All eight entries are the same layout. The size of this array alone sets getCount, so
     * titles, texts and images must each have at least that many entries.
     */
    private val layouts = intArrayOf(
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager,
        R.layout.onboarding_fragment_viewpager
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // The view is inflated without attaching it and then added explicitly, so the pager holds
        // exactly one child for each live page.
        val view = inflater.inflate(layouts[position], container, false)!!
        container.addView(view)

        // Skipping from any page writes the same three flags as the activity's end button before
        // finishing it.
        view.findViewById<TextView>(R.id.btn_skip)
            .setOnClickListener {
                PreferenceRepository.getInstance().isOnboardingDone = true
                PreferenceRepository.getInstance().shouldShowHomeIncidents = true
                PreferenceRepository.getInstance().isPrimeraEjecucion = true
                activity.finish()
            }

        view.findViewById<TextView>(R.id.title_item_onboarding).text = titles[position]
        view.findViewById<TextView>(R.id.subtext_item_onboarding).text = texts[position]
        view.findViewById<ImageView>(R.id.onboarding_image)
            .setImageDrawable(AppCompatResources.getDrawable(context, images[position]))

        return view
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Because instantiateItem returns the view itself as the key, a plain equality check is
        // enough.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is cast back to the View that instantiateItem added, which undoes that addView.
        container.removeView(`object` as View)
    }
}
