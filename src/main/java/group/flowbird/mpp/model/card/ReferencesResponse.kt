package group.flowbird.mpp.model.card

/** References the payment provider gives back for an account verification. Its fields are not read by the app. */
class ReferencesResponse
