/*
 * Checks that /cartItemCount adds the cart's price article identities to the punch-out checkout
 * items held in the same session.
 */
package external.catalog.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

import external.catalog.ExternalCatalogConstants;
import external.catalog.PunchOutTestBase;

import fw.domain.mst.material.material.PriceArticleIdentify;
import fw.domain.slip.purreq.purreqcatalog.Cart;
import fw.domain.slip.purreq.purreqcatalog.CatalogPurReq;

import java.util.List;

import org.junit.jupiter.api.Test;

class CartItemCountControllerTest extends PunchOutTestBase {

	@Test
	void countsCartAndCheckoutItems() throws Exception {
		// With neither attribute in the session, the count is 0.
		mockMvc.perform(get("/cartItemCount").session(session)).andExpect(content().string("0"));

		// One cart entry plus two checkout items, so 1 + 2 = 3 is expected.
		Cart cart = new Cart();
		cart.getPriceArticleIdentifyList().add(new PriceArticleIdentify());
		session.setAttribute("shoppingCart", cart);
		session.setAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS,
				List.of(new CatalogPurReq(), new CatalogPurReq()));

		// Also requires the Expires header -1 on the count response.
		mockMvc.perform(get("/cartItemCount").session(session))
				.andExpect(header().string("Expires", "-1"))
				.andExpect(content().string("3"));
	}

}
