/*
 * Bundles a currency and a tax rate; both objects always exist.
 */
package fw.domain.value;

/**
 * 金額管理（通貨・税率）
 */
public class AmountMng {

	private final Currency currency = new Currency();

	private final TaxRate taxRate = new TaxRate();

	public Currency getCurrency() {
		return currency;
	}

	public TaxRate getTaxRate() {
		return taxRate;
	}

}
