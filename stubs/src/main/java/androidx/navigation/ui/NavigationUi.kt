// Stand-in for androidx.navigation:navigation-ui, which Maven Central does not serve: the two members MainActivity calls.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView

/** A tab tap navigates to the destination of the same id; the tab of the current destination (or of a parent graph) is checked. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        navController.navigate(item.itemId)
        true
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (generateSequence(destination as NavDestination?) { it.parent }.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}

/** The action bar's title follows the label of the current destination. */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        destination.label?.let { supportActionBar?.title = it }
    }
}
