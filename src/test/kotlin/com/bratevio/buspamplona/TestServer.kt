package com.bratevio.buspamplona

import android.os.Looper
import com.bratevio.stubserver.ReplacementServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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

/** Runs the main looper until [check] holds (answers come from the server on other threads), for at most 15 s. */
fun idleUntil(check: () -> Boolean) {
    repeat(150) { if (check()) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    assertTrue("timed out", check())
}
