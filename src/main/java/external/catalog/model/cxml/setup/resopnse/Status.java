/*
 * Read-only mapping of the code and text attributes of the Status element.
 */
package external.catalog.model.cxml.setup.resopnse;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Status要素のエンティティです。
 */
public class Status {

	/**
	 * Primitive int, so a missing code attribute reads as 0, not null.
	 */
	@XmlAttribute(name = "code")
	private int code;

	@XmlAttribute(name = "text")
	private String text;

	@Deprecated
	private Status() {
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

}
