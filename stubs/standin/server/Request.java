/*
 * Part of the stand-in server (see StandInServer): one op.jsp request, the flat <xml> elements the
 * program's GameMessage writes (cmd, entry, sdk, imei, size, openid, then the command's own).
 */
package standin.server;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Request {

	private final Map<String, String> values = new LinkedHashMap<>();

	public static Request parse(String xml) {
		Request request = new Request();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					request.values.put(n.getNodeName(), n.getTextContent());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("not a message: " + xml, e);
		}
		return request;
	}

	public String getCmd() {
		return get("cmd");
	}

	/** The element's text, or "" when the request has none. */
	public String get(String name) {
		String v = values.get(name);
		return v == null ? "" : v;
	}

	public int getInt(String name, int otherwise) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	public Map<String, String> values() {
		return values;
	}
}
