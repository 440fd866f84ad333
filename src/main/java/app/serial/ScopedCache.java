/*
 * A WeakCache that holds a fixed AttributeConfig and creates its own kind-0 CompatPlatformAdapter.
 */
package app.serial;

import org.simpleframework.xml.util.WeakCache;

import app.config.AttributeConfig;

public final class ScopedCache extends WeakCache {

	public final AttributeConfig config;
	public final CompatPlatformAdapter adapter;


	public ScopedCache(AttributeConfig config) {
		this.config= config;
		adapter= new CompatPlatformAdapter(0);
	}

}
