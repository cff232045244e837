/*
 * Non-blank text of a cXML Identity element, written as JAXB content.
 */
package external.catalog.model.cxml.header;

import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

public class Identity {

	@NotBlank
	@XmlValue
	private String value = "";

	@Deprecated
	private Identity() {
	}

	Identity(String value) {
		// Null becomes an empty string.
		this.value = value == null ? "" : value;
	}

	public String getValue() {
		return value;
	}
}
