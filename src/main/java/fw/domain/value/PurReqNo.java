/*
 * Holds a purchase request number as text, exposed read-only.
 */
package fw.domain.value;

/**
 * 購買依頼No.
 */
public class PurReqNo {

	private String purReqNo;

	public String getPurReqNo() {
		return purReqNo;
	}

}
