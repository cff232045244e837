/*
 * Forms the body of a punch-out order: a buyer cookie, a header carrying the allowed operation and
 * the total, and the order lines. All three are required and validated recursively. The lines list
 * is stored and returned as given, without copying.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.common.BuyerCookie;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlElement;

public class PunchOutOrderMessage {

	@Deprecated
	private PunchOutOrderMessage() {}

	PunchOutOrderMessage(final BuyerCookie buyerCookie,
			final PunchOutorderMessageHeader punchOutorderMessageHeader, final List<ItemIn> itemIns) {
		this.buyerCookie = buyerCookie;
		this.punchOutOrderMessageHeader = punchOutorderMessageHeader;
		this.itemIns = itemIns;
	}

	@XmlElement(name = "BuyerCookie")
	@NotNull
	@Valid
	private BuyerCookie buyerCookie;

	@XmlElement(name = "PunchOutOrderMessageHeader")
	@NotNull
	@Valid
	private PunchOutorderMessageHeader punchOutOrderMessageHeader;

	/**
	 * Size(min = 1) rejects an empty list, so at least one ItemIn is needed, while NotNull
	 * separately rejects a missing list.
	 */
	@XmlElement(name = "ItemIn")
	@NotNull
	@Size(min = 1)
	@Valid
	private List<ItemIn> itemIns;

	public BuyerCookie getBuyerCookie() {
		return buyerCookie;
	}

	public PunchOutorderMessageHeader getPunchOutOrderMessageHeader() {
		return punchOutOrderMessageHeader;
	}

	public List<ItemIn> getItemIns() {
		return itemIns;
	}

}
