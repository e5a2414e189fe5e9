// Stand-in for the ksoap2 library, which no registry serves: the request of a SOAP operation.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	public final String namespace;
	public final String name;
	public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		// Replaces a same-named value; ksoap2 appends.
		properties.put(name, value);
		return this;
	}

	@Override
	public String toString() {
		return name + properties.keySet();
	}
}
