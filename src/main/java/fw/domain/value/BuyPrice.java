/*
 * Wraps a unit purchase price in an always-present Amount instance.
 */
package fw.domain.value;

/**
 * 購入単価
 */
public class BuyPrice {

	private final Amount amount = new Amount();

	public Amount getAmount() {
		return amount;
	}

}
