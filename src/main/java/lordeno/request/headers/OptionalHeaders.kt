package lordeno.request.headers

/** Extra HTTP headers sent with an authentication request. */
class OptionalHeaders(val headers: Map<String, String> = emptyMap())
