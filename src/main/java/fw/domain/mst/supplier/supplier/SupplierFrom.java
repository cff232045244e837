/*
 * Supplier with its code, the supplier's company code, name and currency. The name and currency
 * value objects are final and created with the supplier, so they are filled through their getters.
 */
package fw.domain.mst.supplier.supplier;

import fw.domain.value.Currency;
import fw.domain.value.SupplierName;

/**
 * 取引先
 */
public class SupplierFrom {

	private final SupplierName supplierName = new SupplierName();

	private final Currency currency = new Currency();

	private String supCompanyCd;

	private String supCd;

	public SupplierName getSupplierName() {
		return supplierName;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setSupCompanyCd(String supCompanyCd) {
		this.supCompanyCd = supCompanyCd;
	}

	public void setSupCd(String supCd) {
		this.supCd = supCd;
	}

}
