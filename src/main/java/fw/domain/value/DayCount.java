/*
 * Holds a day count as text; nothing checks that it is numeric.
 */
package fw.domain.value;

/**
 * 日数
 */
public class DayCount {

	private String dayCount;

	public void setDayCount(String dayCount) {
		this.dayCount = dayCount;
	}

}
