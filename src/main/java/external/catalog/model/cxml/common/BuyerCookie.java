/*
 * Text of a cXML BuyerCookie element, written by JAXB as element content and validated as
 * non-blank with @HalfWidthCharacter.
 */
package external.catalog.model.cxml.common;

import external.catalog.model.cxml.validator.annotation.HalfWidthCharacter;

import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

/**
 * BuyerCookie要素のエンティティです。
 */
public class BuyerCookie {

	@HalfWidthCharacter
	@NotBlank
	@XmlValue
	private String value = "";

	@Deprecated
	private BuyerCookie() {
	}

	public BuyerCookie(String value) {
		// A null argument becomes an empty string, which @NotBlank then rejects.
		this.value = value == null ? "" : value;
	}

	public String getValue() {
		return value;
	}

}
