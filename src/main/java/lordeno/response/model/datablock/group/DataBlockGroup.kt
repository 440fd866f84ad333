package lordeno.response.model.datablock.group

/** Group of an M-Wallet ticket, by its key in the data block. */
enum class DataBlockGroup(val key: String) {
    M_WALLET_TRANSPORT("M_WALLET_TRANSPORT"),
    M_WALLET_CULTURE("M_WALLET_CULTURE"),
    M_WALLET_SPORT("M_WALLET_SPORT"),
    M_WALLET_DOCUMENT("M_WALLET_DOCUMENT")
}
