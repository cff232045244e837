/*
 * Fetches the external catalog data rows for one purchase request number through the mapper and
 * returns them wrapped in an ExternalCatalogDataList rather than as the raw list.
 */
package external.catalog.dataaccess;

import fw.domain.external.catalog.ExternalCatalogData;
import fw.domain.external.catalog.ExternalCatalogDataList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ExternalCatalogDataDataAccess {

	@Autowired
	private ExternalCatalogDataMapper externalCatalogDataMapper;

	public ExternalCatalogDataList searchExternalCatalogData(String purReqNo) {
		List<ExternalCatalogData> externalCatalogData = externalCatalogDataMapper
				.searchExternalCatalogData(purReqNo);
		return new ExternalCatalogDataList(externalCatalogData);
	}

}
