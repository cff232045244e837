/*
 * Company code and name; Section embeds one instance, created with each section and filled in
 * place through these setters.
 */
package fw.domain.mst.organization.company;

/**
 * 会社
 */
public class Company {

	private String companyCd;

	private String companyName;

	public String getCompanyCd() {
		return companyCd;
	}

	public void setCompanyCd(String companyCd) {
		this.companyCd = companyCd;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

}
