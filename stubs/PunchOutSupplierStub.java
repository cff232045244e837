/*
 * Stand-in for the supplier's PunchOut site (another company's server, which can't be had here).
 * It does the supplier's part of PunchOut on localhost: it answers the buyer's cXML
 * PunchOutSetupRequest, shows a start page with its items, and posts a PunchOutOrderMessage back to
 * the buyer's BrowserFormPost URL. Run with: java stubs/PunchOutSupplierStub.java
 * Its port, credentials and items agree with src/main/resources/data.sql.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PunchOutSupplierStub {

	static final int PORT = 18081;

	/** The SharedSecret the buyer must send (BUYER_SYSTEM_PASSWORD in data.sql). */
	static final String BUYER_SECRET = "buyer-secret";

	/** This supplier's own SharedSecret (CATALOG_SYSTEM_PASSWORD in data.sql). */
	static final String SUPPLIER_SECRET = "supplier-secret";

	/** The supplier code that names this site's items (SUP_CD in data.sql). */
	static final String SUPPLIER_ID = "SUP1";

	/** part id, name, maker part id, maker, unit price, quantity, lead time, display text */
	static final String[][] ITEMS = {
			{ "GP-100-BK", "ゲルインクボールペン 黒", "GP-100-BK", "Sample Pen", "120", "2", "3", "黒インク 0.5mm" },
			{ "NB-A4-30", "リングノート A4 30枚", "NB-A4-30", "Sample Paper", "350", "1", "5", "A罫 7mm" },
	};

	/** Open PunchOut sessions by start page id: buyer cookie, post URL, buyer and supplier credentials. */
	static final Map<String, String[]> SESSIONS = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/punchout/setup", PunchOutSupplierStub::setup);
		server.createContext("/punchout/start", PunchOutSupplierStub::start);
		server.start();
		System.out.println("PunchOut supplier stub on http://localhost:" + PORT);
	}

	static void setup(HttpExchange exchange) throws IOException {
		String status;
		String body = "";
		try {
			Document request = parse(exchange.getRequestBody().readAllBytes());
			Element from = first(first(request.getDocumentElement(), "From"), "Credential");
			Element to = first(first(request.getDocumentElement(), "To"), "Credential");
			String secret = text(request.getDocumentElement(), "SharedSecret");
			if (!BUYER_SECRET.equals(secret)) {
				status = "<Status code=\"401\" text=\"Unauthorized: the SharedSecret does not match\"/>";
			} else {
				String id = UUID.randomUUID().toString();
				SESSIONS.put(id, new String[] { text(request.getDocumentElement(), "BuyerCookie"),
						text(first(request.getDocumentElement(), "BrowserFormPost"), "URL"),
						from.getAttribute("domain"), text(from, "Identity"),
						to.getAttribute("domain"), text(to, "Identity") });
				status = "<Status code=\"200\" text=\"OK\"/>";
				body = "<PunchOutSetupResponse><StartPage><URL>http://localhost:" + PORT + "/punchout/start?id="
						+ id + "</URL></StartPage></PunchOutSetupResponse>";
			}
		} catch (Exception e) {
			status = "<Status code=\"400\" text=\"Bad Request: " + escape(String.valueOf(e.getMessage())) + "\"/>";
		}
		respond(exchange, 200, "text/xml", cxml("<Response>" + status + body + "</Response>"));
	}

	static void start(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String[] session = query == null ? null : SESSIONS.get(query.replaceFirst("^id=", ""));
		if (session == null) {
			respond(exchange, 404, "text/plain", "Unknown PunchOut session");
			return;
		}
		StringBuilder rows = new StringBuilder();
		StringBuilder items = new StringBuilder();
		long total = 0;
		// Every checkout posts both ITEMS at their fixed quantities: the page offers no way to
		// pick items or change quantities, which a real supplier catalog lets the shopper do.
		for (int i = 0; i < ITEMS.length; i++) {
			String[] item = ITEMS[i];
			rows.append("<tr><td>").append(escape(item[1])).append("</td><td>").append(item[4])
					.append(" JPY</td><td>").append(item[5]).append("</td></tr>\n");
			items.append(itemIn(i + 1, item));
			total += Long.parseLong(item[4]) * Long.parseLong(item[5]);
		}
		String message = cxml("<Header>"
				+ "<From>" + credential(session[4], session[5], null) + "</From>"
				+ "<To>" + credential(session[2], session[3], null) + "</To>"
				+ "<Sender>" + credential(session[4], session[5], SUPPLIER_SECRET)
				+ "<UserAgent>PunchOut supplier stub</UserAgent></Sender></Header>"
				+ "<Message><PunchOutOrderMessage><BuyerCookie>" + escape(session[0]) + "</BuyerCookie>"
				+ "<PunchOutOrderMessageHeader operationAllowed=\"create\"><Total><Money currency=\"JPY\">"
				+ total + "</Money></Total></PunchOutOrderMessageHeader>" + items
				+ "</PunchOutOrderMessage></Message>");
		String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Supplier catalog</title></head><body>\n"
				+ "<h1>Supplier catalog</h1>\n<table border=\"1\"><tr><th>Item</th><th>Price</th><th>Quantity</th></tr>\n"
				+ rows + "</table>\n<form method=\"post\" action=\"" + escape(session[1]) + "\">\n"
				+ "<input type=\"hidden\" name=\"cXML-base64\" value=\""
				+ Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)) + "\">\n"
				+ "<button type=\"submit\">Check out</button>\n</form>\n</body></html>\n";
		respond(exchange, 200, "text/html; charset=UTF-8", page);
	}

	static String itemIn(int lineNumber, String[] item) {
		return "<ItemIn lineNumber=\"" + lineNumber + "\" quantity=\"" + item[5] + "\">"
				+ "<ItemID><SupplierPartID>" + escape(item[0]) + "</SupplierPartID></ItemID>"
				+ "<SupplierID domain=\"SupplierCode\">" + SUPPLIER_ID + "</SupplierID>"
				+ "<ItemDetail><UnitPrice><Money currency=\"JPY\">" + item[4] + "</Money></UnitPrice>"
				+ "<Description xml:lang=\"ja\"><ShortName>" + escape(item[1]) + "</ShortName></Description>"
				+ "<UnitOfMeasure>EA</UnitOfMeasure>"
				+ "<ManufacturerPartID>" + escape(item[2]) + "</ManufacturerPartID>"
				+ "<ManufacturerName>" + escape(item[3]) + "</ManufacturerName>"
				+ "<URL>http://localhost:" + PORT + "/items/" + escape(item[0]) + "</URL>"
				+ "<LeadTime>" + item[6] + "</LeadTime>"
				+ "<Extrinsic name=\"taxCode\">1</Extrinsic>"
				+ "<Extrinsic name=\"display1\">" + escape(item[7]) + "</Extrinsic>"
				+ "</ItemDetail></ItemIn>";
	}

	static String credential(String domain, String identity, String secret) {
		return "<Credential domain=\"" + escape(domain) + "\"><Identity>" + escape(identity) + "</Identity>"
				+ (secret == null ? "" : "<SharedSecret>" + escape(secret) + "</SharedSecret>") + "</Credential>";
	}

	static String cxml(String content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cXML payloadID=\"" + UUID.randomUUID() + "@localhost\""
				+ " timestamp=\"" + OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
				+ "\">" + content + "</cXML>";
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// The DOCTYPE names the public cXML DTD: it is not fetched.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	static Element first(Element parent, String name) {
		Element element = (Element) parent.getElementsByTagName(name).item(0);
		if (element == null) {
			throw new IllegalArgumentException(name + " is missing");
		}
		return element;
	}

	static String text(Element parent, String name) {
		return first(parent, name).getTextContent().trim();
	}

	static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void respond(HttpExchange exchange, int code, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

}
