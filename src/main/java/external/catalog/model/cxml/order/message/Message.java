/*
 * Wrapper element holding the single required PunchOutOrderMessage; validation cascades into it
 * from the document root down to the order lines.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

public class Message {

	@Deprecated
	private Message() {}

	Message(final PunchOutOrderMessage punchOutOrderMessage) {
		this.punchOutOrderMessage = punchOutOrderMessage;
	}

	@NotNull
	@Valid
	@XmlElement(name = "PunchOutOrderMessage")
	private PunchOutOrderMessage punchOutOrderMessage;

	public PunchOutOrderMessage getPunchOutOrderMessage() {
		return punchOutOrderMessage;
	}

}
