/*
 * Builds Simple XML Value holders from a node's attributes, using attribute names copied once from
 * an AttributeConfig, plus a shared adapter.
 */
package app.serial;

import java.util.HashMap;

import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Value;
import org.simpleframework.xml.stream.Node;
import org.simpleframework.xml.stream.NodeMap;

import app.config.AttributeConfig;

public final class ValueFactory extends HashMap {

	public final CompatPlatformAdapter registry;
	public final String valueAttr;
	public final String typeAttr;
	public final String lengthAttr;
	public final String nameAttr;


	public ValueFactory(AttributeConfig config, CompatPlatformAdapter registry) {
		nameAttr= (String) config.nameAttribute;
		typeAttr= (String) config.typeAttribute;
		lengthAttr= (String) config.lengthAttribute;
		valueAttr= (String) config.valueAttribute;
		this.registry= registry;
	}


	/**
	 * Array source types yield an ArrayValue, and everything else yields a SimpleValue. The length
	 * attribute is removed from the node, so later processing no longer sees it. Example:
	 * length="3" gives ArrayValue(type, 3), and no attribute gives length 0. A non-numeric value
	 * throws NumberFormatException. The array test uses src's type, but the holder receives the
	 * type argument.
	 */
	public final Value createValue(Type src, Class type, NodeMap<Node> node) throws Exception {
		Class real= src.getType();
		if (real.isArray()) {
			Node decl= node.remove(lengthAttr);
			int length= 0;
			if (null != decl) {
				length= Integer.parseInt(decl.getValue());
			}
			return new ArrayValue(type, length);
		}
		return new SimpleValue(type);
	}

}
