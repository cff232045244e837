/*
 * Read-only mapping of StartPage, holding the URL element taken from a received setup response.
 */
package external.catalog.model.cxml.setup.resopnse;

import external.catalog.model.cxml.common.URL;

import javax.xml.bind.annotation.XmlElement;

/**
 * StartPage要素のエンティティです。
 */
public class StartPage {

	@XmlElement(name = "URL")
	private URL url;

	@Deprecated
	private StartPage() {
	}

	public URL getUrl() {
		return url;
	}

}
