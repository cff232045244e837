/*
 * Holds a tax rate as a BigDecimal, so a scale such as 10.00 is kept.
 */
package fw.domain.value;

import java.math.BigDecimal;

/**
 * 税率
 */
public class TaxRate {

	private BigDecimal taxRate;

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

}
