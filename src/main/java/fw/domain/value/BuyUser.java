/*
 * Wraps one User created with the object; callers fill it in.
 */
package fw.domain.value;

import fw.domain.mst.userauthority.user.User;

/**
 * 資材担当者
 */
public class BuyUser {

	private final User buyUser = new User();

	public User getBuyUser() {
		return buyUser;
	}

}
