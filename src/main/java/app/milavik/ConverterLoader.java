/*
 * Creates Converter instances by reflection and keeps one per class in a concurrent cache, so
 * later lookups for the same class return the stored instance.
 */
package app.milavik;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.util.Cache;
import org.simpleframework.xml.util.ConcurrentCache;

public final class ConverterLoader {
	public final ConcurrentCache<Converter> cache;

	public ConverterLoader(int version) {
		switch (version) {
			case 1:
				this.cache = new ConcurrentCache<>();
				break;
			default:
				this.cache = new ConcurrentCache<>();
				break;
		}
	}

	// Instantiates the converter through its no-argument constructor and caches it per class.
	public Converter getConverter(Class clazz) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Cache<Converter> cache = this.cache;
		Converter converter = (Converter) cache.fetch(clazz);
		if (converter == null) {
			// A null parameter array selects the no-argument constructor; a class without one
			// throws NoSuchMethodException.
			Constructor constructor = clazz.getDeclaredConstructor((Class[]) null);
			if (!constructor.isAccessible()) {
				// This lets a private or package-private constructor be invoked.
				constructor.setAccessible(true);
			}
			// An exception thrown by the constructor itself reaches the caller wrapped in
			// InvocationTargetException.
			converter = (Converter) constructor.newInstance((Object[]) null);
			if (converter != null) {
				cache.cache(clazz, converter);
			}
		}
		return converter;
	}
}
