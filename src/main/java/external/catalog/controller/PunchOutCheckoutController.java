/*
 * Accepts a POSTed base64 cXML checkout, hands it with the session to PunchOutService, and picks a
 * view from its boolean verdict: true renders the checkout page, false shows code E276 with its
 * message, and an ExternalCatalogException shows the checkin error page.
 */
package external.catalog.controller;

import external.catalog.model.exception.ExternalCatalogException;
import external.catalog.service.PunchOutService;

import fw.common.util.MessageUtil;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PunchOutCheckoutController {

	private static final String MESSAGE_CODE = "messageCode";

	private static final String MESSAGE_CONTENT = "messageContent";

	@Autowired
	private PunchOutService punchoutService;

	@RequestMapping(value = "/punchout/checkout", method = RequestMethod.POST)
	public String checkout(
			@RequestParam(value = "cXML-base64", required = false) String cXMLBase64,
			HttpServletRequest request, Model model) throws UnsupportedEncodingException {

		// The parameter is optional at binding, so its absence arrives here as null; the throw
		// sits outside the try, so it bypasses the checkin error view below.
		if (cXMLBase64 == null || cXMLBase64.isEmpty()) {
			throw new ExternalCatalogException("パラメータ cXML-base64 がありません。");
		}

		HttpSession session = request.getSession();

		try {
			boolean isValid = punchoutService.checkout(cXMLBase64, session);

			if (isValid) {
				return "/cat/catalog/external/checkout";
			} else {
				// E276 is both the code shown to the user and the key used to look up its message
				// text.
				model.addAttribute(MESSAGE_CODE, "E276");
				model.addAttribute(MESSAGE_CONTENT, MessageUtil.getMessage("E276"));
				return "/exception/checkout_exception";
			}
		} catch (ExternalCatalogException e) {
			model.addAttribute(MESSAGE_CONTENT, e.getMessage());
			return "exception/checkin_exception";
		}
	}
}
