/*
 * Manufacturer part number text; a null constructor argument becomes an empty string.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.validator.annotation.ValidCharcter;

import javax.xml.bind.annotation.XmlValue;

public class ManufacturerPartID {

	@Deprecated
	private ManufacturerPartID() {}

	public ManufacturerPartID(String value) {
		this.value = (value == null) ? "" : value;
	}

	@ValidCharcter
	@XmlValue
	private String value = "";

	public String getValue() {
		// Truncates to the first 60 characters and writes the result back, so the field itself
		// holds the shortened text after the first read.
		if (value != null && value.length() > 60) {
			value = value.substring(0, 60);
		}
		return value;
	}
}
