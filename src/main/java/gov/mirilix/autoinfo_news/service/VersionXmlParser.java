package gov.mirilix.autoinfo_news.service;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the server's version.xml: each child element of the root (version, name, url, info)
 * becomes a map entry of its text.
 */
public final class VersionXmlParser {
	public static HashMap parse(InputStream inputStream) throws Exception {
		HashMap map = new HashMap();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(inputStream).getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
				map.put(node.getNodeName(), node.getTextContent().trim());
		}
		return map;
	}
}
