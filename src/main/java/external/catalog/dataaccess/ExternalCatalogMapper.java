/*
 * MyBatis mapper behind ExternalCatalogDataAccess; each @Param name is the key by which the mapped
 * SQL refers to that argument. getExistCount takes buyerCompanyCd and supCd, spelled unlike the
 * buyerCompanyCode and supplierCode of the lookups, and returns an int.
 */
package external.catalog.dataaccess;

import external.catalog.model.ExternalCatalog;
import external.catalog.model.ExternalCatalogMaster;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExternalCatalogMapper {

	ExternalCatalogMaster findBySupplierCode(
			@Param("buyerCompanyCode") String buyerCompanyCode,
			@Param("supplierCode") String supplierCode);

	ExternalCatalogMaster findByCatalogSystemId(
			@Param("buyerCompanyCode") String buyerCompanyCode,
			@Param("supplierCode") String supplierCode,
			@Param("catalogSystemDomain") String catalogSystemDomain,
			@Param("catalogSystemId") String catalogSystemId);

	String findExternalCatalogId(
			@Param("catalogSystemDomain") String catalogSystemDomain,
			@Param("catalogSystemId") String catalogSystemId);

	int getExistCount(
			@Param("buyerCompanyCd") String buyerCompanyCd,
			@Param("supCd") String supCd);

	List<ExternalCatalog> list();

}
