package external.catalog.model.cxml.header;

import javax.xml.bind.annotation.XmlElement;

/**
 * {{{
 * XML sample
 * <From>
 *   <Credential domain="NetworkID">
 *     <Identity>sender.domain</Identity>
 *   </Credential>
 * </From>
 * }}}
 */
public class From {

	@XmlElement(name = "Credential")
	private Credential credential;

	@Deprecated
	private From() {

	}

	// user / company
	From(Credential credential) {
		this.credential = credential;
	}

	public Credential getCredential() {
		return credential;
	}

}
