/*
 * Handles a POSTed base64 cXML checkout from several suppliers by passing it with the HTTP session
 * to MultiSupplierPunchOutService and choosing a view from the result. An empty error code means
 * success and renders the checkout page. Any other code is shown with its message text on the
 * checkout error page. An ExternalCatalogException from the service goes to the checkin error page
 * with its message.
 */
package external.catalog.controller;

import external.catalog.model.exception.ExternalCatalogException;
import external.catalog.service.MultiSupplierPunchOutService;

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
public class MultiSupplierPunchOutCheckoutController {

    private static final String MESSAGE_CODE = "messageCode";

    private static final String MESSAGE_CONTENT = "messageContent";

    @Autowired
    private MultiSupplierPunchOutService punchoutService;

    @RequestMapping(value = "/punchout/checkout/multiplesupplier", method = RequestMethod.POST)
    public String checkout(
            @RequestParam(value = "cXML-base64", required = false) String cXMLBase64,
            HttpServletRequest request, Model model) throws UnsupportedEncodingException {

        // A missing or empty parameter is rejected before any session or service work, and this
        // throw sits outside the try below, so it never reaches the checkin error view.
        if (cXMLBase64 == null || cXMLBase64.isEmpty()) {
            throw new ExternalCatalogException("パラメータ cXML-base64 がありません。");
        }

        HttpSession session = request.getSession();

        try {
            String errorCode = punchoutService.checkout(cXMLBase64, session);

            if (errorCode.isEmpty()) {
                return "/cat/catalog/external/checkout";
            } else {
                model.addAttribute(MESSAGE_CODE, errorCode);
                model.addAttribute(MESSAGE_CONTENT, MessageUtil.getMessage(errorCode));
                return "/exception/checkout_exception";
            }
        } catch (ExternalCatalogException e) {
            model.addAttribute(MESSAGE_CONTENT, e.getMessage());
            return "exception/checkin_exception";
        }
    }
}
