package external.catalog;

/**
 * Session attribute keys shared by the PunchOut controllers and services.
 */
public interface ExternalCatalogConstants {
	/**
	 * セッションにおける PunchOut ログイン情報キー .
	 */
	public static final String ACTIVE_BUYER_COOKIE = "ACTIVE_BUYER_COOKIE";

	/**
	 * セッションにおける PunchOutCheckout 用商品リストキー .
	 */
	public static final String PUNCHOUT_CHECKOUT_ITEMS = "PUNCHOUT_CHECKOUT_ITEMS";
}
