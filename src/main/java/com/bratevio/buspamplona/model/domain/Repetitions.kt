package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Present in SIRI situations; none of its content is read.
 */
@Serializable
class Repetitions
