/*
 * Supplier identifier with a domain attribute and a text value; a null value becomes empty, the
 * domain is stored as given, and no constraints apply.
 */
package external.catalog.model.cxml.order.message;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class SupplierID {

	@Deprecated
	private SupplierID() {}

	public SupplierID(String domain, String value) {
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
