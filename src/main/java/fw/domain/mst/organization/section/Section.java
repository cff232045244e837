/*
 * Section with its code and name plus the company and section place it belongs to. Company and
 * SectionPlace are final, created with the section and filled in place through their getters. User
 * embeds a Section in the same way.
 */
package fw.domain.mst.organization.section;

import fw.domain.mst.organization.company.Company;
import fw.domain.mst.organization.sectionplace.SectionPlace;

/**
 * 部門
 */
public class Section {

	private final Company company = new Company();

	private final SectionPlace sectionPlace = new SectionPlace();

	private String sectionCd;

	private String sectionName;

	public Company getCompany() {
		return company;
	}

	public SectionPlace getSectionPlace() {
		return sectionPlace;
	}

	public String getSectionCd() {
		return sectionCd;
	}

	public void setSectionCd(String sectionCd) {
		this.sectionCd = sectionCd;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

}
