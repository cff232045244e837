/*
 * Key of a purchase price made of buyer company, buyer section, item and supplier codes, plus a
 * dummy item code and an added flag. The first four match the arguments of
 * MasterMapper.getPurPriceInfo, and Cart keeps a list of these keys.
 */
package fw.domain.mst.material.material;

/**
 * 購買価格の識別子
 */
public class PriceArticleIdentify {

	private String buyerCompanyCd;

	private String buyerSectionCd;

	private String itemCd;

	private String supCd;

	private String dummyItemCd;

	/**
	 * Write-only here: it is set through setIsAddedFlag.
	 */
	private boolean isAddedFlag;

	public String getBuyerCompanyCd() {
		return buyerCompanyCd;
	}

	public void setBuyerCompanyCd(String buyerCompanyCd) {
		this.buyerCompanyCd = buyerCompanyCd;
	}

	public String getBuyerSectionCd() {
		return buyerSectionCd;
	}

	public void setBuyerSectionCd(String buyerSectionCd) {
		this.buyerSectionCd = buyerSectionCd;
	}

	public String getItemCd() {
		return itemCd;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public String getSupCd() {
		return supCd;
	}

	public void setSupCd(String supCd) {
		this.supCd = supCd;
	}

	public String getDummyItemCd() {
		return dummyItemCd;
	}

	public void setDummyItemCd(String dummyItemCd) {
		this.dummyItemCd = dummyItemCd;
	}

	public void setIsAddedFlag(boolean isAddedFlag) {
		this.isAddedFlag = isAddedFlag;
	}

}
