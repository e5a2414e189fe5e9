package com.seldanex;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLParser {

	// Parses an XML string into a DOM document; null when it is not well formed.
	public Document getDomElement(String xml) {
		try {
			// The default factory is not namespace aware, so getValue matches tags as written,
			// prefix included.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Text of the first element named tag under item, or "" where there is none.
	public String getValue(Element item, String tag) {
		Node node = item.getElementsByTagName(tag).item(0);
		// Text of nested elements is joined in.
		return node == null ? "" : node.getTextContent();
	}
}
