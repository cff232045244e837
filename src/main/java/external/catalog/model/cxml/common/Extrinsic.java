/*
 * JAXB-bound name/value pair: the name goes into an attribute and the value becomes the element
 * text, and the public constructor never leaves the value null.
 */
package external.catalog.model.cxml.common;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * Extrinsic要素のエンティティです。
 */
public class Extrinsic {

	@XmlAttribute(name = "name")
	private String name;

	@XmlValue
	private String value = "";

	@Deprecated
	private Extrinsic() {
	}

	public Extrinsic(String name, String value) {
		this.name = name;
		// A null value becomes the empty string, so the element is always written with text
		// content.
		this.value = value == null ? "" : value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
