/*
 * A closed set of singleton error kinds that getErrorTypeByCode builds from server codes; being
 * sealed, a when over it needs no else branch.
 */
package com.bratevio.buspamplona.data

sealed class ErrorType {
    object BikeStateError : ErrorType()
    object RackStateError : ErrorType()
    object StationStateError : ErrorType()
    object BikeAlreadyBooked : ErrorType()
    object ErrorUndockingBike : ErrorType()
    object NotActiveWallets : ErrorType()

    object OpenRackError : ErrorType()

    object TripAlreadyStarted : ErrorType()
    object BikeNotBooked : ErrorType()
    object BookedActive : ErrorType()
    object BookNotAllowed : ErrorType()

    /**
     * "500" maps here, while any unmatched or null code maps to UnknownError.
     */
    object ServerError : ErrorType()
    object UnknownError : ErrorType()
    object RegisterUser : ErrorType()
    object ChangingPassword : ErrorType()
    object GeneratingPassword : ErrorType()
    object PendingPayment : ErrorType()
    object IDValidationRequired : ErrorType()
}
