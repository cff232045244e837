/*
 * Holds mixed content: free text and ShortName elements are kept in one ordered list, and
 * validation reaches the ShortName through the getter rather than a field.
 */
package external.catalog.model.cxml.order.message;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;

public class Description {

	@Deprecated
	private Description() {}

	public Description(final ShortName shortName) {
		this.children.add(shortName);
	}

	public Description(final String value, final ShortName shortName) {
		this.children.add(value);
		this.children.add(shortName);
	}

	@NotNull
	@Valid
	public ShortName getShortName() {
		// Returns the first ShortName in list order, skipping String text entries; a list with no
		// ShortName yields null, which fails the NotNull check.
		for (Object object : children) {
			if (object instanceof ShortName) {
				return (ShortName) object;
			}
		}
		return null;
	}

	/**
	 * XmlMixed keeps text and ShortName children in document order, so the two-argument
	 * constructor writes the text before the ShortName.
	 */
	@XmlMixed
	@XmlElementRef(name = "ShortName", type = ShortName.class)
	private List<Object> children = new ArrayList<Object>();

}
