package external.catalog.model.cxml.setup.resopnse;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * {{{
 * XML sample
 * <cXML payloadID="..." timestamp="...">
 *   <Response>
 *     <Status code="200" text="OK"/>
 *     <PunchOutSetupResponse>
 *       <StartPage><URL>startPageURL</URL></StartPage>
 *     </PunchOutSetupResponse>
 *   </Response>
 * </cXML>
 * }}}
 */
@XmlRootElement(name = "cXML")
public class PunchOutSetupResponseDocument {

	@XmlElement(name = "Response")
	private Response response;

	@Deprecated
	private PunchOutSetupResponseDocument() {
	}

	public Response getResponse() {
		return response;
	}

}
