/*
 * Two-part supplier key of company code and supplier code, held as a plain mutable bean.
 */
package fw.domain.mst.supplier.supplier;

/**
 * 取引先の識別子
 */
public class SupplierIdentify {

	private String companyCd;

	private String supCd;

	public String getCompanyCd() {
		return companyCd;
	}

	public void setCompanyCd(String companyCd) {
		this.companyCd = companyCd;
	}

	public String getSupCd() {
		return supCd;
	}

	public void setSupCd(String supCd) {
		this.supCd = supCd;
	}

}
