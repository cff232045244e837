package external.catalog.model.cxml.header;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

/**
 * {{{
 * XML sample
 * <Header>
 *   <From>
 *     <Credential domain="NetworkID">
 *       <Identity>sender.domain</Identity>
 *     </Credential>
 *   </From>
 *   <To>
 *     <Credential domain="NetworkID">
 *       <Identity>SupplierID.domain</Identity>
 *     </Credential>
 *   </To>
 *   <Sender>
 *     <Credential domain="sender.domain">
 *       <Identity>sender.identity</Identity>
 *       <SharedSecret>sender.sharedSecret</SharedSecret>
 *     </Credential>
 *     <UserAgent>sender.userAgent</UserAgent>
 *   </Sender>
 * </Header>
 * }}}
 */
public class Header {

	@XmlElement(name = "From")
	private From from;

	@XmlElement(name = "To")
	private To to;

	@NotNull
	@Valid
	@XmlElement(name = "Sender")
	private Sender sender;

	@Deprecated
	private Header() {

	}

	/**
	 * This constructor is package-private. RequestHeaderFactory.createHeader builds it from master
	 * data.
	 */
	Header(From from, To to, Sender sender) {
		this.from = from;
		this.to = to;
		this.sender = sender;
	}

	public From getFrom() {
		return from;
	}

	public To getTo() {
		return to;
	}

	public Sender getSender() {
		return sender;
	}

}
