package external.catalog.model.cxml.common;

import org.springframework.stereotype.Component;

/**
 * cXMLの共通要素のエンティティを生成するファクトリーです。
 */
@Component
public class CommonElementFactory {

	/**
	 * BuyerCookie要素のエンティティを生成します。
	 * @param buyerCookiesValue 要素の値
	 * @return BuyerCookie要素のエンティティ
	 */
	public BuyerCookie createBuyerCookie(String buyerCookiesValue) {
		// The BuyerCookie constructor, not this method, turns null into the empty string.
		return new BuyerCookie(buyerCookiesValue);
	}

	/**
	 * URL要素のエンティティを生成します。
	 * @param urlPath URLパス
	 * @return URL要素のエンティティ
	 */
	public URL createURL(String urlPath) {
		// This builds this package's URL element, not java.net.URL. The 1024 limit applies only on
		// validation.
		return new URL(urlPath);
	}

	/**
	 * Extrinsic要素のエンティティを生成します。
	 * @param name Extrinsic要素のname
	 * @param value Extrinsic要素の値
	 * @return Extrinsic要素のエンティティ
	 */
	public Extrinsic createExtrinsic(String name, String value) {
		return new Extrinsic(name, value);
	}

}
