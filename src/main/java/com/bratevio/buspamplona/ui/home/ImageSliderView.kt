/*
 * A slide for the image slider that loads its picture from a URL with Picasso. setImageUrl must be
 * called before the slider asks for getView, or the image stays empty.
 */
package com.bratevio.buspamplona.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.bratevio.buspamplona.R
import com.squareup.picasso.Picasso

class ImageSliderView(context: Context) : BaseSliderView(context) {

    private var imageUrl: String? = null


    override fun getView(): View {
        val v = LayoutInflater.from(context).inflate(R.layout.image_view_slide,null)
        val img = v.findViewById<ImageView>(R.id.img)
        imageUrl?.let {
            Picasso.with(context)
                .load(it)
                .into(img)
        }
        // Lets BaseSliderView attach its own handling to the slide before it is returned.
        bindEventAndShow(v,img)
        return  v
    }

    fun setImageUrl(url: String) {
        imageUrl = url
    }
}
