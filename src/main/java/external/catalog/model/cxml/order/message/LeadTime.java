/*
 * Lead time as text, limited to three whole digits with no fraction, so 120 passes while 1000 and
 * 1.5 fail.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.constraints.Digits;
import javax.xml.bind.annotation.XmlValue;

public class LeadTime {

	public LeadTime() {}

	public LeadTime(String value) {
		this.value = (value == null) ? "" : value;
	}

	@XmlValue
	@Digits(integer = 3, fraction = 0)
	private String value = "";

	public String getValue() {
		return value;
	}
}
