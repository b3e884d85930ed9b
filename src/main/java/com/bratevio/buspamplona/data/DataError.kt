package com.bratevio.buspamplona.data

/**
 * Interfaz que representa un error de datos en el dominio.
 */
interface DataError
