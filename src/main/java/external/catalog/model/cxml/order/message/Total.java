/*
 * Wraps the order total's required Money; validation cascades into the Money digit limits.
 */
package external.catalog.model.cxml.order.message;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

public class Total {

	@Deprecated
	private Total() {}

	Total(final Money money) {
		this.money = money;
	}

	@NotNull
	@Valid
	@XmlElement(name = "Money")
	private Money money;

	public Money getMoney() {
		return money;
	}

}
