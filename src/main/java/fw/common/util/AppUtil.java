/*
 * Static helpers for the system date, session attributes, validity-range checks, currency symbols
 * and MS932 encodability. The session helper only works on a thread bound to a web request.
 */
package fw.common.util;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.Currency;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * アプリケーション共通のユーティリティです。
 */
public final class AppUtil {

	/** 禁止文字の判定に使う文字コード */
	private static final Charset MS932 = Charset.forName("MS932");

	private AppUtil() {
	}

	/**
	 * システム日付（本日）を返します。
	 */
	public static LocalDate getSysDate() {
		return LocalDate.now();
	}

	/**
	 * 現在のリクエストのHTTPセッションから属性を取得します。
	 */
	public static Object getSessionAttribute(String name) {
		// currentRequestAttributes throws IllegalStateException when no request is bound to the
		// current thread.
		return RequestContextHolder.currentRequestAttributes().getAttribute(name,
				RequestAttributes.SCOPE_SESSION);
	}

	/**
	 * 本日が有効期間の外にあるかを判定します。
	 * @return 本日が有効期間外の場合はtrue
	 */
	public static boolean isValidRangeDate(LocalDate validStartDate, LocalDate validEndDate) {
		LocalDate today = getSysDate();
		// True means today is out of range, and both end days count as inside: with a range from
		// the 1st to the 10th, the 10th gives false and the 11th gives true. A null bound throws
		// NullPointerException.
		return today.isBefore(validStartDate) || today.isAfter(validEndDate);
	}

	/**
	 * 通貨コードの通貨記号を返します。未入力または不明な通貨コードの場合はnullを返します。
	 */
	public static String getCurrencyMarkByCurrencyCd(String currencyCd) {
		if (StringUtils.isBlank(currencyCd)) {
			return null;
		}
		try {
			// Returns the symbol as shown for the Japan locale; an unrecognized code throws
			// IllegalArgumentException, which is turned into null below.
			return Currency.getInstance(currencyCd).getSymbol(Locale.JAPAN);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 禁止文字（MS932で表せない文字）を含まないかを判定します。
	 * @return 禁止文字を含まない場合はtrue
	 */
	public static boolean disableWordCheck(String value) {
		// Creates a new encoder on each call because CharsetEncoder is not thread-safe and this
		// method is static; null counts as containing no forbidden characters.
		return value == null || MS932.newEncoder().canEncode(value);
	}

}
