/*
 * User ID and name plus the section the user belongs to; the Section is final, created with the
 * user and filled in place.
 */
package fw.domain.mst.userauthority.user;

import fw.domain.mst.organization.section.Section;

/**
 * ユーザ
 */
public class User {

	private final Section section = new Section();

	private String userID;

	private String userName;

	public Section getSection() {
		return section;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
