/*
 * Wraps a DayCount that is created with the object.
 */
package fw.domain.value;

/**
 * 標準納入日数
 */
public class StandardDelivDayCount {

	private final DayCount standardDelivDayCount = new DayCount();

	public DayCount getStandardDelivDayCount() {
		return standardDelivDayCount;
	}

}
