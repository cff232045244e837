/*
 * Puts the PunchOutSetupRequest inside the Request element of the cXML root; only this package can
 * construct it.
 */
package external.catalog.model.cxml.setup.request;

import javax.xml.bind.annotation.XmlElement;

/**
 * Request要素のエンティティです。
 */
public class Request {

	@XmlElement(name = "PunchOutSetupRequest")
	private PunchOutSetupRequest punchOutSetupRequest;

	@Deprecated
	private Request() {
	}

	Request(PunchOutSetupRequest punchOutSetupRequest) {
		this.punchOutSetupRequest = punchOutSetupRequest;
	}

}
