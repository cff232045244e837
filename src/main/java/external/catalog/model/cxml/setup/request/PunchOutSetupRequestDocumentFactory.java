/*
 * Assembles a full setup request document from the start parameter, an external catalog master
 * record and a buyer cookie. It builds the inner PunchOutSetupRequest first and wraps it in
 * Request. Then it adds the cXML root, a header from RequestHeaderFactory and a fresh payload ID
 * and timestamp. The class keeps no per-call state, so one Spring singleton can serve every call.
 */
package external.catalog.model.cxml.setup.request;

import external.catalog.dto.setup.request.PunchOutSetupRequestParameter;
import external.catalog.model.ExternalCatalogMaster;
import external.catalog.model.cxml.common.CommonElementFactory;
import external.catalog.model.cxml.header.RequestHeaderFactory;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * PunchOutSetupRequestのcXMLドキュメントを生成するファクトリーです。
 */
@Component
public class PunchOutSetupRequestDocumentFactory {

	/**
	 * Second precision with a numeric offset such as +09:00; the XXX pattern prints Z when the
	 * offset is zero.
	 */
	private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

	@Autowired
	private RequestHeaderFactory requestHeaderFactory;

	@Autowired
	private CommonElementFactory commonElementFactory;

	/**
	 * PunchOutSetupRequestのドキュメントを生成します。
	 * @param parameter PunchOut開始パラメータ
	 * @param externalCatalog 外部カタログマスタエンティティ
	 * @param buyerCookie BuyerCookieの値
	 * @return PunchOutSetupRequestのドキュメント
	 */
	public PunchOutSetupRequestDocument createDocument(PunchOutSetupRequestParameter parameter,
			ExternalCatalogMaster externalCatalog, String buyerCookie) {

		// cXML > Request > PunchOutSetupRequest
		PunchOutSetupRequest punchOutSetupRequest = new PunchOutSetupRequest(
				"create",
				commonElementFactory.createBuyerCookie(buyerCookie),
				parameter.getExtrinsics(),
				new BrowserFormPost(commonElementFactory.createURL(externalCatalog.getCheckoutRootURL())),
				new SupplierSetup(commonElementFactory.createURL(externalCatalog.getCheckinURL())));

		// cXML
		String payloadID = String.format("%d.%s@%s", System.currentTimeMillis(), UUID.randomUUID(),
				externalCatalog.getHostName());
		// The timestamp uses the offset of the JVM's default zone. Header and URLs all come from
		// the same catalog record, and the payloadID takes the form millis.uuid@hostName.
		return new PunchOutSetupRequestDocument(
				payloadID,
				OffsetDateTime.now().format(TIMESTAMP),
				requestHeaderFactory.createHeader(externalCatalog),
				new Request(punchOutSetupRequest));
	}

}
