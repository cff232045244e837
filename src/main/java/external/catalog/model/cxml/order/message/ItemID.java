/*
 * Wraps the required SupplierPartID element; validation cascades into it, so its blank and
 * character checks apply whenever an ItemID is validated.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

public class ItemID {

	@Deprecated
	private ItemID() {}

	ItemID(final SupplierPartID supplierPartId) {
		this.supplierPartId = supplierPartId;
	}

	@NotNull
	@Valid
	@XmlElement(name = "SupplierPartID")
	private SupplierPartID supplierPartId;

	public SupplierPartID getSupplierPartId() {
		return supplierPartId;
	}
}
