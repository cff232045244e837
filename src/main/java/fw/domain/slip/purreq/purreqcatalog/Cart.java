/*
 * Shopping cart held as a list of price keys. The list is final and starts empty, and the getter
 * returns it directly so callers add or remove entries in place.
 */
package fw.domain.slip.purreq.purreqcatalog;

import fw.domain.mst.material.material.PriceArticleIdentify;

import java.util.ArrayList;
import java.util.List;

/**
 * ショッピングカート
 */
public class Cart {

	private final List<PriceArticleIdentify> priceArticleIdentifyList = new ArrayList<PriceArticleIdentify>();

	public List<PriceArticleIdentify> getPriceArticleIdentifyList() {
		return priceArticleIdentifyList;
	}

}
