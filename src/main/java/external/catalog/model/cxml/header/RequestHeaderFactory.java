package external.catalog.model.cxml.header;

import external.catalog.model.ExternalCatalogMaster;

import org.springframework.stereotype.Component;

/**
 * cXMLのRequestヘッダーエンティティを生成するファクトリークラスです。
 */
@Component
public class RequestHeaderFactory {

	/**
	 * RequestヘッダーのHeader要素のエンティティを生成します。
	 * @param externalCatalog cXMLのメッセージ定義に必要な外部カタログマスタエンティティ
	 * @return Requestヘッダーのheader要素
	 */
	public Header createHeader(ExternalCatalogMaster externalCatalog) {

		// header > from
		From from = createFrom(externalCatalog);

		// header > to
		To to = createTo(externalCatalog);

		// header > sender
		Sender sender = createSender(externalCatalog);

		// header
		Header header = new Header(
				from,
				to,
				sender);

		// Null ID, password and user agent values become empty element text. Null domains stay
		// null. Nothing is validated here.
		return header;
	}

	/**
	 * From identifies the buyer by system ID and domain, without a shared secret.
	 */
	private From createFrom(ExternalCatalogMaster externalCatalog) {

		// header > from > credential > identity
		Identity identity =
				new Identity(externalCatalog.getBuyerSystemId());

		// header > from > credential
		Credential credential = new Credential(
				externalCatalog.getBuyerSystemDomain(),
				identity);

		// header > from
		From from = new From(credential);

		return from;
	}

	/**
	 * To addresses the catalog side by its system ID and domain. The catalog password is not sent.
	 */
	private To createTo(ExternalCatalogMaster externalCatalog) {

		// header > to > credential > identity
		Identity identity =
				new Identity(externalCatalog.getCatalogSystemId());

		// header > to > credential
		Credential credential = new Credential(
				externalCatalog.getCatalogSystemDomain(),
				identity);

		// header > to
		To to = new To(credential);

		return to;
	}

	/**
	 * Sender repeats the buyer ID and domain from From and adds the buyer password and user agent.
	 * Only this part is checked when a Header is validated.
	 */
	private Sender createSender(ExternalCatalogMaster externalCatalog) {

		// header > sender > credential > identity
		Identity identity =
				new Identity(externalCatalog.getBuyerSystemId());

		// header > sender > credential > sharedSecret
		SharedSecret sharedSecret =
				new SharedSecret(externalCatalog.getBuyerSystemPassword());

		// header > sender > credential
		Credential credential = new Credential(
				externalCatalog.getBuyerSystemDomain(),
				identity,
				sharedSecret);

		// header > sender > userAgent
		UserAgent userAgent = new UserAgent(externalCatalog.getBuyerSystemUserAgent());

		// header > sender
		Sender sender = new Sender(credential, userAgent);

		return sender;
	}

}
