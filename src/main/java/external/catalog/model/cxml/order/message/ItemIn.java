/*
 * Represents one order line bound from cXML. The line number and quantity are attributes, and the
 * item ID, supplier and detail are child elements; validation cascades into the ID and the detail.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.Valid;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.hibernate.validator.constraints.NotBlank;

public class ItemIn {

	@Deprecated
	private ItemIn() {}

	public ItemIn(String lineNumber, String quantity, ItemID itemId, SupplierID supplierId,
			ItemDetail itemDetail) {
		super();
		this.lineNumber = lineNumber;
		this.quantity = quantity;
		this.itemId = itemId;
		this.supplierId = supplierId;
		this.itemDetail = itemDetail;
	}

	@XmlAttribute(name = "lineNumber")
	private String lineNumber = "";

	/**
	 * A required decimal string with at most nine integer digits and three fraction digits, so
	 * 123.456 passes and 1.2345 fails.
	 */
	@NotBlank
	@Digits(integer = 9, fraction = 3)
	@XmlAttribute(name = "quantity")
	private String quantity = "";

	@NotNull
	@Valid
	@XmlElement(name = "ItemID")
	private ItemID itemId;

	/**
	 * Optional, and not cascaded into during validation.
	 */
	@XmlElement(name = "SupplierID")
	private SupplierID supplierId;

	@NotNull
	@Valid
	@XmlElement(name = "ItemDetail")
	private ItemDetail itemDetail;

	public String getLineNumber() {
		return lineNumber;
	}

	public String getQuantity() {
		return quantity;
	}

	public ItemID getItemId() {
		return itemId;
	}

	public SupplierID getSupplierId() {
		return supplierId;
	}

	public ItemDetail getItemDetail() {
		return itemDetail;
	}

}
