package com.bratevio.buspamplona.data

/**
 * Clase sellada que representa el resultado de una operación en la UI.
 * @param T El tipo de dato que se devuelve en caso de éxito.
 */
sealed class UIResult<T> {
    class Success<T>(val data: T) : UIResult<T>()
    /**
     * Holds the raw DataError rather than an ErrorType, so callers must classify it themselves.
     */
    class Failure<T>(val serverError: DataError) : UIResult<T>()
    /**
     * The flag lets one type signal both the start and the end of loading.
     */
    class Loading<T>(val isLoading: Boolean) : UIResult<T>()
}

/**
 * Función que devuelve el tipo de error de acuerdo al código de error proporcionado.
 *
 * @param code El código de error a analizar.
 * @return Un [ErrorType] que representa el tipo de error correspondiente al código proporcionado.
 */
fun getErrorTypeByCode(code: String?): ErrorType {
    // A null or unlisted code becomes UnknownError. "500" is the only plain numeric code, and the
    // listed E-codes skip some numbers, such as E015 to E018.
    return when (code) {
        "E007" -> ErrorType.BikeStateError
        "E008" -> ErrorType.RackStateError
        "E009" -> ErrorType.StationStateError
        "E010" -> ErrorType.BikeAlreadyBooked
        "E011" -> ErrorType.ErrorUndockingBike
        "E012" -> ErrorType.NotActiveWallets
        "E013" -> ErrorType.TripAlreadyStarted
        "E014" -> ErrorType.BookedActive
        "E019" -> ErrorType.RegisterUser
        "E020" -> ErrorType.ChangingPassword
        "E021" -> ErrorType.GeneratingPassword
        "E023" -> ErrorType.IDValidationRequired
        "E024" -> ErrorType.OpenRackError
        "E026" -> ErrorType.BookNotAllowed
        "E027" -> ErrorType.BikeNotBooked
        "E029" -> ErrorType.PendingPayment
        "500" -> ErrorType.ServerError
        else -> ErrorType.UnknownError
    }
}
