/*
 * Holds a quantity as text and can report whether it is empty.
 */
package fw.domain.value;

import org.apache.commons.lang.StringUtils;

/**
 * 数量
 */
public class Vol {

	private String vol;

	public String getVol() {
		return vol;
	}

	public void setVol(String vol) {
		this.vol = vol;
	}

	/**
	 * False for null or a zero-length string; a string of spaces counts as not empty.
	 */
	public boolean isNotEmpty() {
		return StringUtils.isNotEmpty(vol);
	}

}
