/*
 * URL text for the item's detail page, limited to 1024 characters and checked by
 * HalfWidthCharacter; null input becomes empty.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.validator.annotation.HalfWidthCharacter;

import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlValue;

public class URL {

	@Deprecated
	private URL() {}

	public URL(String value) {
		this.value = (value == null) ? "" : value;
	}

	@Size(max = 1024)
	@HalfWidthCharacter
	@XmlValue
	private String value = "";

	public String getValue() {
		return value;
	}

}
