/*
 * Section-place code and name. It is embedded in each Section and is also the type that
 * MasterMapper.getSectionPlaceLanguageInfo returns.
 */
package fw.domain.mst.organization.sectionplace;

/**
 * 事業所
 */
public class SectionPlace {

	private String sectionPlaceCd;

	private String sectionPlaceName;

	public String getSectionPlaceCd() {
		return sectionPlaceCd;
	}

	public void setSectionPlaceCd(String sectionPlaceCd) {
		this.sectionPlaceCd = sectionPlaceCd;
	}

	public String getSectionPlaceName() {
		return sectionPlaceName;
	}

	public void setSectionPlaceName(String sectionPlaceName) {
		this.sectionPlaceName = sectionPlaceName;
	}

}
