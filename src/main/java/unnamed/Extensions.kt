package unnamed

import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.google.android.gms.maps.SupportMapFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.ceil

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}


/**
 * Función de extensión para View que permite mostrar la ubicación en un mapa
 * usando este View como botón personalizado en lugar del botón "Mi ubicación".
 *
 * @param supportMapFragment Fragmento del mapa cuyo botón "Mi ubicación" se sustituye.
 * @param onButtonClick Acción adicional que se ejecuta al pulsar el botón.
 *
 * El botón original de "Mi ubicación" en el mapa (ID: 2) se ocultará automáticamente.
 * Este View será utilizado en su lugar para activar la acción
 * de mostrar la ubicación mediante un `OnClickListener`.
 */
fun View.showLocationOnClick(
    supportMapFragment: SupportMapFragment,
    onButtonClick: () -> Unit
) {
    // The map's own location button is hidden, not removed, so this view can still trigger it. It
    // is null if the map view isn't created yet.
    val locationButton = supportMapFragment.view?.findViewById<View>(2)?.apply { gone() }

    setOnClickListener {
        // callOnClick still runs the hidden button's listener even though it is GONE.
        locationButton?.callOnClick()
        onButtonClick()
    }
}

/**
 * Function needed to open Google Maps
 */
fun Fragment.openGoogleMaps(pointOfSale: PointOfSale) {
    val gmmIntentUri =
        Uri.parse("geo:${pointOfSale.COORD_Y},${pointOfSale.COORD_X}?q=${pointOfSale.COORD_Y},${pointOfSale.COORD_X}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
        setPackage("com.google.android.apps.maps")
    }

    try {
        // resolveActivity returns null when no activity in the Maps package handles the intent, so
        // the web URL is used instead.
        if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            val fallbackUri =
                Uri.parse("https://www.google.com/maps?q=${pointOfSale.COORD_Y},${pointOfSale.COORD_X}")
            val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)
            startActivity(fallbackIntent)
        }
    } catch (e: Exception) {
        // Any failure to start either intent shows a toast instead of crashing.
        Toast.makeText(
            requireContext(),
            getString(R.string.error_open_google_maps), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Funcion que tiene como finalidad subrayar un TextView.
 */
fun TextView.underline() {
    this.paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
/**
 * Convierte dp in píxeles
 */
fun Int.getDp(): Int {
    if (this == 0) return 0
    val scale = Resources.getSystem().displayMetrics.density
    // Rounds up, so 10 at density 2.625 gives 26.25 and then 27.
    return (ceil(this.times(scale).toDouble())).toInt()
}
/**
 * Pasar de dd/mm/yyyy to yyyymmdd
 */
fun String.formatDateFromDDMMYYYYToYYYYMMDD(): String? {
    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
    val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    // Unparseable input throws ParseException rather than returning null.
    val date = inputFormat.parse(this)
    return date?.let { outputFormat.format(it) }
}

/**
 * Formats a date string from "dd-MM-yyyy" to "dd/MM/yyyy".
 *
 * The receiver is expected in "dd-MM-yyyy" format.
 * @return The formatted date string in "dd/MM/yyyy" format.
 */
fun String.formatToSeparatedDateString(): String? {
    val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val date = inputFormat.parse(this)
    return outputFormat.format(date)
}

/**
 * Finds the NavController associated with a specific container ID in the hierarchy of fragments.
 *
 * @param id The ID of the container (FragmentContainerView or equivalent) to search for.
 * @return The `NavController` associated with the provided container ID.
 * @throws RuntimeException If no `NavController` is associated with the specified container ID.
 */
fun Fragment.findNavControllerById(id: Int): NavController {
    // Only ancestors are searched, starting from the parent. The nearest matching NavHostFragment
    // wins.
    var parentFragment = parentFragment
    while (parentFragment != null) {
        if (parentFragment is NavHostFragment && parentFragment.id == id) {
            return parentFragment.navController
        }
        parentFragment = parentFragment.parentFragment
    }
    throw RuntimeException("NavController with specified id not found")
}

/**
 * Sets the appropriate line image drawable to this ImageView based on the shape of the line.
 *
 * @param lineShape The shape of the line. If it's "cuadrado", sets the square line drawable, otherwise sets the circle drawable.
 */
fun ImageView.setLineImage(lineShape: String?) {
    // Any other value, including null, gives the circle drawable.
    val drawableId = if (lineShape == "cuadrado") R.drawable.line_square else R.drawable.line_circle
    setImageDrawable(
        ContextCompat.getDrawable(
            context,
            drawableId
        )
    )
}

/**
 * Sets the text of this TextView or hides it if the provided text is null or empty.
 *
 * @param text The text to set. If null or empty, the TextView is hidden.
 */
fun TextView.setTextOrHide(text: String?) {
    // An empty string hides the view just like null does.
    if (text.isNullOrEmpty()) gone() else {
        this.text = text
        visible()
    }
}

/**
 * Deletes everything from the first occurrence of the provided letter onward
 */
fun String.deleteAfterLetter(letter: Char): String {
    // If the letter is absent, the whole string is returned; "12A" with 'A' gives "12".
    return this.substringBefore(letter, this)
}

/**
 * Formats a date string from "yyyyMMdd" to "dd/MM/yyyy".
 *
 * @return The formatted date string, or an empty string if parsing fails.
 */
fun String.formatDate(): String {
    val sdfInput = SimpleDateFormat("yyyyMMdd")
    val sdfOutput = SimpleDateFormat("dd/MM/yyyy")
    return try {
        val date = sdfInput.parse(this)
        sdfOutput.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}
