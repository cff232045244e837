/*
 * Order header holding the operationAllowed attribute and the Total element.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.hibernate.validator.constraints.NotBlank;

public class PunchOutorderMessageHeader {

	@Deprecated
	private PunchOutorderMessageHeader() {}

	PunchOutorderMessageHeader(final String operationAllowed, final Total total) {
		this.operationAllowed = operationAllowed;
		this.total = total;
	}

	/**
	 * A required non-blank string; this class does not restrict it to a set of allowed values.
	 */
	@XmlAttribute(name = "operationAllowed")
	@NotBlank
	private String operationAllowed;

	/**
	 * Must be present; validation cascades into the digit limits of its Money.
	 */
	@NotNull
	@Valid
	@XmlElement(name = "Total")
	private Total total;

	public String getOperationAllowed() {
		return operationAllowed;
	}

	public Total getTotal() {
		return total;
	}

}
