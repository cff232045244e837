/*
 * Result of a master existence check, with a term flag and a validity period, exposed through
 * getters only.
 */
package fw.domain;

import java.time.LocalDate;

/**
 * マスタ存在チェックの結果
 */
public class MasterCheckResultInfo {

	private String termFlg;

	private LocalDate validStartDate;

	private LocalDate validEndDate;

	public String getTermFlg() {
		return termFlg;
	}

	public LocalDate getValidStartDate() {
		return validStartDate;
	}

	public LocalDate getValidEndDate() {
		return validEndDate;
	}

}
