/*
 * Holds the URL element under SupplierSetup, which the factory fills from the catalog's check-in
 * URL.
 */
package external.catalog.model.cxml.setup.request;

import external.catalog.model.cxml.common.URL;

import javax.xml.bind.annotation.XmlElement;

/**
 * PunchOutSetupRequestの送信先URLです。
 */
public class SupplierSetup {

	@XmlElement(name = "URL")
	private URL url;

	@Deprecated
	private SupplierSetup() {
	}

	SupplierSetup(URL url) {
		this.url = url;
	}

}
