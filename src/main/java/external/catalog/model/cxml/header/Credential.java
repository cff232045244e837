/*
 * JAXB-mapped cXML Credential with a required non-blank domain attribute, a required Identity
 * child and an optional SharedSecret child; both children are validated in cascade. The public
 * constructor is used for Sender, the two-argument one for From and To.
 */
package external.catalog.model.cxml.header;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.hibernate.validator.constraints.NotBlank;

/**
 * {{{
 * XML sample
 * <Credential domain="sender.domain">
 *   <Identity>sender.identity</Identity>
 *   <SharedSecret>sender.sharedSecret</SharedSecret>
 * </Credential>
 * }}}
 */
public class Credential {

	@NotBlank
	@XmlAttribute(name = "domain")
	private String domain;

	@NotNull
	@Valid
	@XmlElement(name = "Identity")
	private Identity identity;

	@Valid
	@XmlElement(name = "SharedSecret")
	private SharedSecret sharedSecret;

	@Deprecated
	private Credential() {

	}

	// to / from user
	Credential(String domain, Identity identity) {
		// This passes null for the secret, so JAXB leaves the SharedSecret element out.
		this(domain, identity, null);
	}

	// sender
	public Credential(String domain, Identity identity, SharedSecret sharedSecret) {
		this.domain = domain;
		this.identity = identity;
		this.sharedSecret = sharedSecret;
	}

	public String getDomain() {
		return domain;
	}

	public Identity getIdentity() {
		return identity;
	}

	public SharedSecret getSharedSecret() {
		return sharedSecret;
	}

}
