package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.model.domain.Line

import kotlin.comparisons.compareValues

// On a tie, orders by the numeric part of the web code without its N/L prefix (0 if not a number).
class LineNumberComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Only a zero from comparator falls through. Example: "N12" against "L3" compares 12 with
        // 3; "X" counts as 0.
        return comparator.compare(a, b).takeIf { it != 0 } ?: compareValues(
            Regex("^[NL]").replace((a as Line).COD_LINEA_WEB, "").toIntOrNull() ?: 0,
            Regex("^[NL]").replace((b as Line).COD_LINEA_WEB, "").toIntOrNull() ?: 0
        )
    }
}
