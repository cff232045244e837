/*
 * Holds a maker's code and name, each set separately and null until set.
 */
package fw.domain.value;

/**
 * メーカー
 */
public class Manufact {

	private String manufactCd;

	private String manufactName;

	public void setManufactCd(String manufactCd) {
		this.manufactCd = manufactCd;
	}

	public void setManufactName(String manufactName) {
		this.manufactName = manufactName;
	}

}
