/*
 * Holds a currency code and its display mark as two independent strings, each null until its
 * setter is called.
 */
package fw.domain.value;

/**
 * 通貨
 */
public class Currency {

	private String currencyCd;

	private String currencyMark;

	public String getCurrencyCd() {
		return currencyCd;
	}

	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}

	public String getCurrencyMark() {
		return currencyMark;
	}

	public void setCurrencyMark(String currencyMark) {
		this.currencyMark = currencyMark;
	}

}
