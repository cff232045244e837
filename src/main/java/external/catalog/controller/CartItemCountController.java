/*
 * Returns a cart badge count as the sum of the shoppingCart's price article identifiers and the
 * PunchOut checkout list, both read from the session; a missing source adds nothing, so an empty
 * session yields 0.
 */
package external.catalog.controller;

import external.catalog.ExternalCatalogConstants;

import fw.domain.slip.purreq.purreqcatalog.Cart;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CartItemCountController {

	@RequestMapping("/cartItemCount")
	@ResponseBody
	public int count(HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();

		// An Expires of -1 keeps clients from reusing a cached count between calls.
		response.addHeader("Expires", "-1");

		Cart cart = (Cart) session.getAttribute("shoppingCart");
		int cartCount = 0;
		if (cart != null && cart.getPriceArticleIdentifyList() != null) {
			cartCount += cart.getPriceArticleIdentifyList().size();
		}

		List<?> checkouts = (List<?>) session.getAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS);
		if (checkouts != null) {
			cartCount += checkouts.size();
		}

		return cartCount;
	}
}
