/*
 * An amount made of a currency attribute and a text value; a null value becomes an empty string.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.constraints.Digits;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class Money {

	@Deprecated
	private Money() {}

	Money(final String currency, final String value) {
		this.currency = currency;
		this.value = (value == null) ? "" : value;
	}

	@XmlAttribute(name = "currency")
	private String currency;

	/**
	 * Allows at most eleven integer digits and five fraction digits, so 12345678901.12345 passes
	 * and a twelfth integer digit fails.
	 */
	@Digits(integer = 11, fraction = 5)
	@XmlValue
	private String value = "";

	public String getCurrency() {
		return currency;
	}

	public String getValue() {
		return value;
	}
}
