/*
 * Gives debug, error, info and warning logging entry points, each reachable as a static method
 * from Java through @JvmStatic. Each takes a tag, a message, and an optional export flag and
 * curated message.
 */
package com.bratevio.buspamplona.utils

class LogUtil {

    // All logging calls are no-ops
    companion object {
        @JvmStatic
        fun logD(tag: String, message: String, export: Boolean = false, curatedMsg: String? = null) {
        }

        @JvmStatic
        fun logE(tag: String, message: String, export: Boolean = false, curatedMsg: String? = null) {
        }

        /**
         * This error overload also takes a Throwable, which is accepted along with the other
         * arguments.
         */
        @JvmStatic
        fun logE(tag: String, throwable: Throwable, message: String, export: Boolean = false, curatedMsg: String? = null) {
        }

        @JvmStatic
        fun logI(tag: String, message: String, export: Boolean = false, curatedMsg: String? = null) {
        }

        @JvmStatic
        fun logW(tag: String, message: String, export: Boolean = false, curatedMsg: String? = null) {
        }
    }
}
