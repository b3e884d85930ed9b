/*
 * Overlay that inflates its own layout and exposes a loading animation. startLoading shows the
 * animation's container and plays it. stopLoading hides the container as GONE and cancels the
 * animation.
 */
package com.bratevio.buspamplona.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bratevio.buspamplona.R

/**
 * View that shows a Lottie loading animation while loading.
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val parent: ConstraintLayout
    private val animation: LottieAnimationView

    init {
        // With attachToRoot true, the layout's views become children of this view, so both lookups
        // below search inside it.
        val target = LayoutInflater.from(context).inflate(R.layout.search_view_custom, this, true)
        animation = target.findViewById(R.id.animation_loading)
        parent = target.findViewById(R.id.main_component_animation)
    }

    fun startLoading() {
        parent.visibility = View.VISIBLE
        animation.playAnimation()
    }

    fun stopLoading() {
        parent.visibility = View.GONE
        animation.cancelAnimation()
    }

}
