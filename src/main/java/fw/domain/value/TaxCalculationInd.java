/*
 * Wraps a TaxInd that is created with the object.
 */
package fw.domain.value;

/**
 * 税計算区分
 */
public class TaxCalculationInd {

	private final TaxInd taxInd = new TaxInd();

	public TaxInd getTaxInd() {
		return taxInd;
	}

}
