/*
 * MyBatis mapper for external catalog data rows: search by purchase request number, register one
 * row, and delete by purAplSeq or purReqNo.
 */
package external.catalog.dataaccess;

import fw.domain.external.catalog.ExternalCatalogData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExternalCatalogDataMapper {

	List<ExternalCatalogData> searchExternalCatalogData(
			@Param("purReqNo") String purReqNo);

	void register(ExternalCatalogData externalCatalogData);

	void deleteByPurAplSeq(String purAplSeq);

	void deleteByPurReqNo(String purReqNo);

}
