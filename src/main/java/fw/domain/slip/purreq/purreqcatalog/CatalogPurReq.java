/*
 * Catalog purchase request line whose value objects are final and created with the request. They
 * are the price creation flag, amount management, desired volume, requested and converted amounts,
 * request number and desired delivery estimate. It also holds a replaceable price record, account
 * subject and external catalog data. The value objects are filled through their getters, while the
 * price record, subject and catalog data are swapped in through setters.
 */
package fw.domain.slip.purreq.purreqcatalog;

import fw.domain.external.catalog.ExternalCatalogDataList;
import fw.domain.mst.material.material.PriceArticle;
import fw.domain.mst.material.subject.Subject;
import fw.domain.value.Amount;
import fw.domain.value.AmountMng;
import fw.domain.value.CnvAmount;
import fw.domain.value.HopeDlvEst;
import fw.domain.value.HopeVol;
import fw.domain.value.PriceCreateFlg;
import fw.domain.value.PurReqNo;

/**
 * カタログ購買依頼
 */
public class CatalogPurReq {

	private final PriceCreateFlg priceCreateFlg = new PriceCreateFlg();

	private final AmountMng amountMng = new AmountMng();

	private final HopeVol hopeVol = new HopeVol();

	private final Amount reqAmount = new Amount();

	private final CnvAmount cnvAmount = new CnvAmount();

	private final PurReqNo purReqNo = new PurReqNo();

	private final HopeDlvEst hopeDlvEst = new HopeDlvEst();

	/**
	 * Starts as an empty PriceArticle, so it is non-null until a caller passes null to the setter.
	 */
	private PriceArticle priceArticle = new PriceArticle();

	/**
	 * subject and externalCatalogDataList start as null and stay null until their setters are
	 * called.
	 */
	private Subject subject;

	private ExternalCatalogDataList externalCatalogDataList;

	public PriceCreateFlg getPriceCreateFlg() {
		return priceCreateFlg;
	}

	public AmountMng getAmountMng() {
		return amountMng;
	}

	public HopeVol getHopeVol() {
		return hopeVol;
	}

	public Amount getReqAmount() {
		return reqAmount;
	}

	public CnvAmount getCnvAmount() {
		return cnvAmount;
	}

	public PurReqNo getPurReqNo() {
		return purReqNo;
	}

	public HopeDlvEst getHopeDlvEst() {
		return hopeDlvEst;
	}

	public PriceArticle getPriceArticle() {
		return priceArticle;
	}

	public void setPriceArticle(PriceArticle priceArticle) {
		this.priceArticle = priceArticle;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public void setExternalCatalogDataList(ExternalCatalogDataList externalCatalogDataList) {
		this.externalCatalogDataList = externalCatalogDataList;
	}

}
