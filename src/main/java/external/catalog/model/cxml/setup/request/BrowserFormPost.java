/*
 * Holds the URL element placed under BrowserFormPost; only classes in this package can construct
 * it.
 */
package external.catalog.model.cxml.setup.request;

import external.catalog.model.cxml.common.URL;

import javax.xml.bind.annotation.XmlElement;

/**
 * チェックアウト時にサプライヤーがcXMLを送信する先のURLです。
 */
public class BrowserFormPost {

	@XmlElement(name = "URL")
	private URL url;

	@Deprecated
	private BrowserFormPost() {
	}

	BrowserFormPost(URL url) {
		this.url = url;
	}

}
