/*
 * Settings for one external catalog's punch-out link: buyer-side domain, system id, password and
 * user agent; catalog-side domain, id, password and company code; a host name; check-in and
 * check-out root URLs; and a flag string. RequestHeaderFactory reads the buyer and catalog ids and
 * domains, the buyer password and the user agent to fill the From, To and Sender parts of a cXML
 * header. Every value comes through the public constructor, and only dynSendFlg can change
 * afterwards.
 */
package external.catalog.model;

/**
 * 外部カタログマスタエンティティ
 *
 */
public class ExternalCatalogMaster {

	/** 外部カタログID */
	private String externalCatalogId;

	/** 発注者側のパンチアウトドメイン名 */
	private String buyerSystemDomain;

	/** 発注者側のパンチアウトシステムID */
	private String buyerSystemId;

	/** 発注者側のパンチアウトシステムパスワード */
	private String buyerSystemPassword;

	/** 発注者側のパンチアウトUserAgent名 */
	private String buyerSystemUserAgent;

	/** カタログ提供側のシステムドメイン名 */
	private String catalogSystemDomain;

	/** カタログ提供側のパンチアウトシステムID */
	private String catalogSystemId;

	/** カタログ提供側のパンチアウトシステムパスワード */
	private String catalogSystemPassword;

	/** カタログ提供側の会社コード */
	private String systemCompanyCode;

	/** パンチアウトシステムホスト名 */
	private String hostName;

	/** パンチアウト開始URL */
	private String checkinURL;

	/** パンチイン後のパンチアウトオーダー連携URL（ルート） */
	private String checkoutRootURL;

	/** publicフォルダにある画像ファイルの送信フラグ */
	private String dynSendFlg;

	/**
	 * No shown code calls this private constructor; an instance made through it reflectively has
	 * every field null.
	 */
	@Deprecated
	private ExternalCatalogMaster() {
	}

	/**
	 * All thirteen parameters are Strings in a fixed order, so a swapped pair, such as
	 * buyerSystemId and catalogSystemId, compiles and only shows up as the wrong Identity in the
	 * From or To header.
	 */
	public ExternalCatalogMaster(String externalCatalogId, String buyerSystemDomain, String buyerSystemId,
			String buyerSystemPassword, String buyerSystemUserAgent, String catalogSystemDomain,
			String catalogSystemId, String catalogSystemPassword, String systemCompanyCode, String hostName,
			String checkinURL, String checkoutRootURL, String dynSendFlg) {
		this.externalCatalogId = externalCatalogId;
		this.buyerSystemDomain = buyerSystemDomain;
		this.buyerSystemId = buyerSystemId;
		this.buyerSystemPassword = buyerSystemPassword;
		this.buyerSystemUserAgent = buyerSystemUserAgent;
		this.catalogSystemDomain = catalogSystemDomain;
		this.catalogSystemId = catalogSystemId;
		this.catalogSystemPassword = catalogSystemPassword;
		this.systemCompanyCode = systemCompanyCode;
		this.hostName = hostName;
		this.checkinURL = checkinURL;
		this.checkoutRootURL = checkoutRootURL;
		this.dynSendFlg = dynSendFlg;
	}

	public String getExternalCatalogId() {
		return externalCatalogId;
	}

	public String getBuyerSystemDomain() {
		return buyerSystemDomain;
	}

	public String getBuyerSystemId() {
		return buyerSystemId;
	}

	public String getBuyerSystemPassword() {
		return buyerSystemPassword;
	}

	public String getBuyerSystemUserAgent() {
		return buyerSystemUserAgent;
	}

	public String getCatalogSystemDomain() {
		return catalogSystemDomain;
	}

	public String getCatalogSystemId() {
		return catalogSystemId;
	}

	public String getCatalogSystemPassword() {
		return catalogSystemPassword;
	}

	public String getSystemCompanyCode() {
		return systemCompanyCode;
	}

	public String getHostName() {
		return hostName;
	}

	public String getCheckinURL() {
		return checkinURL;
	}

	public String getCheckoutRootURL() {
		return checkoutRootURL;
	}

	public String getDynSendFlg() {
		return dynSendFlg;
	}

	/**
	 * This is the only setter, so any caller holding the same instance sees the new flag.
	 */
	public void setDynSendFlg(String dynSendFlg) {
		this.dynSendFlg = dynSendFlg;
	}

}
