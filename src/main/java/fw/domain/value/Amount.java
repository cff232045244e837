/*
 * Holds a monetary amount as plain text, null until set.
 */
package fw.domain.value;

/**
 * 金額
 */
public class Amount {

	private String amount;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
