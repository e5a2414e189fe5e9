// Stand-in for the ksoap2 library, which no registry serves: the members that the app calls.
package org.ksoap2;

/**
 * Ignores version, unlike ksoap2.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
