/*
 * Immutable value object holding ten fields set only in the constructor: session, supplier,
 * company, section place, section and user ids, buyer company and section codes, an item code, and
 * a list of Extrinsic cXML elements. Values are stored as given, with no null checks.
 */
package external.catalog.dto.setup.request;

import external.catalog.model.cxml.common.Extrinsic;

import java.util.List;

public class PunchOutSetupRequestParameter {

	private final String sessionId;

	private final String supplierCode;

	private final String companyCode;

	private final String sectionPlaceCode;

	private final String sectionCode;

	private final String userId;

	private final String buyerCompanyCode;

	private final String buyerSectionCode;

	private final String itemCode;

	private final List<Extrinsic> extrinsics;

	/**
	 * Nine of the parameters are Strings, so swapping two of them, for example companyCode and
	 * buyerCompanyCode, still compiles; call sites must keep this exact order.
	 */
	public PunchOutSetupRequestParameter(String sessionId,
			String supplierCode,
			String companyCode,
			String sectionPlaceCode,
			String sectionCode,
			String userId,
			String buyerCompanyCode,
			String buyerSectionCode,
			String itemCode,
			List<Extrinsic> extrinsics) {
		super();
		this.sessionId = sessionId;
		this.supplierCode = supplierCode;
		this.companyCode = companyCode;
		this.sectionPlaceCode = sectionPlaceCode;
		this.sectionCode = sectionCode;
		this.userId = userId;
		this.buyerCompanyCode = buyerCompanyCode;
		this.buyerSectionCode = buyerSectionCode;
		// The list is stored by reference, not copied, so later changes the caller makes to it
		// show through getExtrinsics.
		this.extrinsics = extrinsics;
		this.itemCode = itemCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getSectionPlaceCode() {
		return sectionPlaceCode;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public String getUserId() {
		return userId;
	}

	public String getBuyerCompanyCode() {
		return buyerCompanyCode;
	}

	public String getBuyerSectionCode() {
		return buyerSectionCode;
	}

	public String getItemCode() {
		return itemCode;
	}

	public List<Extrinsic> getExtrinsics() {
		return extrinsics;
	}

}
