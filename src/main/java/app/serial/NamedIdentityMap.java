/*
 * An identity-keyed map, comparing keys with == rather than equals. Its four attribute names are
 * copied once from an AttributeConfig and stay fixed.
 */
package app.serial;

import java.util.IdentityHashMap;

import app.config.AttributeConfig;

public final class NamedIdentityMap extends IdentityHashMap {

	public final String lengthAttr;
	public final String valueAttr;
	public final String typeAttr;
	public final String nameAttr;


	public NamedIdentityMap(AttributeConfig config) {
		nameAttr= (String) config.nameAttribute;
		typeAttr= (String) config.typeAttribute;
		lengthAttr= (String) config.lengthAttribute;
		valueAttr= (String) config.valueAttribute;
	}

}
