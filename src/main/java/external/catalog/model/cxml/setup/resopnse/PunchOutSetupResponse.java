/*
 * Read-only JAXB mapping of a received PunchOutSetupResponse; startPage stays null if the element
 * is absent.
 */
package external.catalog.model.cxml.setup.resopnse;

import javax.xml.bind.annotation.XmlElement;

/**
 * PunchOutSetupResponse要素のエンティティです。
 */
public class PunchOutSetupResponse {

	@XmlElement(name = "StartPage")
	private StartPage startPage;

	@Deprecated
	private PunchOutSetupResponse() {
	}

	public StartPage getStartPage() {
		return startPage;
	}

}
