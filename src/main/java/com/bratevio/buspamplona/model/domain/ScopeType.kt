/*
 * Enumerates five scope kinds, UNKNOWN among them, as plain constants without fields.
 */
package com.bratevio.buspamplona.model.domain

enum class ScopeType { NETWORK, LINE, OPERATOR, STOP_POINT, UNKNOWN }
