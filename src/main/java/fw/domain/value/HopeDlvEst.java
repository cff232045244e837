/*
 * Wraps a Ymd date that is created with the object.
 */
package fw.domain.value;

/**
 * 希望納期
 */
public class HopeDlvEst {

	private final Ymd hopeDlvEst = new Ymd();

	public Ymd getHopeDlvEst() {
		return hopeDlvEst;
	}

}
