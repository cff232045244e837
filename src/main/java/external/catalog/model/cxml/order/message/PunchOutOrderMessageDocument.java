/*
 * Root cXML document for a punch-out order message, bound to the cXML element with payloadID and
 * timestamp attributes plus a Header and a Message. Validation cascades from here through Message
 * and PunchOutOrderMessage down to every ItemIn and its detail.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.header.Header;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.hibernate.validator.constraints.NotBlank;

@XmlRootElement(name = "cXML")
public class PunchOutOrderMessageDocument {

	@Deprecated
	private PunchOutOrderMessageDocument() {}

	PunchOutOrderMessageDocument(final String payloadID, final String timestamp, final Header header,
			final Message message) {
		this.payloadID = payloadID;
		this.timestamp = timestamp;
		this.header = header;
		this.message = message;
	}

	/**
	 * Both attributes must be present and non-blank; the timestamp is checked only for being
	 * non-blank, not for its format.
	 */
	@NotBlank
	@XmlAttribute(name = "payloadID")
	private String payloadID;

	@NotBlank
	@XmlAttribute(name = "timestamp")
	private String timestamp;

	@NotNull
	@Valid
	@XmlElement(name = "Header")
	private Header header;

	@NotNull
	@Valid
	@XmlElement(name = "Message")
	private Message message;

	public String getPayloadID() {
		return payloadID;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public Header getHeader() {
		return header;
	}

	public Message getMessage() {
		return message;
	}
}
