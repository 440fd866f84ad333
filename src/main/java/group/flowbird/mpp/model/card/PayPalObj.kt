package group.flowbird.mpp.model.card

/** PayPal parameters of a payment client session request. Its fields are not read by the app. */
class PayPalObj
