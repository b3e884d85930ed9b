/*
 * Tests the favourites tab with a favourite written straight into the Room database before
 * MainActivity starts: the list row and opening its stop detail, renaming and deleting through
 * EditTextDialog, a dialog open while the activity is recreated, and the empty state. startMain,
 * recreatableMain, tab, shown, nav and idleUntil are shared helpers of the test package; row and
 * editDialog use idleUntil to wait until the first row or the dialog exists before returning it.
 * The database handle is opened before each test and closed after, and the tests read back through
 * it what the screen changes.
 */
package com.bratevio.buspamplona.tabs

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.favorites.FavoritesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest {
    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the tests insert and query directly from the test thread,
        // which under Robolectric is the main thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "app_database")
            .allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    /**
     * Stop code 102 with two connections, so its row lists two lines, named Casa by the user.
     */
    private fun saveFavourite() = db.favoriteStopsDao().insert(
        FavoriteStop(
            ID_PARADA = 2, DESC_PARADA = "Paseo de Sarasate", COD_PARADA = 102, LATITUD = 42.8175, LONGITUD = -1.6465,
            CORRESPONDENCES = listOf(Connections("1", "4", "4", "#E30613"), Connections("2", "N2", "20", "#1D71B8")),
            isFavoriteStop = true, customizedStopName = "Casa"
        )
    )

    private fun FavoritesFragment.row(): View {
        // Waits until the first row has a view holder, then returns its view; the !! cannot fail
        // after that wait.
        idleUntil { binding.listSheetFavorites.findViewHolderForAdapterPosition(0) != null }
        return binding.listSheetFavorites.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun FavoritesFragment.editDialog(): EditTextDialog {
        // The edit icon opens the name dialog on the fragment's parent manager.
        row().findViewById<View>(R.id.edit_icon).performClick()
        idleUntil { parentFragmentManager.findFragmentByTag("EditTextDialog") != null }
        return parentFragmentManager.findFragmentByTag("EditTextDialog") as EditTextDialog
    }

    @Test
    fun favouritesTabListsTheSavedStopsAndARowOpensItsDetail() {
        saveFavourite()
        val main = startMain()
        val row = (main.tab(R.id.favoritesFragmentNavigation) as FavoritesFragment).row()
        assertEquals("Casa", row.findViewById<TextView>(R.id.text_line_name).text.toString())
        assertEquals(2, row.findViewById<RecyclerView>(R.id.list_lines).adapter!!.itemCount)

        // Tapping the row navigates to stop detail with the stop passed as the serialized "Stop"
        // argument, ID 2 and code 102.
        row.findViewById<View>(R.id.lineContent).performClick()
        idleUntil { main.nav.currentDestination?.id == R.id.stopDetailFragment }
        val stop = main.nav.currentBackStackEntry!!.arguments!!.getSerializable("Stop") as Stop
        assertEquals(2, stop.ID_PARADA)
        assertEquals(102, stop.COD_PARADA)
    }

    @Test
    fun editActionRenamesAndDeletesTheFavourite() {
        saveFavourite()
        val favorites = startMain().tab(R.id.favoritesFragmentNavigation) as FavoritesFragment

        favorites.editDialog().dialog!!.run {
            assertEquals("Casa", findViewById<EditText>(R.id.stop_name_text).text.toString())
            findViewById<EditText>(R.id.stop_name_text).setText("Trabajo")
            findViewById<View>(R.id.bAccept).performClick()
        }
        // The new name must reach both the database and the row's label.
        idleUntil { db.favoriteStopsDao().getFavoriteStops().single().customizedStopName == "Trabajo" }
        idleUntil { favorites.row().findViewById<TextView>(R.id.text_line_name).text.toString() == "Trabajo" }

        // bDelete on the edit dialog removes the favourite from the database and empties the list.
        favorites.editDialog().dialog!!.findViewById<View>(R.id.bDelete).performClick()
        idleUntil { db.favoriteStopsDao().getFavoriteStops().isEmpty() }
        idleUntil { favorites.binding.listSheetFavorites.adapter?.itemCount == 0 }
    }

    @Test
    fun aNameDialogOpenWhileTheScreenIsRecreatedClosesAndTheNextOneSaves() {
        saveFavourite()
        val screen = recreatableMain()
        (screen.get().tab(R.id.favoritesFragmentNavigation) as FavoritesFragment).editDialog()
        // The dialog is open when the activity is recreated; after one looper pass it is gone from
        // the new fragment's manager.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val favorites = screen.get().shown() as FavoritesFragment
        assertNull(favorites.parentFragmentManager.findFragmentByTag("EditTextDialog"))
        // A dialog opened on the recreated screen still saves the new name.
        favorites.editDialog().dialog!!.run {
            findViewById<EditText>(R.id.stop_name_text).setText("Trabajo")
            findViewById<View>(R.id.bAccept).performClick()
        }
        idleUntil { db.favoriteStopsDao().getFavoriteStops().single().customizedStopName == "Trabajo" }
    }

    @Test
    fun withNoFavouritesTheEmptyStateLeadsToTheLinesTab() {
        val main = startMain()
        val favorites = main.tab(R.id.favoritesFragmentNavigation) as FavoritesFragment
        // The adapter exists with zero items when nothing is saved.
        idleUntil { favorites.binding.listSheetFavorites.adapter != null }
        assertEquals(0, favorites.binding.listSheetFavorites.adapter!!.itemCount)

        // The empty-state view leads to the lines tab.
        favorites.binding.clNoFavs.performClick()
        idleUntil { main.nav.currentDestination?.id == R.id.routesFragmentNavigation }
    }
}
