package group.flowbird.mpp.model.card

/** The body a payment provider posts to open its card form. */
abstract class BaseCardFormParams
