package lordeno.response.auth

/** How the user authenticates to the ticketing server. */
abstract class UserAuth
