/*
 * Keeps the list it is given without copying, so later changes to the caller's list show through
 * the getter.
 */
package fw.domain.external.catalog;

import java.util.List;

/**
 * 外部カタログ入力情報の一覧
 */
public class ExternalCatalogDataList {

	private final List<ExternalCatalogData> externalCatalogDataList;

	public ExternalCatalogDataList(List<ExternalCatalogData> externalCatalogDataList) {
		this.externalCatalogDataList = externalCatalogDataList;
	}

	public List<ExternalCatalogData> getExternalCatalogDataList() {
		return externalCatalogDataList;
	}

}
