/*
 * Menu provider that adds no items and handles no selections; it only makes the existing search
 * item visible each time the menu is prepared.
 */
package com.bratevio.buspamplona.ui.home

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.bratevio.buspamplona.R

class HomeMenuProvider : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The menu must already contain item_search, because findItem returns null when the item
        // is absent.
        menu.findItem(R.id.item_search).isVisible = true
    }


}
