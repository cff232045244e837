/*
 * Forwards each lookup unchanged to ExternalCatalogMapper. Catalog master records are found by
 * buyer company and supplier, optionally narrowed by catalog system domain and id. An external
 * catalog id is found by domain and id, and the full catalog list is also available. Results are
 * neither checked nor transformed, so a null from the mapper reaches the caller as is.
 */
package external.catalog.dataaccess;

import external.catalog.model.ExternalCatalog;
import external.catalog.model.ExternalCatalogMaster;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ExternalCatalogDataAccess {

	@Autowired
	private ExternalCatalogMapper externalCatalogMapper;

	public ExternalCatalogMaster findBySupplierCode(String buyerCompanyCode,
			String supplierCode) {
		return externalCatalogMapper.findBySupplierCode(buyerCompanyCode, supplierCode);
	}

	public ExternalCatalogMaster findByCatalogSystemId(String buyerCompanyCode,
			String supplierCode, String catalogSystemDomain, String catalogSystemId) {
		return externalCatalogMapper.findByCatalogSystemId(buyerCompanyCode,
				supplierCode, catalogSystemDomain, catalogSystemId);
	}

	public String findExternalCatalogId(String catalogSystemDomain,
			String catalogSystemId) {
		return externalCatalogMapper.findExternalCatalogId(catalogSystemDomain,
				catalogSystemId);
	}

	public List<ExternalCatalog> list() {
		return externalCatalogMapper.list();
	}

}
