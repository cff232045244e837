/*
 * Holds the signed-in User that LoginController stores in the HTTP session.
 */
package fw.security;

import fw.domain.mst.userauthority.user.User;

/**
 * セッションに保持するログイン情報です。
 */
public class LoginInfo {

	private final User user;

	public LoginInfo(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

}
