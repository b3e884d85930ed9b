/*
 * Shows the lost-items screen by inflating its view binding and rendering one string resource as
 * HTML with clickable links.
 */
package com.bratevio.buspamplona.ui.more.lostItems

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentLostItemsBinding

class LostItemsFragment : Fragment() {

    lateinit var binding: FragmentLostItemsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLostItemsBinding.inflate(inflater, container, false)
        // FROM_HTML_MODE_LEGACY parses the resource's markup into styled text, including link
        // spans.
        binding.lostItemsLegal.text = HtmlCompat.fromHtml(getString(R.string.lost_items_legal), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the link spans are drawn, but tapping them does nothing.
        binding.lostItemsLegal.movementMethod = LinkMovementMethod.getInstance()

        return binding.root
    }

}
