/*
 * A concurrent cache that also holds the class it belongs to, set once in the constructor.
 */
package app.milavik;

import org.simpleframework.xml.util.ConcurrentCache;

public final class ClassKeyedCache extends ConcurrentCache<Object> implements ClassKey {
	public final Class keyClass;

	public ClassKeyedCache(Class keyClass) {
		this.keyClass = keyClass;
	}
}
