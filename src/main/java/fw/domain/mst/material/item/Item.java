/*
 * Item master entity: codes, name and model number alongside nested item class, maker and unit
 * objects. The nested objects are created with the item and never replaced, so callers fill them
 * through their getters.
 */
package fw.domain.mst.material.item;

import fw.domain.mst.material.itemclass.ItemClass;
import fw.domain.mst.material.unit.Unit;
import fw.domain.value.Manufact;

/**
 * 品目
 */
public class Item {

	/**
	 * Final and never null; it is populated through getItemClass() because there is no setter for
	 * it.
	 */
	private final ItemClass itemClass = new ItemClass();

	private final Manufact manufact = new Manufact();

	private final Unit unit = new Unit();

	private String itemCompanyCd;

	private String itemCd;

	private String itemName;

	private String katashiki;

	public ItemClass getItemClass() {
		return itemClass;
	}

	public Manufact getManufact() {
		return manufact;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setItemCompanyCd(String itemCompanyCd) {
		this.itemCompanyCd = itemCompanyCd;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setKatashiki(String katashiki) {
		this.katashiki = katashiki;
	}

}
