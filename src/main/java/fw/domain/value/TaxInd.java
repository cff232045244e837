/*
 * Holds a tax indicator code as text, null until set.
 */
package fw.domain.value;

/**
 * 税区分
 */
public class TaxInd {

	private String taxInd;

	public String getTaxInd() {
		return taxInd;
	}

	public void setTaxInd(String taxInd) {
		this.taxInd = taxInd;
	}

}
