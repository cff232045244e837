/*
 * Unit of measure text with no constraints; a null constructor argument is stored as an empty
 * string.
 */
package external.catalog.model.cxml.order.message;

import javax.xml.bind.annotation.XmlValue;

public class UnitOfMeasure {

	@Deprecated
	private UnitOfMeasure() {}

	public UnitOfMeasure(String value) {
		this.value = (value == null) ? "" : value;
	}

	@XmlValue
	private String value = "";

	public String getValue() {
		return value;
	}
}
