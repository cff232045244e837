/*
 * Unit code and name; Item holds one instance created with it and filled through these setters.
 */
package fw.domain.mst.material.unit;

/**
 * 単位
 */
public class Unit {

	private String unitCd;

	private String unitName;

	public String getUnitCd() {
		return unitCd;
	}

	public void setUnitCd(String unitCd) {
		this.unitCd = unitCd;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

}
