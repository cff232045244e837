/*
 * Sets up the shared fixture for the external-catalog integration tests. Each test runs in a
 * transaction that is rolled back, starts its own supplier server, aims every catalog at it, then
 * logs in on one shared session. The call order is setup or setupCookie first, then checkout with
 * a message built by order and item, then checkoutItems to read what the program put in the
 * session. A subclass may reassign supplierAnswer before calling setup.
 */
package external.catalog;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.sun.net.httpserver.HttpServer;

import fw.domain.slip.purreq.purreqcatalog.CatalogPurReq;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs the program on the data of data.sql, signed in as U001, with a supplier of its own on
 * localhost that records the setup request and answers with {@link #supplierAnswer}.
 */
@SpringBootTest(classes = ExternalCatalogApplication.class)
@AutoConfigureMockMvc
@Transactional
public abstract class PunchOutTestBase {

	/**
	 * The URL the default supplierAnswer names as StartPage, which the setup test expects as the
	 * redirect target.
	 */
	protected static final String START_PAGE = "http://localhost/start";

	@Autowired
	protected MockMvc mockMvc;

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	/**
	 * The login and every request helper reuse this one session, so attributes such as the
	 * checkout items and cookies carry over between requests within a test.
	 */
	protected MockHttpSession session = new MockHttpSession();

	/**
	 * The handler reads this anew on each request, so reassigning it changes the next answer.
	 */
	protected String supplierAnswer = response("<Status code=\"200\" text=\"OK\"/>"
			+ "<PunchOutSetupResponse><StartPage><URL>" + START_PAGE + "</URL></StartPage></PunchOutSetupResponse>");

	/**
	 * Body of the last request the server received, written by the handler; null until a request
	 * arrives.
	 */
	protected String setupRequest;

	private HttpServer supplier;

	@BeforeEach
	void startSupplier() throws Exception {
		// Port 0 lets the system pick a free port, read back below for CHECKIN_URL.
		supplier = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		supplier.createContext("/", exchange -> {
			setupRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = supplierAnswer.getBytes(StandardCharsets.UTF_8);
			// The length is in UTF-8 bytes rather than characters, which matters for non-ASCII
			// answers.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		supplier.start();
		// There is no WHERE clause, so every catalog master row points at this server; the
		// rollback restores the rows afterwards.
		jdbcTemplate.update("UPDATE M_EXTERNAL_CATALOG_MASTER SET CHECKIN_URL = ?",
				"http://localhost:" + supplier.getAddress().getPort() + "/setup");
		// Stores U001's LoginInfo in session; requests without this session would have no login.
		mockMvc.perform(get("/login").param("userId", "U001").session(session));
	}

	@AfterEach
	void stopSupplier() {
		supplier.stop(0);
	}

	protected static String response(String content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cXML payloadID=\"1@supplier\" timestamp=\"2026-01-01T00:00:00+09:00\">"
				+ "<Response>" + content + "</Response></cXML>";
	}

	protected ResultActions setup(String supplierCode) throws Exception {
		return mockMvc.perform(get("/punchout/setup").session(session).param("supplierCode", supplierCode)
				.param("buyerCompanyCode", "C001").param("buyerSectionCode", "S001").param("itemCode", "DUMMY01"));
	}

	/** Sets up the catalog of the supplier and returns the BuyerCookie that the program sent. */
	protected String setupCookie(String supplierCode) throws Exception {
		setup(supplierCode);
		// The non-greedy group takes the first cookie only; if none is found, group throws
		// IllegalStateException.
		Matcher matcher = Pattern.compile("<BuyerCookie>(.*?)</BuyerCookie>").matcher(setupRequest);
		matcher.find();
		return matcher.group(1);
	}

	protected ResultActions checkout(String path, String orderMessage) throws Exception {
		// The UTF-8 bytes are base64-encoded into the cXML-base64 form field, so Japanese text
		// survives the form post.
		return mockMvc.perform(post(path).session(session).param("cXML-base64",
				Base64.getEncoder().encodeToString(orderMessage.getBytes(StandardCharsets.UTF_8))));
	}

	@SuppressWarnings("unchecked")
	protected List<CatalogPurReq> checkoutItems() {
		return (List<CatalogPurReq>) session.getAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS);
	}

	/** A PunchOutOrderMessage sent by the catalog system identity with its SharedSecret. */
	protected static String order(String identity, String secret, String cookie, String... items) {
		// The identity fills both From and Sender, while To is fixed to BUYER-C001 and Total to 0.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cXML payloadID=\"2@supplier\" timestamp=\"2026-01-01T00:00:00+09:00\">"
				+ "<Header><From><Credential domain=\"NetworkID\"><Identity>" + identity + "</Identity></Credential></From>"
				+ "<To><Credential domain=\"NetworkID\"><Identity>BUYER-C001</Identity></Credential></To>"
				+ "<Sender><Credential domain=\"NetworkID\"><Identity>" + identity + "</Identity>"
				+ "<SharedSecret>" + secret + "</SharedSecret></Credential><UserAgent>supplier</UserAgent></Sender></Header>"
				+ "<Message><PunchOutOrderMessage><BuyerCookie>" + cookie + "</BuyerCookie>"
				+ "<PunchOutOrderMessageHeader operationAllowed=\"create\"><Total><Money currency=\"JPY\">0</Money></Total>"
				+ "</PunchOutOrderMessageHeader>" + String.join("", items) + "</PunchOutOrderMessage></Message></cXML>";
	}

	/** An ItemIn of quantity 3 at 120.5 with tax code 1. */
	protected static String item(String supplierPartId, String supplierId, String display1) {
		// lineNumber is always 1; 3 × 120.5 gives the 361.5 that the checkout tests expect.
		return "<ItemIn lineNumber=\"1\" quantity=\"3\"><ItemID><SupplierPartID>" + supplierPartId + "</SupplierPartID></ItemID>"
				+ "<SupplierID domain=\"SupplierCode\">" + supplierId + "</SupplierID>"
				+ "<ItemDetail><UnitPrice><Money currency=\"JPY\">120.5</Money></UnitPrice>"
				+ "<Description xml:lang=\"ja\"><ShortName>ボールペン</ShortName></Description>"
				+ "<UnitOfMeasure>EA</UnitOfMeasure><URL>http://localhost/items/1</URL><LeadTime>3</LeadTime>"
				+ "<Extrinsic name=\"taxCode\">1</Extrinsic><Extrinsic name=\"display1\">" + display1 + "</Extrinsic>"
				+ "</ItemDetail></ItemIn>";
	}

}
