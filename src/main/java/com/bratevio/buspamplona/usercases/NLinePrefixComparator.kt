package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.model.domain.Line

import kotlin.comparisons.compareValues

// Puts lines whose web code starts with "N" after the others.
class NLinePrefixComparator<T> : Comparator<T> {
    /**
     * compareValues orders false before true; an element that is not a Line throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as Line).COD_LINEA_WEB.startsWith("N"),
            (b as Line).COD_LINEA_WEB.startsWith("N")
        )
    }
}
