/*
 * Immutable holder for five strings set once in the constructor and read back through getters: a
 * buyer cookie, buyer company and section codes, an item code and a supplier code. Values are
 * stored without null checks.
 */
package external.catalog.dto;

/**
 * 外部カタログのパンチアウト開始に必要な情報を保持する。
 */
public class ExternalCatalogInfo {

	private final String buyerCookie;

	private final String buyerCompanyCode;

	private final String buyerSectionCode;

	private final String itemCode;

	private final String supllierCode;

	public ExternalCatalogInfo(
			String buyerCookie,
			String buyerCompanyCode,
			String buyerSectionCode,
			String itemCode,
			String supplierCode) {
		super();
		this.buyerCookie = buyerCookie;
		this.buyerCompanyCode = buyerCompanyCode;
		this.buyerSectionCode = buyerSectionCode;
		this.itemCode = itemCode;
		// The constructor parameter supplierCode is stored in the field supllierCode and read back
		// through getSupllierCode.
		this.supllierCode = supplierCode;
	}

	public String getBuyerCookie() {
		return buyerCookie;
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

	public String getSupllierCode() {
		return supllierCode;
	}

}
