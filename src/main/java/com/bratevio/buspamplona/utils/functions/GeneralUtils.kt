/*
 * Shared helpers that build map marker bitmaps and open a location in a maps app, and that store
 * theme and language choices in the PreferenceRepository singleton and apply them to an activity.
 * They also format, parse and compare dates and times with several fixed patterns, and pull values
 * out of raw strings. The theme and language setters only write preferences, so a change shows
 * only after a later load call applies it to an activity. The date helpers read the device clock
 * and default time zone on each call and keep no state.
 */
package com.bratevio.buspamplona.utils.functions

import java.time.ZoneId
import com.bratevio.buspamplona.data.UIResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GeneralUtils {

    // Función para convertir un Drawable a un BitmapDescriptor
    fun BitmapDescFromDrawable(context: Context, imageID: Int): BitmapDescriptor? {
        // The drawable is drawn at its intrinsic size into a new ARGB bitmap. A missing resource
        // makes the !! throw, and a drawable without a positive intrinsic width and height makes
        // createBitmap throw.
        val vectorDrawable = ContextCompat.getDrawable(context, imageID)
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        vectorDrawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The geo URI centres on the point and shows labelText in parentheses as the pin label.
     */
    @Suppress("SameParameterValue")
    fun openGoogleMaps(latitude: Double, longitude: Double, labelText: String, context: Context) {
        val gmmIntentUri = "geo:$latitude,$longitude?q=$latitude,$longitude($labelText)".toUri()
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limiting the intent to the maps package means resolveActivity finds nothing when that
        // app is missing, which sends control to the browser fallback below.
        mapIntent.setPackage("com.google.android.apps.maps")

        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        } else {
            // The web search URL carries only the coordinates, so the label is not shown there.
            val webUri = "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude".toUri()
            val webIntent = Intent(Intent.ACTION_VIEW, webUri)
            context.startActivity(webIntent)
        }
    }

    /**
     * Returns the value of the first "id" query parameter as an Int. For example,
     * "...?line=3&id=12" gives 12. A malformed URL, a URL without a query, or a non-numeric id
     * throws inside the try and ends as null.
     */
    fun getIdFromURL(url: String): Int? {
        return try {
            val uri = URL(url)
            val query = uri.query
            val params = query.split("&")
            for (param in params) {
                val pair = param.split("=")
                // A parameter such as "id=1=2" splits into three parts and is skipped.
                if (pair.size == 2 && pair[0] == "id") {
                    return pair[1].toInt()
                }
            }
            null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Only persists the choice; loadAccessibilityTheme reads it back later.
     */
    fun setAccessibilityTheme(themeId: Int) {
        PreferenceRepository.getInstance().accessibilityTheme = themeId
    }

    private fun getAccessibilityTheme(): Int {
        return PreferenceRepository.getInstance().accessibilityTheme
    }

    fun setTheme(themeId: Int) {
        PreferenceRepository.getInstance().appTheme = themeId
    }

    private fun getTheme(): Int {
        return PreferenceRepository.getInstance().appTheme
    }

    /**
     * Values 0 to 3 pick a style; any other stored value leaves the activity theme untouched. Like
     * loadTheme, it has effect only if called before the activity inflates its views.
     */
    fun loadAccessibilityTheme(activity: MainActivity) {
        when (getAccessibilityTheme()) {
            0 -> activity.setTheme(R.style.DefaultTheme)
            1 -> activity.setTheme(R.style.GreenTheme)
            2 -> activity.setTheme(R.style.YellowTheme)
            3 -> activity.setTheme(R.style.VioletTheme)
        }
    }

    fun loadTheme(activity: Activity) {
        when (getTheme()) {
            0 -> activity.setTheme(R.style.DefaultTheme)
            1 -> activity.setTheme(R.style.DarkTheme)
            // Value 2 follows the system night mode at the moment of loading.
            2 -> if (isDarkModeEnabled(activity)) {
                activity.setTheme(R.style.DarkTheme)
            } else {
                activity.setTheme(R.style.DefaultTheme)
            }
        }
    }

    fun isDarkModeEnabled(activity: Activity): Boolean {
        // Masks uiMode down to its night bits, so other UI mode flags don't affect the result.
        return (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun setLanguage(languageId: String) {
        PreferenceRepository.getInstance().language = languageId
    }

    private fun getLanguage(): String? {
        val language = PreferenceRepository.getInstance().language
        // An empty stored language is treated like a missing one and falls back to the JVM default
        // language.
        return if(!language.isNullOrEmpty()) language else Locale.getDefault().language
    }

    /**
     * Only "en", "es" and "eu" change the locale; any other code keeps the current resources.
     */
    fun loadLanguage(activity: MainActivity) {
        when (getLanguage()) {
            "en" -> setLocale(Locale("en"), activity)
            "es" -> setLocale(Locale("es"), activity)
            "eu" -> setLocale(Locale("eu"), activity)
        }
    }

    /**
     * Unlike getLanguage, an empty stored language is returned as is. Only a null preference falls
     * back to the first system locale, then to the JVM default, then to "es".
     */
    fun getLocalLanguage() = PreferenceRepository.getInstance().language ?: (Resources.getSystem().configuration.locales[0] ?: Locale.getDefault()).language ?: "es"

    /**
     * Only "ca" selects the _cat fields. Every other language, including "en" and "eu", gets the
     * _es image and link.
     */
    fun getSliderLanguage(banner: Banner): HashMap<String, String>{
        return when(getLanguage()){
            "ca" -> hashMapOf(
                "image" to banner.image_cat,
                "link" to banner.link_cat,
            )
            "en" -> hashMapOf(
                "image" to banner.image_es,
                "link" to banner.link_es,
            )
            "eu" -> hashMapOf(
                "image" to banner.image_es,
                "link" to banner.link_es,
            )
            else -> hashMapOf(
                "image" to banner.image_es,
                "link" to banner.link_es,
            )
        }
    }

    /**
     * Setting the JVM default first keeps Locale.getDefault(), which getLanguage reads, in line
     * with the resources updated afterwards.
     */
    private fun setLocale(newLocale: Locale, activity: MainActivity) {
        Locale.setDefault(newLocale)
        val config = Configuration()
        config.setLocale(newLocale)
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }

    fun getColorAttr(context: Context, attrResId: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // resolveRefs = true follows attribute references down to the final value. The boolean
        // result is ignored, so an attribute missing from the theme returns whatever data the
        // fresh TypedValue holds.
        theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }

    /**
     * Both bounds are exclusive: at exactly begin or exactly end the alert counts as inactive. A
     * string that doesn't match the pattern throws DateTimeParseException, which is not caught
     * here.
     */
    fun isAlertActive(begin: String, end: String, published: Int): Boolean {
        if (published != 1) {
            return false
        } else {
            val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val beginDateTime = LocalDateTime.parse(begin, dateTimeFormat)
            val endDateTime = LocalDateTime.parse(end, dateTimeFormat)

            // Obtener el LocalDateTime actual
            val now = LocalDateTime.now()

            // Verificar si el LocalDateTime actual está dentro del rango de begin y end
            return now.isAfter(beginDateTime) && now.isBefore(endDateTime)
        }
    }

    fun getCurrentDate(): String {
        // Obtén la fecha actual en el formato deseado
        val calendar = Date()
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return dateFormat.format(calendar)
    }

    /**
     * For today's date it returns the current instant. For any other day it returns that day's
     * last millisecond in the default time zone. Text that fails to parse ends in null.
     */
    fun dateStringToMillis(dateString: String): Long? {
        try {
            // Crear un SimpleDateFormat con el formato esperado
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // Convertir la cadena de texto a un objeto Date
            val date = dateFormat.parse(dateString)

            if (date != null) {
                // Crear un calendario para obtener milisegundos
                val calendar = Calendar.getInstance()
                calendar.time = date

                // Verificar si la fecha es el día actual
                val today = Calendar.getInstance()
                // Comparing year and day-of-year together avoids matching the same day number in a
                // different year.
                return if (calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                    calendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
                ) {
                    // Si es el día actual, obtener la hora actual en milisegundos
                    System.currentTimeMillis()
                } else {
                    // Si no es el día actual, establecer la hora a las 23:59:59.999
                    calendar[Calendar.HOUR_OF_DAY] = 23
                    calendar[Calendar.MINUTE] = 59
                    calendar[Calendar.SECOND] = 59
                    calendar[Calendar.MILLISECOND] = 999
                    // Obtener milisegundos desde epoch para esa fecha y hora
                    calendar.timeInMillis
                }
            }
        } catch (_: Exception) {
        }

        // Devolver null si ocurrió algún error
        return null
    }

    fun getCurrentHour(): String {
        // Obtiene la hora actual en formato DateTime
        val timestamp = Date()
        // No locale is given, so the default locale formats the digits.
        val dateFormat = SimpleDateFormat("HH:mm")
        return dateFormat.format(timestamp)
    }

    fun getCurrentDateFormat(): String {
        // Obtiene la fecha actual en formato dd-MM-yyyy
        val calendar = Date()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        return dateFormat.format(calendar)
    }

    fun getCurrentDateAndHour(): String {
        val calendar = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(calendar)
    }

    /**
     * Example: with time "01:15" the result is now plus 15 minutes. A string without a colon
     * throws on destructuring, and nothing here catches it.
     */
    fun getCurrentDateAndHourPlusMin(time: String): String {
        // Obtener la fecha y hora actuales
        val current = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // Formatting and parsing back drops the milliseconds, so the result is whole seconds.
        val currentDateTime = dateFormat.parse(dateFormat.format(current))

        // Dividir la cadena "time" en horas y minutos
        val (_, minutes) = time.split(":").map { it.toInt() }

        // Solo se suman los minutos; las horas se ignoran
        val totalMinutes = minutes

        // Sumar los minutos calculados a la base
        val calendar = java.util.Calendar.getInstance()
        calendar.time = currentDateTime
        calendar.add(java.util.Calendar.MINUTE, totalMinutes)

        // Formatear y devolver la nueva fecha-hora
        return dateFormat.format(calendar.time)
    }

    fun getTodayDate(): String {
        val today = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        return today.format(formatter)
    }

    /**
     * Example: "42" becomes "0042"; strings already at minDigits or longer are returned unchanged.
     */
    fun formatNumberMinDigits(number: String, minDigits: Int = 4): String {
        // Rellena el número con ceros a la izquierda hasta que tenga al menos `minDigits` dígitos
        return number.padStart(minDigits, '0')
    }

    /**
     * Selects whether formatDateForISOApi keeps the real time or fixes it to the first or last
     * millisecond of the day.
     */
    enum class DateTimeType{ DEFAULT, START_OF_DAY, END_OF_DAY }

    fun formatDateForISOApi(date: Date, type: DateTimeType = DateTimeType.DEFAULT): String {
        val calendar = SimpleDateFormat("", Locale.US)
        calendar.timeZone = TimeZone.getDefault()
        val timezoneOffset = TimeZone.getDefault().getOffset(date.time)
        // The offset is taken at the given instant, so daylight saving in the default zone is
        // taken into account.
        val isGMT = timezoneOffset == 0
        val pattern = when {
            isGMT -> when (type){
                DateTimeType.START_OF_DAY -> "yyyy-MM-dd'T'00:00:00.000"
                DateTimeType.END_OF_DAY ->"yyyy-MM-dd'T'23:59:59.999"
                DateTimeType.DEFAULT -> "yyyy-MM-dd'T'HH:mm:ss.SSS"
            }
            else -> when (type){
                DateTimeType.START_OF_DAY -> "yyyy-MM-dd'T'00:00:00.000XXX"
                DateTimeType.END_OF_DAY ->"yyyy-MM-dd'T'23:59:59.999XXX"
                DateTimeType.DEFAULT -> "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
            }
        }
        // Aplicar patrón y formatear
        calendar.applyPattern(pattern)
        val formattedDate = calendar.format(date)
        // With a zero offset the XXX letters would print "Z", so the pattern leaves them out and
        // "+00:00" is appended. Both branches then end in the same numeric offset form.
        return if (isGMT) "$formattedDate+00:00"  else formattedDate
    }

    fun extractStringBetweenTags(
        input: String,
        startTag: String = "<coordinates>",
        endTag: String = "</coordinates>"
    ): String {
        // Every ",0" substring, tab and newline is removed before matching. Example:
        // "<coordinates>1.5,42.8,0 1.6,42.9,0</coordinates>" gives "1.5,42.8 1.6,42.9".
        val cleanString = input.replace(",0", "").replace("\t", "").replace("\n", "")
        // The tags go into the regex unescaped. The lazy group returns only the first pair, and an
        // empty string is returned when no pair is found.
        val regex = Regex("$startTag(.*?)$endTag", RegexOption.DOT_MATCHES_ALL)
        val matchResult = regex.find(cleanString)
        return matchResult?.groupValues?.get(1) ?: ""
    }

    /**
     * Splits on single spaces, so the output of extractStringBetweenTags becomes one "x,y" string
     * per point.
     */
    fun extractListStringSeparatedByCommas(text: String): List<String> {
        return text.split(" ")
    }

    /**
     * Example: 3725 seconds gives hh = 1 and mm = 2, so "01:02"; seconds beyond whole minutes are
     * dropped.
     */
    fun secondsToMinutes(seconds: Long?): String {
        try {
            val hh = seconds?.div(3600) //Calcula las horas dividiendo los segundos totales por 3600 (cada hora tiene 3600 segundos).
            val mm =  seconds?.rem(3600)?.div(60) //Calcula los minutos restantes. Primero obtiene los segundos restantes después de calcular las horas con rem 3600.Luego, divide esos segundos restantes por 60 para obtener los minutos.
            // Formatear el resultado como HH:MM
            return String.format("%02d:%02d", hh, mm)
        } catch (e: Exception) {
            return "Error en el formato"
        }
    }

    fun hoursToMinutes(time: String): String {
        try {
            // Si hay más de una palabra, toma solo la última parte después del último espacio
            val cleanTime = if (time.contains(" ")) {
                // Example: "Llegada 01:30" keeps "01:30", which becomes 1 * 60 + 30 = "90".
                time.split(" ").last()
            } else {
                time
            }
            val (hh, mm) = cleanTime.split(":").map { it.toInt() }
            val minutes = hh * 60 + mm
            return minutes.toString()
        } catch (e: Exception) {
            return "Error en el formato"
        }
    }

    /**
     * Drops everything from the first "+" on before parsing, so "2x-xx-xx 10:05:00+01" gives
     * "10:05". A null input fails the !! and returns the error text.
     */
    fun calculateHour(dateTimeStr: String?): String {
        try {
            var dateTimeString: String? = dateTimeStr
            if (dateTimeStr!!.contains("+")) {
                dateTimeString = dateTimeStr.split("\\+".toRegex()).toTypedArray()[0]
            }
            // Crear un SimpleDateFormat con el formato correspondiente
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = dateTimeFormat.parse(dateTimeString)
            // Formatear el resultado como HH:MM
            return SimpleDateFormat("HH:mm").format(date!!)
        } catch (e: Exception) {
            return "Error en el formato"
        }
    }

    /**
     * A null input or a parse failure both give null; the failure is also printed to standard
     * output.
     */
    fun convertStringToDate(dateString: String?): Date? {
        if (dateString == null) {
            return null
        }
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            return inputDateFormat.parse(dateString)
        } catch (e: Exception) {
            println("Error al convertir la fecha: " + e.message)
            return null
        }
    }

    fun isDateAfter(date1: String, date2: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Boolean {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            val parsedDate1 = dateFormat.parse(date1)
            val parsedDate2 = dateFormat.parse(date2)

            val calendar1 = Calendar.getInstance().apply { time = parsedDate1 }
            val calendar2 = Calendar.getInstance().apply { time = parsedDate2 }

            // Strictly after: equal instants return false, and so does any parse error.
            return calendar1.after(calendar2)
        } catch (e: Exception) {
            // Printing if there was an error in parsing
            println("Error parsing date-times: ${e.message}")
            return false
        }
    }

    /**
     * Positive when the given time is in the future. toMinutes drops the partial minute, so 5
     * minutes 40 seconds ahead gives 5.
     */
    fun calculateDifferenceInMinutes(dateTimeStr: String): Int {
        val arrivalFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val arrivalTime = LocalDateTime.parse(dateTimeStr, arrivalFormat)

        // Obtener la hora actual como dateTimeNow
        val dateTimeNow = LocalDateTime.now()

        // Calcular la diferencia en minutos
        val duration = Duration.between(dateTimeNow, arrivalTime)
        return duration.toMinutes().toInt()
    }

    /**
     * Returns the first string value of a "code" key, such as X from {"code": "X"}. A null body, a
     * body without "code":, or a non-string code gives null.
     */
    fun extractErrorCode(errorBody: String?): String? {
        return try {
            errorBody?.let {
                if (it.contains("\"code\":")) {
                    """"code":\s*"([^"]+)"""".toRegex().find(it)?.groupValues?.get(1)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Converts the dd-MM-yyyy layout of getCurrentDateFormat into the yyyyMMdd layout of
 * getCurrentDate. Input in any other layout throws DateTimeParseException.
 */
fun formatToyyyyMMdd(originalDate: String): String {
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    val localDate = LocalDate.parse(originalDate, formatter)
    val outputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    return localDate.format(outputFormatter)
}

/**
 * Any language other than "es" or "en", including unsupported ones, maps to "eu-ES".
 */
fun getLanguageAndCountry(): String {
    val language = if (!PreferenceRepository.getInstance().language.isNullOrEmpty()) {
        PreferenceRepository.getInstance().language
    } else { Locale.getDefault().language }
    return when (language) {
        "es" -> "es-ES"
        "en" -> "en-EN"
        else -> "eu-ES"
    }
}

/**
 * Adds years in the system zone, keeping the local wall-clock time. A 29 February start moves to
 * 28 February when the target year has no leap day.
 */
fun Date.addYears(years: Int = 1): Date {
    val zonedDate = this.toInstant().atZone(ZoneId.systemDefault())
    val newDate = zonedDate.plusYears(years.toLong())
    return Date.from(newDate.toInstant())
}

/**
 * A List is narrowed to its items that are instances of T, any other non-null value becomes a
 * one-item list, and null gives an empty list.
 */
inline fun <reified T> safeGetList(element: T?): List<T> {
    return if(element is List<*>){
        element.filterIsInstance<T>()
    }else{
        listOfNotNull(element)
    }

}

/**
 * Calls dataSource once. On Success it filters the items, then maps the ones that pass. Any other
 * result gives a new empty list, so callers can't tell a failure from an empty result.
 */
private suspend inline fun <T, R>fetchData(
    dataSource: suspend () -> UIResult<List<T>>,
    crossinline filterCondition: (T) -> Boolean,
    crossinline transform: (T) -> R
): MutableList<R> {
    val result = dataSource.invoke()
    return if (result is UIResult.Success) {
        result.data
            .filter(filterCondition)
            .map(transform)
            .toMutableList()
    } else {
        mutableListOf()
    }
}
