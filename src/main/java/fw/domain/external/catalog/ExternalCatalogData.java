/*
 * One name/value pair entered through an external catalog for a purchase request, with a flag
 * saying whether it is displayed.
 */
package fw.domain.external.catalog;

/**
 * 購買依頼の外部カタログ入力情報
 */
public class ExternalCatalogData {

	/**
	 * The constructor does not set this field; it is assigned afterwards through its setter.
	 */
	private String purAplSeq;

	private String purReqNo;

	private String dataName;

	private String dataValue;

	private boolean displayFlg;

	/**
	 * Private and deprecated, so application code must use the four-argument constructor.
	 */
	@Deprecated
	private ExternalCatalogData() {
	}

	public ExternalCatalogData(String purReqNo, String dataName, String dataValue, boolean displayFlg) {
		this.purReqNo = purReqNo;
		this.dataName = dataName;
		this.dataValue = dataValue;
		this.displayFlg = displayFlg;
	}

	public String getPurAplSeq() {
		return purAplSeq;
	}

	public void setPurAplSeq(String purAplSeq) {
		this.purAplSeq = purAplSeq;
	}

	public String getPurReqNo() {
		return purReqNo;
	}

	public String getDataName() {
		return dataName;
	}

	public String getDataValue() {
		return dataValue;
	}

	public boolean isDisplayFlg() {
		return displayFlg;
	}

}
