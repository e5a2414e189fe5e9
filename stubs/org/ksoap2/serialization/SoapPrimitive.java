// Stand-in for the ksoap2 library, which no registry serves: a simple value of a SOAP reply.
package org.ksoap2.serialization;

public class SoapPrimitive {
	String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
