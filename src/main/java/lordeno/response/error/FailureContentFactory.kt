/*
 * Singleton function object: calling it with JSON text wraps that text in a new
 * AddProductFailureErrorContent.
 */
package lordeno.response.error

internal object FailureContentFactory : (String) -> AddProductFailureErrorContent {
    override operator fun invoke(jsonContent: String): AddProductFailureErrorContent {
        return AddProductFailureErrorContent(jsonContent)
    }
}
