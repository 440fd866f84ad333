/*
 * A raw-typed ConcurrentCache subclass that adds no members or behavior.
 */
package app.milavik;

import org.simpleframework.xml.util.ConcurrentCache;

public final class DefaultConverterCache extends ConcurrentCache {
}
