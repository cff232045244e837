/*
 * Starts a PunchOut session and redirects the browser to the supplier start URL that
 * PunchOutService returns. The setup request is built from the request parameters, the session id,
 * and the logged-in user's company, section place, section and user id. An
 * ExternalCatalogException from the service is shown on the checkin error page instead.
 */
package external.catalog.controller;

import external.catalog.dto.setup.request.PunchOutSetupRequestParameter;
import external.catalog.model.exception.ExternalCatalogException;
import external.catalog.service.PunchOutService;

import fw.security.SecurityUtil;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.bind.JAXBException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PunchOutSetupController {

	@Autowired
	private PunchOutService service;

	@RequestMapping("/punchout/setup")
	private String setup(
			@RequestParam("supplierCode") String supplierCode,
			@RequestParam("buyerCompanyCode") String buyerCompanyCode,
			@RequestParam("buyerSectionCode") String buyerSectionCode,
			@RequestParam("itemCode") String itemCode, HttpServletRequest request,
			Model model) throws IOException, JAXBException {
		HttpSession session = request.getSession();

		// Argument order follows the parameter constructor: the session id comes first and the
		// trailing item list is empty.
		PunchOutSetupRequestParameter parameter = new PunchOutSetupRequestParameter(
				session.getId(),
				supplierCode,
				SecurityUtil.getCompanyCd(),
				SecurityUtil.getSectionPlaceCd(),
				SecurityUtil.getLoginInfoBySession().getUser().getSection().getSectionCd(),
				SecurityUtil.getUserId(),
				buyerCompanyCode,
				buyerSectionCode,
				itemCode,
				Collections.emptyList());

		try {
			String url = service.setup(parameter, session);
			return "redirect:" + url;
		} catch (ExternalCatalogException e) {
			model.addAttribute("messageContent", e.getMessage());
			return "exception/checkin_exception";
		}
	}

}
