/*
 * Declares an empty final class with no fields or methods, so it holds no state.
 */
package group.flowbird.ticketing.kotlin.library;

public final class ResourceIdentifiers {
}
