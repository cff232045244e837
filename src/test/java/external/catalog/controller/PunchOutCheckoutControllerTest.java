/*
 * Exercises the single-supplier checkout through the SUP1 catalog. Each message must carry this
 * session's BuyerCookie and the catalog's identity and shared secret, or the controller throws.
 * Accepted items are priced and named from the masters and stored in the session. Invalid items
 * and a currency clash with the cart give error views.
 */
package external.catalog.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import external.catalog.PunchOutTestBase;

import fw.common.util.MessageUtil;
import fw.domain.mst.material.material.PriceArticle;
import fw.domain.mst.material.material.PriceArticleIdentify;
import fw.domain.slip.purreq.purreqcatalog.Cart;
import fw.domain.slip.purreq.purreqcatalog.CatalogPurReq;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.web.util.NestedServletException;

class PunchOutCheckoutControllerTest extends PunchOutTestBase {

	private static final String CHECKOUT = "/punchout/checkout";

	@Test
	void checkoutTakesItemsPricedFromTheMasters() throws Exception {
		// Items name SUP9, yet SUP1 is asserted, because this path takes the supplier from the
		// catalog.
		String cookie = setupCookie("SUP1");
		checkout(CHECKOUT, order("SUP1-CATALOG", "supplier-secret", cookie,
				item("GP-100", "SUP9", "黒"), item("NB-A4", "SUP9", "A4")))
				.andExpect(view().name("/cat/catalog/external/checkout"));

		List<CatalogPurReq> items = checkoutItems();
		assertEquals(2, items.size());
		CatalogPurReq item = items.get(0);
		PriceArticle priceArticle = item.getPriceArticle();
		assertEquals("GP-100", priceArticle.getPriceArticleIdentify().getItemCd());
		assertEquals("SUP1", priceArticle.getPriceArticleIdentify().getSupCd());
		assertEquals("ボールペン", priceArticle.getItem().getItemName());
		assertEquals("個", priceArticle.getItem().getUnit().getUnitName());
		assertEquals("筆記具", priceArticle.getItem().getItemClass().getItemClassNameS());
		assertEquals("購買 太郎", priceArticle.getBuyUser().getBuyUser().getUserName());
		assertEquals("購買部", priceArticle.getBuyUser().getBuyUser().getSection().getSectionName());
		assertEquals("本社", priceArticle.getBuyUser().getBuyUser().getSection().getSectionPlace().getSectionPlaceName());
		assertEquals("東京オフィス用品株式会社", priceArticle.getSupplierFrom().getSupplierName().getSupplierName());
		assertEquals("￥", priceArticle.getSupplierFrom().getCurrency().getCurrencyMark());
		assertEquals("JPY", item.getAmountMng().getCurrency().getCurrencyCd());
		assertEquals(new BigDecimal("10.00"), item.getAmountMng().getTaxRate().getTaxRate());
		assertEquals("3", item.getHopeVol().getHopeVol().getVol());
		// 3 × 120.5 = 361.5; rounded half up to whole yen, the converted amount is 362.
		assertEquals("361.5", item.getReqAmount().getAmount());
		assertEquals("362", item.getCnvAmount().getCnvAmount().getAmount());
	}

	@Test
	void buyerCookieMustBeTheOneOfThisSessionsSetup() throws Exception {
		// No setup has run yet, so no cookie is accepted.
		assertRefused("無効なBuyerCookieです。", order("SUP1-CATALOG", "supplier-secret", "none", item("GP-100", "SUP1", "黒")));

		setupCookie("SUP1");
		// A well-formed cookie that this session never issued is still refused.
		assertRefused("無効なBuyerCookieです。",
				order("SUP1-CATALOG", "supplier-secret", "0123456789abcdef0123456789abcdef", item("GP-100", "SUP1", "黒")));
	}

	@Test
	void senderMustBeAKnownCatalogWithItsSharedSecret() throws Exception {
		String cookie = setupCookie("SUP1");
		assertRefused("取引先の認証失敗しました。", order("UNKNOWN", "supplier-secret", cookie, item("GP-100", "SUP1", "黒")));
		// The right identity with the wrong secret fails the same way, and nothing is stored.
		assertRefused("取引先の認証失敗しました。", order("SUP1-CATALOG", "wrong", cookie, item("GP-100", "SUP1", "黒")));
		assertNull(checkoutItems());
	}

	@Test
	void invalidItemsGiveE276AndValidOnesAreTaken() throws Exception {
		String cookie = setupCookie("SUP1");
		// A full-width code, a display value outside the BMP, and an item stripped of both
		// Extrinsics all fail; only NB-A4 is valid.
		checkout(CHECKOUT, order("SUP1-CATALOG", "supplier-secret", cookie,
				item("ＧＰ－１００", "SUP1", "黒"), item("GP-100", "SUP1", "\uD83D\uDD8A"),
				item("GP-100", "SUP1", "黒").replaceAll("<Extrinsic.*?</Extrinsic>", ""), item("NB-A4", "SUP1", "A4")))
				.andExpect(view().name("/exception/checkout_exception"))
				.andExpect(model().attribute("messageCode", "E276"))
				.andExpect(model().attribute("messageContent", MessageUtil.getMessage("E276")));

		assertEquals(1, checkoutItems().size());
		assertEquals("NB-A4", checkoutItems().get(0).getPriceArticle().getPriceArticleIdentify().getItemCd());
	}

	@Test
	void itemInAnotherCurrencyThanTheCartGivesE214() throws Exception {
		// Puts a SUP2 price article in the cart first, so the cart's currency differs from SUP1's
		// JPY.
		PriceArticleIdentify inCart = new PriceArticleIdentify();
		inCart.setSupCd("SUP2");
		inCart.setBuyerCompanyCd("C001");
		inCart.setBuyerSectionCd("S001");
		inCart.setItemCd("DUMMY01");
		Cart cart = new Cart();
		cart.getPriceArticleIdentifyList().add(inCart);
		session.setAttribute("shoppingCart", cart);

		String cookie = setupCookie("SUP1");
		checkout(CHECKOUT, order("SUP1-CATALOG", "supplier-secret", cookie, item("GP-100", "SUP1", "黒")))
				.andExpect(view().name("exception/checkin_exception"))
				.andExpect(model().attribute("messageContent", MessageUtil.getMessage("E214")));
		// The clash rejects the whole checkout, leaving no checkout items.
		assertNull(checkoutItems());
	}

	/**
	 * MockMvc wraps the controller's exception in NestedServletException; the cause's message is
	 * compared.
	 */
	private void assertRefused(String message, String orderMessage) {
		NestedServletException e = assertThrows(NestedServletException.class, () -> checkout(CHECKOUT, orderMessage));
		assertEquals(message, e.getCause().getMessage());
	}

}
