package group.flowbird.mpp.model.card

/** The card token the payment provider created during an account verification. Its fields are not read by the app. */
class TokenizationOutputResponse
