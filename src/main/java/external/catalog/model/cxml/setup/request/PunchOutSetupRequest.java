/*
 * JAXB mapping of the PunchOutSetupRequest element. It holds an operation attribute followed by
 * BuyerCookie, zero or more Extrinsic elements, BrowserFormPost and SupplierSetup children.
 * Instances are filled once through the package-private constructor and expose no getters, so they
 * exist to be marshalled into outgoing XML.
 */
package external.catalog.model.cxml.setup.request;

import external.catalog.model.cxml.common.BuyerCookie;
import external.catalog.model.cxml.common.Extrinsic;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * {{{
 * XML sample
 * <PunchOutSetupRequest operation="create">
 *   <BuyerCookie>buyerCookie</BuyerCookie>
 *   <Extrinsic name="name">value</Extrinsic>
 *   <BrowserFormPost><URL>checkoutRootURL</URL></BrowserFormPost>
 *   <SupplierSetup><URL>checkinURL</URL></SupplierSetup>
 * </PunchOutSetupRequest>
 * }}}
 */
public class PunchOutSetupRequest {

	@XmlAttribute(name = "operation")
	private String operation;

	@XmlElement(name = "BuyerCookie")
	private BuyerCookie buyerCookie;

	/**
	 * Each list entry is written as its own repeated Extrinsic element; a null or empty list
	 * produces no Extrinsic elements.
	 */
	@XmlElement(name = "Extrinsic")
	private List<Extrinsic> extrinsics;

	@XmlElement(name = "BrowserFormPost")
	private BrowserFormPost browserFormPost;

	@XmlElement(name = "SupplierSetup")
	private SupplierSetup supplierSetup;

	/**
	 * Private and deprecated, so application code must go through the package-private constructor;
	 * JAXB needs a no-argument constructor.
	 */
	@Deprecated
	private PunchOutSetupRequest() {
	}

	PunchOutSetupRequest(String operation, BuyerCookie buyerCookie, List<Extrinsic> extrinsics,
			BrowserFormPost browserFormPost, SupplierSetup supplierSetup) {
		this.operation = operation;
		this.buyerCookie = buyerCookie;
		this.extrinsics = extrinsics;
		this.browserFormPost = browserFormPost;
		this.supplierSetup = supplierSetup;
	}

}
