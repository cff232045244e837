/*
 * Reads the LoginInfo that LoginController stored under LOGIN_INFO and walks from its User to the
 * company code, section place code or user ID.
 */
package fw.security;

import fw.common.util.AppUtil;

/**
 * 現在のHTTPセッションのログイン情報を参照するユーティリティです。
 */
public final class SecurityUtil {

	/** セッションにおけるログイン情報キー */
	public static final String LOGIN_INFO = "LOGIN_INFO";

	private SecurityUtil() {
	}

	public static LoginInfo getLoginInfoBySession() {
		return (LoginInfo) AppUtil.getSessionAttribute(LOGIN_INFO);
	}

	/**
	 * Dereferences each link directly, so it expects a login to have stored LoginInfo first.
	 */
	public static String getCompanyCd() {
		return getLoginInfoBySession().getUser().getSection().getCompany().getCompanyCd();
	}

	public static String getSectionPlaceCd() {
		return getLoginInfoBySession().getUser().getSection().getSectionPlace().getSectionPlaceCd();
	}

	public static String getUserId() {
		return getLoginInfoBySession().getUser().getUserID();
	}

}
