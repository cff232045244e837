/*
 * Reads texts from the messages resource bundle and stores a resolved text in the current request
 * under errorMessage.
 */
package fw.common.util;

import java.util.ResourceBundle;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * メッセージファイル（messages.properties）のメッセージを扱うユーティリティです。
 */
public final class MessageUtil {

	/** リクエストにおけるエラーメッセージのキー */
	private static final String ERROR_MESSAGE = "errorMessage";

	private MessageUtil() {
	}

	/**
	 * メッセージコードのメッセージを取得します。
	 */
	public static String getMessage(String code) {
		// The bundle is resolved for the default locale; an unknown code throws
		// MissingResourceException.
		return ResourceBundle.getBundle("messages").getString(code);
	}

	/**
	 * メッセージコードのメッセージを現在のリクエストのエラーメッセージとして設定します。
	 */
	public static void setErrorMessage(String code) {
		// Request scope keeps the message only for the current request, and the call fails when no
		// request is bound to the thread.
		RequestContextHolder.currentRequestAttributes().setAttribute(ERROR_MESSAGE, getMessage(code),
				RequestAttributes.SCOPE_REQUEST);
	}

}
