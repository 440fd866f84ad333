package group.flowbird.transit.fragment

import java.io.Serializable

/** A proposal to open at once on the purchase screen: its main category and its code. */
data class OpenProposalData(val mainCategory: String, val proposalCode: String) : Serializable
