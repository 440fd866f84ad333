package group.flowbird.mpp.model.card

/** A phone number of a payment contact. Its fields are not read by the app. */
class PhoneNumber
