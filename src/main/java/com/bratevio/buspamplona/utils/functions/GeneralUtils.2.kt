package com.bratevio.buspamplona.utils.functions

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Input must be dd-MM-yyyy and output is yyyyMMdd; any other input shape makes parse throw
 * DateTimeParseException.
 */
fun formatToyyyyMMdd(originalDate: String): String {
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    val localDate = LocalDate.parse(originalDate, formatter)
    val outputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    return localDate.format(outputFormatter)
}

fun getLanguageAndCountry(): String {
    // A stored language preference wins over the device locale.
    val language = if (!PreferenceRepository.getInstance().language.isNullOrEmpty()) {
        PreferenceRepository.getInstance().language
    } else { Locale.getDefault().language }
    // Any language other than es or en maps to eu-ES.
    return when (language) {
        "es" -> "es-ES"
        "en" -> "en-EN"
        else -> "eu-ES"
    }
}

/**
 * Years are added in the system default zone, so a Feb 29 date lands on Feb 28 in a non-leap year.
 */
fun Date.addYears(years: Int = 1): Date {
    val zonedDate = this.toInstant().atZone(ZoneId.systemDefault())
    val newDate = zonedDate.plusYears(years.toLong())
    return Date.from(newDate.toInstant())
}

/**
 * Null gives an empty list and a non-list value gives a one-element list. A list keeps only its
 * elements that are instances of T.
 */
inline fun <reified T> safeGetList(element: T?): List<T> {
    return if(element is List<*>){
        element.filterIsInstance<T>()
    }else{
        listOfNotNull(element)
    }

}

private suspend inline fun <T, R>fetchData(
    dataSource: suspend () -> UIResult<List<T>>,
    crossinline filterCondition: (T) -> Boolean,
    crossinline transform: (T) -> R
): MutableList<R> {
    val result = dataSource.invoke()
    // Any non-Success result gives an empty list, so callers cannot tell a failure from no
    // matches.
    return if (result is UIResult.Success) {
        result.data
            .filter(filterCondition)
            .map(transform)
            .toMutableList()
    } else {
        mutableListOf()
    }
}
