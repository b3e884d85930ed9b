package com.bratevio.buspamplona

import com.bratevio.stubserver.ReplacementServer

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
