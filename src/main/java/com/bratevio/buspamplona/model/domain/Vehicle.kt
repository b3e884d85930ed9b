/*
 * Holds a vehicle's code, a nullable distance and an adapted flag, and implements
 * java.io.Serializable.
 */
package com.bratevio.buspamplona.model.domain

data class Vehicle(
    val Codigo: String = "",
    val Distancia: Int? = 0,
    val Adaptado: Boolean = false
) : java.io.Serializable
