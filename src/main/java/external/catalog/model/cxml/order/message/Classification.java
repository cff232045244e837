/*
 * Element with a domain attribute and a text value; the constructor turns a null value into an
 * empty string but stores a null domain as it is.
 */
package external.catalog.model.cxml.order.message;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class Classification {

	@Deprecated
	private Classification() {}

	public Classification(final String domain, String value) {
		this.domain = domain;
		this.value = (value == null) ? "" : value;
	}

	@XmlAttribute(name = "domain")
	private String domain;

	@XmlValue
	private String value = "";

	public String getDomain() {
		return domain;
	}

	public String getValue() {
		return value;
	}
}
