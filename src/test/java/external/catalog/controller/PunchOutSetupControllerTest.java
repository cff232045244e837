/*
 * Checks the PunchOutSetupRequest the program sends to the supplier server and the controller's
 * handling of the answer. On OK with a StartPage the controller redirects there. A refusal status
 * shows its text on the checkin exception view, and OK with no StartPage throws.
 */
package external.catalog.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import external.catalog.ExternalCatalogConstants;
import external.catalog.PunchOutTestBase;
import external.catalog.dto.ExternalCatalogInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.springframework.web.util.NestedServletException;
import org.w3c.dom.Document;

class PunchOutSetupControllerTest extends PunchOutTestBase {

	@Test
	void setupSendsRequestAndRedirectsToStartPage() throws Exception {
		// The default supplierAnswer supplies START_PAGE as the StartPage.
		setup("SUP1").andExpect(redirectedUrl(START_PAGE));

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Stops the parser from fetching a DTD named by a DOCTYPE in the request.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document request = factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(setupRequest.getBytes(StandardCharsets.UTF_8)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		String checkinUrl = jdbcTemplate.queryForObject(
				"SELECT CHECKIN_URL FROM M_EXTERNAL_CATALOG_MASTER WHERE EXTERNAL_CATALOG_ID = 'EC01'", String.class);

		@SuppressWarnings("unchecked")
		Map<String, ExternalCatalogInfo> cookies = (Map<String, ExternalCatalogInfo>) session
				.getAttribute(ExternalCatalogConstants.ACTIVE_BUYER_COOKIE);
		// The cookie sent must match the one kept for catalog EC01 in the session map.
		assertEquals(cookies.get("EC01").getBuyerCookie(),
				xpath.evaluate("/cXML/Request/PunchOutSetupRequest[@operation='create']/BuyerCookie", request));
		assertEquals("http://localhost:8080/punchout/checkout",
				xpath.evaluate("//PunchOutSetupRequest/BrowserFormPost/URL", request));
		// This is the URL the base class wrote into CHECKIN_URL.
		assertEquals(checkinUrl, xpath.evaluate("//PunchOutSetupRequest/SupplierSetup/URL", request));
		assertEquals("BUYER-C001", xpath.evaluate("/cXML/Header/From/Credential/Identity", request));
		assertEquals("SUP1-CATALOG", xpath.evaluate("/cXML/Header/To/Credential/Identity", request));
		assertEquals("buyer-secret", xpath.evaluate("/cXML/Header/Sender/Credential/SharedSecret", request));
		assertEquals("ExternalCatalog/1.0", xpath.evaluate("/cXML/Header/Sender/UserAgent", request));
	}

	@Test
	void supplierRefusalIsShownAndMissingStartPageFails() throws Exception {
		// The status text, not the code, becomes the shown message.
		supplierAnswer = response("<Status code=\"401\" text=\"Unauthorized\"/>");
		setup("SUP1").andExpect(view().name("exception/checkin_exception"))
				.andExpect(model().attribute("messageContent", "Unauthorized"));

		supplierAnswer = response("<Status code=\"200\" text=\"OK\"/>");
		// Without a StartPage, the controller throws and the cause carries the message.
		NestedServletException e = assertThrows(NestedServletException.class, () -> setup("SUP1"));
		assertEquals("StartPage URLがありません。", e.getCause().getMessage());
	}

}
