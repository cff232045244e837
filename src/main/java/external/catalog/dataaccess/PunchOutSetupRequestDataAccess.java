/*
 * Sends a cXML PunchOut setup request to a supplier and returns the start page URL from its reply.
 * setup has the factory build the request document and marshals it to UTF-8 bytes behind a
 * hand-written XML declaration and DOCTYPE. Those bytes are posted to the catalog's checkin URL.
 * The reply body is read to a string and parsed with DTD and external entities turned off. A
 * non-200 HTTP or cXML status is only logged, and a missing URL becomes an error whose type
 * depends on the cXML status.
 */
package external.catalog.dataaccess;

import external.catalog.dto.setup.request.PunchOutSetupRequestParameter;
import external.catalog.model.ExternalCatalogMaster;
import external.catalog.model.cxml.setup.request.PunchOutSetupRequestDocument;
import external.catalog.model.cxml.setup.request.PunchOutSetupRequestDocumentFactory;
import external.catalog.model.cxml.setup.resopnse.PunchOutSetupResponseDocument;
import external.catalog.model.cxml.setup.resopnse.StartPage;
import external.catalog.model.exception.ExternalCatalogException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PunchOutSetupRequestDataAccess {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(PunchOutSetupRequestDataAccess.class);

	/**
	 * CHARSET drives the writer, the Content-type header and reading the reply, while ENCODING
	 * names the marshaller encoding and the declaration; changing one without the other would make
	 * declared and actual encodings disagree.
	 */
	private static final String CHARSET = "UTF-8";

	private static final String ENCODING = "UTF-8";

	private static final String CONTENT_TYPE_HEADER = "Content-type";

	private static final String CONTENT_TYPE_XML = "application/xml; charset=%s";

	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"%s\"?>";

	private static final String DOC_TYPE = "<!DOCTYPE cXML SYSTEM \"http://xml.cxml.org/schemas/cXML/1.2.025/cXML.dtd\">";

	@Autowired
	private PunchOutSetupRequestDocumentFactory factory;

	public String setup(PunchOutSetupRequestParameter parameter,
			ExternalCatalogMaster externalCatalog, String buyerCookie) throws IOException,
			JAXBException {
		byte[] xmlData = createXmlData(parameter, buyerCookie, externalCatalog);
		return sendXml(externalCatalog, xmlData);
	}

	private byte[] createXmlData(PunchOutSetupRequestParameter parameter,
			String buyerCookie, ExternalCatalogMaster externalCatalog) throws IOException, JAXBException
	{
		PunchOutSetupRequestDocument document = factory.createDocument(parameter,
				externalCatalog, buyerCookie);

		JAXBContext context = JAXBContext.newInstance(PunchOutSetupRequestDocument.class);
		Marshaller marshaller = context.createMarshaller();

		marshaller.setProperty(Marshaller.JAXB_ENCODING, ENCODING);
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
		// Fragment mode stops JAXB from writing its own XML declaration, which would otherwise
		// follow the hand-written declaration and DOCTYPE appended below and make the document
		// invalid.
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, CHARSET));

		try {
			writer.append(String.format(XML_DECLARATION, ENCODING));
			writer.append(DOC_TYPE);

			marshaller.marshal(document, writer);
			out.flush();

			return out.toByteArray();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
			}
		}

	}

	private String sendXml(ExternalCatalogMaster externalCatalog, byte[] xmlData) throws IOException,
			ClientProtocolException, JAXBException
	{
		LOGGER.debug("チェックイン要求送信:" + new String(xmlData));

		// A new client is built for each call, and the body goes to the catalog master's checkin
		// URL with an application/xml type naming UTF-8.
		HttpClient httpClient = HttpClientBuilder.create().build();
		HttpPost request = new HttpPost(externalCatalog.getCheckinURL());
		request.addHeader(CONTENT_TYPE_HEADER, String.format(CONTENT_TYPE_XML,
				CHARSET));
		HttpEntity entity = new ByteArrayEntity(xmlData);
		request.setEntity(entity);

		HttpResponse httpResponse = httpClient.execute(request);
		// A non-200 HTTP status is only logged; the body is still parsed, so a reply that is not
		// cXML surfaces as the RuntimeException from unmarshalResponse.
		if (httpResponse.getStatusLine().getStatusCode() != 200) {
			// ログが出るが何もしない
			LOGGER.warn(String.format("チェックイン要求でエラー HTTP STATUS:%d",
					httpResponse.getStatusLine().getStatusCode()));
		}

		PunchOutSetupResponseDocument document = unmarshalResponse(httpResponse);

		// A non-200 cXML status is likewise only logged, since its text is still needed below.
		if (document.getResponse().getStatus().getCode() != 200) {
			LOGGER.warn(String.format(
					"チェックイン要求でエラーが発生しました。HTTP STATUS CODE: %d, MESSAGE: %s",
					document.getResponse().getStatus().getCode(), document.getResponse()
							.getStatus().getText()));
		}

		// The PunchOutSetupResponse, its StartPage or the URL may each be absent; any missing
		// level yields a null url instead of a NullPointerException.
		StartPage startPage = document.getResponse().getPunchOutSetupResponse() == null ? null
				: document.getResponse().getPunchOutSetupResponse().getStartPage();
		String url = (startPage == null || startPage.getUrl() == null)
				? null
				: startPage.getUrl().getValue();

		// With a blank URL, a cXML status of 200 counts as a malformed reply and raises a
		// RuntimeException. Any other status passes the supplier's status text up as an
		// ExternalCatalogException, so status 401 with text "Unauthorized" becomes that message.
		if (StringUtils.isBlank(url)) {
			if (document.getResponse().getStatus().getCode() == 200) {
				throw new RuntimeException("StartPage URLがありません。");
			} else {
				String message = document.getResponse().getStatus().getText();
				throw new ExternalCatalogException(message);
			}
		}

		return url;
	}

	private PunchOutSetupResponseDocument unmarshalResponse(HttpResponse httpResponse)
			throws JAXBException, UnsupportedEncodingException, IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				httpResponse.getEntity().getContent(), CHARSET));
		StringBuffer xml = new StringBuffer();
		try {
			String line = null;
			// readLine drops line breaks, so the lines are joined with no separator.
			while ((line = reader.readLine()) != null) {
				xml.append(line);
			}
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}

		// 応答XMLをログに記録する
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("応答XML：" + xml.toString());
		}

		// XML文字列の処理
		JAXBContext context = JAXBContext.newInstance(PunchOutSetupResponseDocument.class);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		// 外部エンティティを解決しないパーサで読み込む
		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// With DTD support and external entities off, the parser loads neither the DOCTYPE nor any
		// entity the reply names.
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(xml
				.toString().getBytes(CHARSET)));
		try {
			XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(in);
			return (PunchOutSetupResponseDocument) unmarshaller.unmarshal(xmlReader);
		} catch (JAXBException e) {
			// Both parse failures are rethrown unchecked with one message, so callers get a
			// RuntimeException, not the declared JAXBException.
			throw new RuntimeException("応答XMLの解析に失敗しました", e);
		} catch (XMLStreamException e) {
			throw new RuntimeException("応答XMLの解析に失敗しました", e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

}
