/*
 * Wraps a converted amount in its own never-null Amount instance.
 */
package fw.domain.value;

/**
 * 換算金額
 */
public class CnvAmount {

	private final Amount cnvAmount = new Amount();

	public Amount getCnvAmount() {
		return cnvAmount;
	}

}
