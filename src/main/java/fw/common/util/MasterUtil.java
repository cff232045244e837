/*
 * Spring component offering named lookups over MasterMapper. It covers purchase price, user, item,
 * item class, account subject, supplier, unit, company, section and section-place master data.
 * Each method passes its arguments straight to one mapper query and returns the result unchanged,
 * with no caching, defaulting or argument checks. A null or blank key therefore goes to the query
 * as it is.
 */
package fw.common.util;

import fw.dataaccess.MasterMapper;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * マスタ参照の支援クラスです。該当するマスタがない場合はnullを返します。
 */
@Component
public class MasterUtil {

	@Autowired
	private MasterMapper masterMapper;

	/**
	 * 購買価格マスタ（税区分・カタログフラグ・最低発注数量・資材担当者・取引先と通貨・単価）を取得します。
	 */
	public PriceArticle getPurPriceInfo(String supCd, String buyerCompanyCd, String itemCd, String buyerSectionCd) {
		// The four keys are bound to the SQL by name through @Param, so callers must pass them in
		// this order; swapped String values are not detected and simply match a different row or
		// none.
		return masterMapper.getPurPriceInfo(supCd, buyerCompanyCd, itemCd, buyerSectionCd);
	}

	/**
	 * ユーザマスタ言語情報を取得します。
	 */
	public User getBuyerUserLanguageInfoByCompanyAndSectioncd(String companyCd, String userId) {
		// The keys passed are the company code and the user ID.
		return masterMapper.getBuyerUserLanguageInfo(companyCd, userId);
	}

	/**
	 * 品目マスタ言語情報（品名・型式・品目分類・単位）を取得します。
	 */
	public Item getItemLanguageInfo(String itemCd) {
		return masterMapper.getItemLanguageInfo(itemCd);
	}

	/**
	 * 品目分類マスタ言語情報を取得します。
	 */
	public ItemClass getItemClassLanguageInfo(String itemClassL, String itemClassM, String itemClassS) {
		// All three classification levels are sent together; a level left null goes to the query
		// as null.
		return masterMapper.getItemClassLanguageInfo(itemClassL, itemClassM, itemClassS);
	}

	/**
	 * 品目の勘定科目を取得します。
	 */
	public Subject getSubjectInfoByItem(String itemCd) {
		return masterMapper.getSubjectInfoByItem(itemCd);
	}

	/**
	 * 取引先マスタ言語情報（名称・通貨）を取得します。
	 */
	public SupplierFrom getSupplierLanguageInfo(String supCd) {
		return masterMapper.getSupplierLanguageInfo(supCd);
	}

	/**
	 * 単位マスタ言語情報を取得します。
	 */
	public Unit getUnitLanguageInfo(String unitCd) {
		return masterMapper.getUnitLanguageInfo(unitCd);
	}

	/**
	 * 会社マスタ情報を取得します。
	 */
	public Company getCompanyInfo(String companyCd) {
		return masterMapper.getCompanyInfo(companyCd);
	}

	/**
	 * 部門マスタ言語情報（事業所コードを含む）を取得します。
	 */
	public Section getSectionLanguageInfoByCompanyAndSectioncd(String companyCd, String sectionCd) {
		// The keys are the company code and the section code, in that order.
		return masterMapper.getSectionLanguageInfo(companyCd, sectionCd);
	}

	/**
	 * 事業所マスタ言語情報を取得します。
	 */
	public SectionPlace getSectionPlaceLanguageInfo(String companyCd, String sectionPlaceCd) {
		// The keys are the company code and the section-place code, in that order.
		return masterMapper.getSectionPlaceLanguageInfo(companyCd, sectionPlaceCd);
	}

}
