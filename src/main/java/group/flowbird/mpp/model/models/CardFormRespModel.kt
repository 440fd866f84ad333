package group.flowbird.mpp.model.models

/** The card form the PSP returns for a verification request. */
data class CardFormRespModel(val url: String?, val html: String?)
