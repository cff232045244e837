package external.catalog.model.cxml.header;

import javax.xml.bind.annotation.XmlElement;

/**
 * {{{
 * XML sample
 * <To>
 *   <Credential domain="NetworkID">
 *     <Identity>SupplierID.domain</Identity>
 *   </Credential>
 * </To>
 * }}}
 */
public class To {

	@XmlElement(name = "Credential")
	private Credential credential;

	@Deprecated
	private To() {

	}

	// user / company
	To(Credential credential) {
		this.credential = credential;
	}

	public Credential getCredential() {
		return credential;
	}

}
