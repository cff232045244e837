/*
 * Purchase price record for a supplier and item. It holds a tax calculation class, standard
 * delivery days, buy price, buyer user, supplier and minimum order volume, plus identifying keys
 * and catalog attributes. The value objects are final and created with the record, so they are
 * filled in place through their getters. The identifier and the item can be swapped out whole
 * through setters.
 */
package fw.domain.mst.material.material;

import fw.domain.mst.material.item.Item;
import fw.domain.mst.supplier.supplier.SupplierFrom;
import fw.domain.value.BuyPrice;
import fw.domain.value.BuyUser;
import fw.domain.value.MinCustVol;
import fw.domain.value.StandardDelivDayCount;
import fw.domain.value.TaxCalculationInd;

/**
 * 購買価格（単価品目）
 */
public class PriceArticle {

	private final TaxCalculationInd taxCalculationInd = new TaxCalculationInd();

	private final StandardDelivDayCount standardDelivDayCount = new StandardDelivDayCount();

	private final BuyPrice buyPrice = new BuyPrice();

	private final BuyUser buyUser = new BuyUser();

	private final SupplierFrom supplierFrom = new SupplierFrom();

	private final MinCustVol minCustVol = new MinCustVol();

	/**
	 * Created up front, so it is never null unless a caller passes null to the setter.
	 */
	private PriceArticleIdentify priceArticleIdentify = new PriceArticleIdentify();

	/**
	 * Created up front like the identifier, and replaced whole by setItem rather than filled field
	 * by field.
	 */
	private Item item = new Item();

	private String refUrl;

	private String catalogFlg;

	private String catalogInd;

	private String greenFlg;

	public TaxCalculationInd getTaxCalculationInd() {
		return taxCalculationInd;
	}

	public StandardDelivDayCount getStandardDelivDayCount() {
		return standardDelivDayCount;
	}

	public BuyPrice getBuyPrice() {
		return buyPrice;
	}

	public BuyUser getBuyUser() {
		return buyUser;
	}

	public SupplierFrom getSupplierFrom() {
		return supplierFrom;
	}

	public MinCustVol getMinCustVol() {
		return minCustVol;
	}

	public PriceArticleIdentify getPriceArticleIdentify() {
		return priceArticleIdentify;
	}

	/**
	 * Replaces the whole identifier object; any earlier reference to the old object no longer
	 * reflects this record.
	 */
	public void setPriceArticleIdentify(PriceArticleIdentify priceArticleIdentify) {
		this.priceArticleIdentify = priceArticleIdentify;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public void setRefUrl(String refUrl) {
		this.refUrl = refUrl;
	}

	public String getCatalogFlg() {
		return catalogFlg;
	}

	public void setCatalogInd(String catalogInd) {
		this.catalogInd = catalogInd;
	}

	public void setGreenFlg(String greenFlg) {
		this.greenFlg = greenFlg;
	}

}
