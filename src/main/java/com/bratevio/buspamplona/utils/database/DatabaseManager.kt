/*
 * Serialises database work behind one shared coroutine Mutex and exposes an IO dispatcher limited
 * to one thread at a time.
 */
package com.bratevio.buspamplona.utils.database

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DatabaseManager {
    private val mutex = Mutex()
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * kotlinx Mutex is not reentrant, so calling this again inside block suspends forever.
     */
    suspend fun <T> withDatabaseLock(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
