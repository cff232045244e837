/*
 * cXML Sender element with a required Credential and a UserAgent, both written as JAXB child
 * elements. RequestHeaderFactory builds it through the package-private constructor.
 */
package external.catalog.model.cxml.header;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

/**
 * {{{
 * XML sample
 * <Sender>
 *   <Credential domain="sender.domain">
 *     <Identity>sender.identity</Identity>
 *     <SharedSecret>sender.sharedSecret</SharedSecret>
 *   </Credential>
 *   <UserAgent>sender.userAgent</UserAgent>
 * </Sender>
 * }}}
 */
public class Sender {

	@NotNull
	@Valid
	@XmlElement(name = "Credential")
	private Credential credential;

	@XmlElement(name = "UserAgent")
	private UserAgent userAgent;

	@Deprecated
	private Sender() {

	}

	Sender(Credential credential, UserAgent userAgent) {
		this.credential = credential;
		this.userAgent = userAgent;
	}

	public Credential getCredential() {
		return credential;
	}

	public UserAgent getUserAgent() {
		return userAgent;
	}

}
