/*
 * Three-level item classification with L, M and S codes and a name for each level, kept as a
 * mutable bean.
 */
package fw.domain.mst.material.itemclass;

/**
 * 品目分類
 */
public class ItemClass {

	/**
	 * The L, M and S codes are passed together in this order as the key for
	 * MasterMapper.getItemClassLanguageInfo.
	 */
	private String itemClassL;

	private String itemClassM;

	private String itemClassS;

	/**
	 * Each name belongs to the code of the same level: L with L, M with M, S with S.
	 */
	private String itemClassNameL;

	private String itemClassNameM;

	private String itemClassNameS;

	public String getItemClassL() {
		return itemClassL;
	}

	public void setItemClassL(String itemClassL) {
		this.itemClassL = itemClassL;
	}

	public String getItemClassM() {
		return itemClassM;
	}

	public void setItemClassM(String itemClassM) {
		this.itemClassM = itemClassM;
	}

	public String getItemClassS() {
		return itemClassS;
	}

	public void setItemClassS(String itemClassS) {
		this.itemClassS = itemClassS;
	}

	public String getItemClassNameL() {
		return itemClassNameL;
	}

	public void setItemClassNameL(String itemClassNameL) {
		this.itemClassNameL = itemClassNameL;
	}

	public String getItemClassNameM() {
		return itemClassNameM;
	}

	public void setItemClassNameM(String itemClassNameM) {
		this.itemClassNameM = itemClassNameM;
	}

	public String getItemClassNameS() {
		return itemClassNameS;
	}

	public void setItemClassNameS(String itemClassNameS) {
		this.itemClassNameS = itemClassNameS;
	}

}
