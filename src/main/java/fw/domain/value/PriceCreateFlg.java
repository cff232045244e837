/*
 * Holds a flag value as text; the class offers only a setter.
 */
package fw.domain.value;

/**
 * 単価作成フラグ
 */
public class PriceCreateFlg {

	private String priceCreateFlg;

	public void setPriceCreateFlg(String priceCreateFlg) {
		this.priceCreateFlg = priceCreateFlg;
	}

}
