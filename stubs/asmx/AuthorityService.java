// Stand-in for the city authority's .asmx SOAP service (namespace http://tempuri.org/), which is
// not here. It listens on 127.0.0.1, answers whatever path it is sent (the app reaches it through
// the JVM's http.proxyHost/http.proxyPort), and keeps the applications it receives in memory.
// Start on its own: java -cp target/classes asmx.AuthorityService 18089
package asmx;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AuthorityService implements HttpHandler {
	static final String NS = "http://tempuri.org/";
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String[] DETAIL = { "ApplicationCode", "AppId", "ApplicantName", "Mobile_No", "EmailID",
			"ApplicantAddress", "ApplicationDetail", "category", "ApplicationDate", "Status" };
	static final String[] IMAGE = { "AppId", "UF_ActualName", "UF_FileData" };

	// Every application received, with the fields it was sent and the ones given to it here.
	public final List<Map<String, String>> applications = new ArrayList<Map<String, String>>();

	public AuthorityService(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new AuthorityService(Integer.parseInt(args[0]));
		System.out.println("Authority service stand-in on 127.0.0.1:" + args[0]);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			Element operation = firstElement(request.getElementsByTagNameNS(SOAP, "Body").item(0));
			String name = operation.getLocalName();
			// As an .asmx service does, only parameters in the operation's namespace are read.
			Map<String, String> params = new LinkedHashMap<String, String>();
			for (Node child = operation.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && NS.equals(child.getNamespaceURI())) {
					params.put(child.getLocalName(), child.getTextContent());
				}
			}
			body = "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + escape(answer(name, params))
					+ "</" + name + "Result></" + name + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	synchronized String answer(String operation, Map<String, String> params) {
		switch (operation) {
		case "ADD_GDA_Registration":
			Map<String, String> application = new LinkedHashMap<String, String>(params);
			int number = applications.size() + 1;
			application.put("ApplicationCode", String.valueOf(1000 + number));
			application.put("AppId", "GDM" + (1000 + number));
			application.put("ApplicationDate", LocalDate.now().toString());
			application.put("Status", "Pending");
			application.put("EmailID", params.get("EmailAddress"));
			application.put("UF_FileData", params.get("buffer"));
			applications.add(application);
			// The citizen is sent the number later; this console stands in for that message.
			System.out.println("Application registered: complaint no. " + application.get("ApplicationCode")
					+ ", AppId " + application.get("AppId"));
			return "insert successfully";
		case "Get_GDA_Complaintdetail":
			return dataSet("ApplicationCode", params.get("ApplicationCode"), DETAIL);
		case "Getimagetest":
			return dataSet("AppId", params.get("AppId"), IMAGE);
		default:
			throw new IllegalArgumentException("Unknown operation " + operation);
		}
	}

	// A DataSet's XML: one Table for each stored application whose key field has the value.
	String dataSet(String key, String value, String[] fields) {
		StringBuilder xml = new StringBuilder("<NewDataSet>");
		for (Map<String, String> application : applications) {
			if (application.get(key).equals(value)) {
				xml.append("<Table>");
				for (String field : fields) {
					if (application.get(field) != null) {
						xml.append('<').append(field).append('>').append(escape(application.get(field)))
								.append("</").append(field).append('>');
					}
				}
				xml.append("</Table>");
			}
		}
		return xml.append("</NewDataSet>").toString();
	}

	static Element firstElement(Node parent) {
		Node child = parent.getFirstChild();
		while (!(child instanceof Element)) {
			child = child.getNextSibling();
		}
		return (Element) child;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
