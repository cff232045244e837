/*
 * Text of a cXML UserAgent element, written as JAXB content.
 */
package external.catalog.model.cxml.header;

import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

public class UserAgent {

	@NotBlank
	@XmlValue
	private String value = "";

	@Deprecated
	private UserAgent() {
	}

	public UserAgent(String value) {
		// Null becomes an empty string, which @NotBlank rejects.
		this.value = value == null ? "" : value;
	}

	public String getValue() {
		return value;
	}

}
