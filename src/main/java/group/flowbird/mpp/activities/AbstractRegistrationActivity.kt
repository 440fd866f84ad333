package group.flowbird.mpp.activities

/** A screen of the sign-up flow: a signed-out user stays on it instead of being sent to the login. */
abstract class AbstractRegistrationActivity : AbstractActivity()
