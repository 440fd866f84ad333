/*
 * A Simple XML WeakCache that also carries an AttributeConfig, which can be set after
 * construction.
 */
package app.serial;

import org.simpleframework.xml.util.WeakCache;

import app.config.AttributeConfig;

public final class ConfigCache extends WeakCache {

	public AttributeConfig config;

}
