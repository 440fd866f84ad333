package utils

/** Title and message of the popup that asks to activate a bought ticket. */
class ActivationProductTextsToShow(val popUpTitle: String, val popUpMessage: String)
