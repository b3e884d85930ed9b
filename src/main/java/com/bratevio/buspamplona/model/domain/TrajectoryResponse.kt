/*
 * Wraps exactly one TrajectoryDomain in the field trajectories.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class TrajectoryResponse(
    var trajectories: TrajectoryDomain
) : Serializable
