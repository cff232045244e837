/*
 * Wraps a Vol quantity that is created with the object.
 */
package fw.domain.value;

/**
 * 希望数量
 */
public class HopeVol {

	private final Vol hopeVol = new Vol();

	public Vol getHopeVol() {
		return hopeVol;
	}

}
