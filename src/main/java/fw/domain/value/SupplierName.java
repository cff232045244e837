/*
 * Holds a supplier's full name and abbreviated name as two independent strings; setting one leaves
 * the other unchanged, and both start null.
 */
package fw.domain.value;

/**
 * 取引先名称
 */
public class SupplierName {

	private String supplierName;

	private String supplierAbbrName;

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierAbbrName() {
		return supplierAbbrName;
	}

	public void setSupplierAbbrName(String supplierAbbrName) {
		this.supplierAbbrName = supplierAbbrName;
	}

}
