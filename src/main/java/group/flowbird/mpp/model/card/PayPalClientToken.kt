package group.flowbird.mpp.model.card

/** PayPal client token of a payment client session. Its fields are not read by the app. */
class PayPalClientToken
