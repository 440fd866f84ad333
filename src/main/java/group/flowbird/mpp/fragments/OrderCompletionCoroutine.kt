/*
 * Passes the stream's order confirmation to its completion handler, if one is set.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.viewModel.parkingmap.OrderWithLambdaStream

internal suspend fun runOrderCompletion(stream: OrderWithLambdaStream) {
    stream.doOnCompletedLocal?.invoke(stream.orderConfirmationJson)
}
