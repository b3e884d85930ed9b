package com.bratevio.buspamplona

import android.os.Looper
import com.bratevio.stubserver.ReplacementServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The replacement server of stubs/server, on port 443 of this machine, where the app's hosts resolve in the tests. */
object TestServer {
    private var server: ReplacementServer? = null

    fun start() {
        if (server == null) {
            server = ReplacementServer.start(443).also { Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }
}

/** Runs the main looper, and its clock, in small steps until [check] holds (answers come from the server on other threads), for at most 15 s. */
fun idleUntil(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", check())
}
