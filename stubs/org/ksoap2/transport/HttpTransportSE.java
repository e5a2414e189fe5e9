// Stand-in for the ksoap2 library, which no registry serves: posts a SOAP 1.1 envelope over HTTP
// and keeps the text of the reply's result element, as a SoapPrimitive, in envelope.bodyIn.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Posts the envelope's XML and keeps only the text of the first element inside the reply's first
 * Body child, as a SoapPrimitive; a SOAP fault becomes a plain IOException carrying the fault
 * text. ksoap2 instead deserializes the response body into SoapObject and SoapPrimitive values and
 * throws SoapFault on a fault.
 */
public class HttpTransportSE {
	final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request);
		}
		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		Document reply;
		try (InputStream body = in) {
			if (body == null) {
				throw new IOException("HTTP " + status);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			reply = factory.newDocumentBuilder().parse(body);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("HTTP " + status + ": not a SOAP reply", e);
		}
		Element content = firstElement(reply.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0));
		if (content != null && "Fault".equals(content.getLocalName())) {
			throw new IOException("SOAP fault: " + content.getTextContent().trim());
		}
		if (content == null || status >= 400) {
			throw new IOException("HTTP " + status + ": no SOAP result");
		}
		Element result = firstElement(content);
		envelope.bodyIn = result == null ? null : new SoapPrimitive(result.getTextContent());
	}

	static Element firstElement(Node parent) {
		for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}
}
