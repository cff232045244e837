/*
 * Checks the data-access lookups of external catalog masters and the register, search and delete
 * calls for per-request catalog data. It runs against data.sql inside the base class's rolled-back
 * transaction, so the inserted rows do not outlast a test.
 */
package external.catalog.dataaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import external.catalog.PunchOutTestBase;
import external.catalog.model.ExternalCatalog;
import external.catalog.model.ExternalCatalogMaster;

import fw.domain.external.catalog.ExternalCatalogData;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ExternalCatalogDataAccessTest extends PunchOutTestBase {

	@Autowired
	private ExternalCatalogDataAccess externalCatalogDataAccess;

	@Autowired
	private ExternalCatalogMapper externalCatalogMapper;

	@Autowired
	private ExternalCatalogDataDataAccess externalCatalogDataDataAccess;

	@Autowired
	private ExternalCatalogDataMapper externalCatalogDataMapper;

	@Test
	void externalCatalogLookups() {
		ExternalCatalogMaster master = externalCatalogDataAccess.findBySupplierCode("C001", "SUP1");
		assertEquals("EC01", master.getExternalCatalogId());
		assertEquals("SUP1-CATALOG", master.getCatalogSystemId());
		assertEquals("http://localhost:8080/punchout/checkout", master.getCheckoutRootURL());
		// The catalog matches only when company, supplier, domain and identity all fit.
		assertEquals("EC02", externalCatalogDataAccess
				.findByCatalogSystemId("C001", "SUP2", "NetworkID", "SUP2-MARKET").getExternalCatalogId());
		// SUP2-MARKET belongs to SUP2, so pairing it with SUP1 finds nothing.
		assertNull(externalCatalogDataAccess.findByCatalogSystemId("C001", "SUP1", "NetworkID", "SUP2-MARKET"));
		assertEquals("EC01", externalCatalogDataAccess.findExternalCatalogId("NetworkID", "SUP1-CATALOG"));

		List<ExternalCatalog> catalogs = externalCatalogDataAccess.list();
		assertEquals(2, catalogs.size());
		// The second listed catalog is SUP2's, which fixes the list's order for this data.
		assertEquals("SUP2", catalogs.get(1).getSupplierCode());
		assertEquals("DUMMY01", catalogs.get(1).getItemCode());

		assertEquals(1, externalCatalogMapper.getExistCount("C001", "SUP1"));
		assertEquals(0, externalCatalogMapper.getExistCount("C001", "SUP9"));
	}

	@Test
	void externalCatalogDataOfAPurchaseRequest() {
		// Only this row gets a purAplSeq, so the delete by A1 below removes just it.
		ExternalCatalogData display = new ExternalCatalogData("R001", "display1", "黒", true);
		display.setPurAplSeq("A1");
		externalCatalogDataMapper.register(display);
		externalCatalogDataMapper.register(new ExternalCatalogData("R001", "leadTime", "3", false));
		externalCatalogDataMapper.register(new ExternalCatalogData("R002", "leadTime", "5", false));

		// R001 has two rows, display1 first; R002's row is not included.
		List<ExternalCatalogData> rows = externalCatalogDataDataAccess.searchExternalCatalogData("R001")
				.getExternalCatalogDataList();
		assertEquals(2, rows.size());
		assertEquals("A1", rows.get(0).getPurAplSeq());
		assertEquals("黒", rows.get(0).getDataValue());
		assertEquals(true, rows.get(0).isDisplayFlg());
		assertEquals("leadTime", rows.get(1).getDataName());

		externalCatalogDataMapper.deleteByPurAplSeq("A1");
		assertEquals(1, externalCatalogDataDataAccess.searchExternalCatalogData("R001").getExternalCatalogDataList().size());
		// Deleting by R001 empties R001 while R002's row stays.
		externalCatalogDataMapper.deleteByPurReqNo("R001");
		assertEquals(0, externalCatalogDataDataAccess.searchExternalCatalogData("R001").getExternalCatalogDataList().size());
		assertEquals(1, externalCatalogDataDataAccess.searchExternalCatalogData("R002").getExternalCatalogDataList().size());
	}

}
