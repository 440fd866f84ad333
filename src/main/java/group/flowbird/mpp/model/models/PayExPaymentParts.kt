package group.flowbird.mpp.model.models

import java.io.Serializable

// Parts of a PayEx payment request; nothing in the app reads their fields.

class PayExPaymentUrls : Serializable

class PayExPayeeInfo : Serializable

class PayExCardHolder : Serializable

class PayExRiskIndicator : Serializable

class PayExCreditCardData : Serializable
