/*
 * MyBatis mapper interface for master data, registered through the fw.dataaccess scan. Each method
 * maps one statement to a single object or value. MyBatis returns null when no row matches and
 * throws when a single-result statement finds several rows. @Param names each argument so the
 * statement can refer to it by that name.
 */
package fw.dataaccess;

import fw.domain.mst.material.item.Item;
import fw.domain.mst.material.itemclass.ItemClass;
import fw.domain.mst.material.material.PriceArticle;
import fw.domain.mst.material.subject.Subject;
import fw.domain.mst.material.unit.Unit;
import fw.domain.mst.organization.company.Company;
import fw.domain.mst.organization.section.Section;
import fw.domain.mst.organization.sectionplace.SectionPlace;
import fw.domain.mst.supplier.supplier.SupplierFrom;
import fw.domain.mst.userauthority.user.User;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.apache.ibatis.annotations.Param;

/**
 * マスタ参照用のMyBatis Mapperです。
 */
public interface MasterMapper {

	PriceArticle getPurPriceInfo(@Param("supCd") String supCd,
			@Param("buyerCompanyCd") String buyerCompanyCd,
			@Param("itemCd") String itemCd,
			@Param("buyerSectionCd") String buyerSectionCd);

	User getBuyerUserLanguageInfo(@Param("companyCd") String companyCd, @Param("userId") String userId);

	/**
	 * Looks up a user by ID alone, without the company code that getBuyerUserLanguageInfo also
	 * takes.
	 */
	User getLoginUser(@Param("userId") String userId);

	Item getItemLanguageInfo(@Param("itemCd") String itemCd);

	ItemClass getItemClassLanguageInfo(@Param("itemClassL") String itemClassL,
			@Param("itemClassM") String itemClassM,
			@Param("itemClassS") String itemClassS);

	Subject getSubjectInfoByItem(@Param("itemCd") String itemCd);

	SupplierFrom getSupplierLanguageInfo(@Param("supCd") String supCd);

	Unit getUnitLanguageInfo(@Param("unitCd") String unitCd);

	Company getCompanyInfo(@Param("companyCd") String companyCd);

	Section getSectionLanguageInfo(@Param("companyCd") String companyCd, @Param("sectionCd") String sectionCd);

	SectionPlace getSectionPlaceLanguageInfo(@Param("companyCd") String companyCd,
			@Param("sectionPlaceCd") String sectionPlaceCd);

	/**
	 * Rate valid on the given date; AmountUtil treats any non-null result for tax class 8 as the
	 * reduced rate being in force.
	 */
	BigDecimal getTaxRate(@Param("taxInd") String taxInd, @Param("date") LocalDate date);

	/**
	 * Rate valid on the given date for the currency; null when no rate row covers that date.
	 */
	BigDecimal getExchangeRate(@Param("currencyCd") String currencyCd, @Param("date") LocalDate date);

}
