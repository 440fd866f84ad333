package group.flowbird.mpp.activities.legal

/** The conditions screen of post-payment countries. */
class YBConditionAcceptanceActivity : ConditionAcceptanceActivity()
