/*
 * Read-only mapping of the Response element in a received setup reply, exposing its Status and
 * PunchOutSetupResponse children; either one is null when missing.
 */
package external.catalog.model.cxml.setup.resopnse;

import javax.xml.bind.annotation.XmlElement;

/**
 * Response要素のエンティティです。
 */
public class Response {

	@XmlElement(name = "Status")
	private Status status;

	@XmlElement(name = "PunchOutSetupResponse")
	private PunchOutSetupResponse punchOutSetupResponse;

	@Deprecated
	private Response() {
	}

	public Status getStatus() {
		return status;
	}

	public PunchOutSetupResponse getPunchOutSetupResponse() {
		return punchOutSetupResponse;
	}

}
