/*
 * Text of a cXML URL element, written by JAXB as element content.
 */
package external.catalog.model.cxml.common;

import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

/**
 * URL要素のエンティティです。
 */
public class URL {

	@Size(max = 1024)
	@NotBlank
	@XmlValue
	private String value = "";

	@Deprecated
	private URL() {
	}

	public URL(String value) {
		// Null is stored as an empty string; validation requires non-blank text of at most 1024
		// characters.
		this.value = value == null ? "" : value;
	}

	public String getValue() {
		return value;
	}

}
