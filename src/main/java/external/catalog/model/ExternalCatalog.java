/*
 * Serializable entity for one external catalog entry: a display name, a supplier code, buyer-side
 * company and section codes, an external catalog id and an item code. It declares no constructor
 * or setters, so an instance from the implicit constructor holds null in every field until
 * something else fills it.
 */
package external.catalog.model;

import java.io.Serializable;

/**
 * 外部カタログエンティティ
 *
 */
public class ExternalCatalog implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 7584345655998679180L;

	/** カタログ表示名 */
	private String catalogName;

	/** 供給者コード */
	private String supplierCode;

	/** 発注者側のカタログ（＝商品）取得時の会社コード */
	private String buyerCompanyCode;

	/** 発注者側のカタログ（＝商品）取得時の部署コード */
	private String buyerSectionCode;

	/** 外部カタログID */
	private String externalCatalogId;

	/** 取り出したい商品名のアイテムコード */
	private String itemCode;

	public String getCatalogName() {
		return catalogName;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public String getBuyerCompanyCode() {
		return buyerCompanyCode;
	}

	public String getBuyerSectionCode() {
		return buyerSectionCode;
	}

	public String getExternalCatalogId() {
		return externalCatalogId;
	}

	public String getItemCode() {
		return itemCode;
	}

}
