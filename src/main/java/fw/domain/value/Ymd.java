/*
 * Wraps one date string that the setter overwrites as given, without checking its format.
 */
package fw.domain.value;

/**
 * 年月日
 */
public class Ymd {

	private String dateOfymd;

	public void setDateOfymd(String dateOfymd) {
		this.dateOfymd = dateOfymd;
	}

}
