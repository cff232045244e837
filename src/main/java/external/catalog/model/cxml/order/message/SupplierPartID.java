/*
 * Required supplier part number text, checked for being non-blank and by the two character
 * annotations.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.validator.annotation.HalfWidthCharacter;
import external.catalog.model.cxml.validator.annotation.ValidCharcter;

import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

public class SupplierPartID {

	@Deprecated
	private SupplierPartID() {}

	SupplierPartID(String value) {
		this.value = (value == null) ? "" : value;
	}

	@NotBlank
	@XmlValue
	@ValidCharcter
	@HalfWidthCharacter
	private String value = "";

	public String getValue() {

		// Returns at most 25 characters without changing the field, unlike ManufacturerPartID and
		// ShortName, which store their truncated value.
		if (value != null && value.length() > 25) {
			return value.substring(0, 25);
		}

		return value;
	}
}
