/*
 * Runs a Room transaction while holding DatabaseManager's lock, on its single-parallelism
 * dispatcher.
 */
package com.bratevio.buspamplona.utils.database

import androidx.room.RoomDatabase
import androidx.room.withTransaction

import kotlinx.coroutines.withContext

suspend fun <T> RoomDatabase.transactionWithLock(
    block: suspend () -> T
): T = DatabaseManager.withDatabaseLock {
    // The lock is taken first, and only then does work switch dispatcher and open the transaction.
    withContext(DatabaseManager.dispatcher) {
        withTransaction { block() }
    }
}
