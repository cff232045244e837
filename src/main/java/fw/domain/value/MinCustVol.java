/*
 * Wraps a Vol minimum quantity that is created with the object.
 */
package fw.domain.value;

/**
 * 最低発注数量
 */
public class MinCustVol {

	private final Vol minCustVol = new Vol();

	public Vol getMinCustVol() {
		return minCustVol;
	}

}
