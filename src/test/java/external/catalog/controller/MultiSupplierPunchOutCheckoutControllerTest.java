/*
 * Exercises the multiple-supplier checkout path through the SUP2 catalog, where each ItemIn's
 * SupplierID picks the masters used to price it. It covers the pricing and conversion of an
 * accepted item and the name fallback. It also covers which error code wins when items fail and
 * the currency rule that keeps the session's checkout items in one currency.
 */
package external.catalog.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import external.catalog.PunchOutTestBase;

import fw.common.util.MessageUtil;
import fw.domain.slip.purreq.purreqcatalog.CatalogPurReq;

import org.junit.jupiter.api.Test;

class MultiSupplierPunchOutCheckoutControllerTest extends PunchOutTestBase {

	private static final String CHECKOUT = "/punchout/checkout/multiplesupplier";

	@Test
	void checkoutPricesEachItemByItsOwnSupplier() throws Exception {
		// The cookie from this setup must accompany every checkout below.
		String cookie = setupCookie("SUP2");
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("GP-100", "SUP2", "黒")))
				.andExpect(view().name("/cat/catalog/external/checkout"));

		CatalogPurReq item = checkoutItems().get(0);
		assertEquals("SUP2", item.getPriceArticle().getPriceArticleIdentify().getSupCd());
		assertEquals("Global Office Supply Inc.", item.getPriceArticle().getSupplierFrom().getSupplierName().getSupplierName());
		assertEquals("USD", item.getAmountMng().getCurrency().getCurrencyCd());
		// 3 × 120.5 = 361.5 in USD; at the USD rate of 150, that converts to 54225.
		assertEquals("361.5", item.getReqAmount().getAmount());
		assertEquals("54225", item.getCnvAmount().getCnvAmount().getAmount());

		// Without an item master row the item still comes in, named by the supplier.
		jdbcTemplate.update("DELETE FROM M_ITEM");
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("NB-A4", "SUP2", "A4")))
				.andExpect(view().name("/cat/catalog/external/checkout"));
		// The name falls back to the ItemIn ShortName.
		assertEquals("ボールペン", checkoutItems().get(1).getPriceArticle().getItem().getItemName());
	}

	@Test
	void itemsOfSuppliersMissingTerminatedOrOutOfPeriodGiveE286() throws Exception {
		for (String supplier : new String[] { "SUP3", "SUP4", "SUP5" }) {
			// Price rows for SUP3, SUP4 and SUP5; only SUP3 and SUP4 also get supplier rows below.
			jdbcTemplate.update("INSERT INTO M_PUR_PRICE VALUES (?, 'C001', 'DUMMY01', 'S001', '1', '1', '1', 'U001', '0')", supplier);
		}
		jdbcTemplate.update("INSERT INTO M_SUPPLIER VALUES ('C001', 'SUP3', 'Closed', 'Closed', 'JPY', '1', DATE '2000-01-01', DATE '9999-12-31')");
		// SUP4's validity ended 2020-12-31, before today.
		jdbcTemplate.update("INSERT INTO M_SUPPLIER VALUES ('C001', 'SUP4', 'Expired', 'Expired', 'JPY', '0', DATE '2000-01-01', DATE '2020-12-31')");

		String cookie = setupCookie("SUP2");
		// Of the five items, only E (SUP1) has both price and supplier masters in force.
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("A", "SUP3", "x"), item("B", "SUP4", "x"),
				item("C", "SUP5", "x"), item("D", "SUP9", "x"), item("E", "SUP1", "x")))
				.andExpect(view().name("/exception/checkout_exception"))
				.andExpect(model().attribute("messageCode", "E286"))
				.andExpect(model().attribute("messageContent", MessageUtil.getMessage("E286")));
		// The failing items are dropped, but the valid one is still stored despite the error view.
		assertEquals(1, checkoutItems().size());
		assertEquals("E", checkoutItems().get(0).getPriceArticle().getPriceArticleIdentify().getItemCd());

		// An invalid item outranks a missing master.
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("Ａ", "SUP1", "x"), item("B", "SUP9", "x")))
				.andExpect(model().attribute("messageCode", "E276"));
		assertEquals(1, checkoutItems().size());
	}

	@Test
	void itemsInAnotherCurrencyGiveE214() throws Exception {
		String cookie = setupCookie("SUP2");
		// A JPY item (SUP1) and a USD item (SUP2) in one message give E214 and store nothing.
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("GP-100", "SUP1", "黒"), item("GP-200", "SUP2", "黒")))
				.andExpect(model().attribute("messageContent", MessageUtil.getMessage("E214")));
		assertNull(checkoutItems());

		// SUP1 alone is accepted, so the session now holds a JPY item.
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("GP-100", "SUP1", "黒")))
				.andExpect(view().name("/cat/catalog/external/checkout"));

		// A later USD item clashes with the stored JPY one on the checkin exception view, and the
		// list stays at 1.
		checkout(CHECKOUT, order("SUP2-MARKET", "supplier-secret", cookie, item("GP-200", "SUP2", "黒")))
				.andExpect(view().name("exception/checkin_exception"))
				.andExpect(model().attribute("messageContent", MessageUtil.getMessage("E214")));
		assertEquals(1, checkoutItems().size());
	}

}
