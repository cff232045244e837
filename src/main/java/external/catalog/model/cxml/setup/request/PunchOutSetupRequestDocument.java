/*
 * Root cXML element of an outgoing setup request, with payloadID and timestamp attributes and
 * Header and Request children. Only the factory in this package fills it, through the
 * package-private constructor.
 */
package external.catalog.model.cxml.setup.request;

import external.catalog.model.cxml.header.Header;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * {{{
 * XML sample
 * <cXML payloadID="..." timestamp="...">
 *   <Header>...</Header>
 *   <Request>
 *     <PunchOutSetupRequest operation="create">...</PunchOutSetupRequest>
 *   </Request>
 * </cXML>
 * }}}
 */
@XmlRootElement(name = "cXML")
public class PunchOutSetupRequestDocument {

	/**
	 * Message identifier built by the factory from the current millis, a random UUID and the
	 * catalog host name.
	 */
	@XmlAttribute(name = "payloadID")
	private String payloadID;

	/**
	 * Held as an already formatted string, so no date adapter is needed when marshalling.
	 */
	@XmlAttribute(name = "timestamp")
	private String timestamp;

	@XmlElement(name = "Header")
	private Header header;

	@XmlElement(name = "Request")
	private Request request;

	@Deprecated
	private PunchOutSetupRequestDocument() {
	}

	PunchOutSetupRequestDocument(String payloadID, String timestamp, Header header, Request request) {
		this.payloadID = payloadID;
		this.timestamp = timestamp;
		this.header = header;
		this.request = request;
	}

}
