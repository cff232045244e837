/*
 * Short name text; being a root element lets Description's XmlElementRef bind it.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.validator.annotation.ValidCharcter;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 一般的な名称
 */
@XmlRootElement(name = "ShortName")
public class ShortName {

	@Deprecated
	private ShortName() {}

	public ShortName(String value) {
		this.value = (value == null) ? "" : value;
	}

	/**
	 * 一般的な名前
	 */
	@NotBlank
	@ValidCharcter
	@XmlValue
	private String value = "";

	public String getValue() {
		// Cuts the stored value to 60 characters on read and keeps the cut, so after the first
		// call the field itself holds only those 60 characters.
		if (value.length() > 60) {
			value = value.substring(0, 60);
		}
		return value;
	}
}
