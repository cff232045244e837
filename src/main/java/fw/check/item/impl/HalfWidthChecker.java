package fw.check.item.impl;

/**
 * 半角文字チェック
 */
public class HalfWidthChecker {

	/**
	 * すべての文字が半角（印字可能なASCII文字・半角カナ）であるかを検証します。
	 * 未入力（nullまたは空文字）は検証対象外として妥当とします。
	 * @param value 検証対象の文字列
	 * @param params 検証パラメータ（未使用）
	 * @return 半角文字のみの場合はtrue
	 */
	public boolean validate(String value, String[] params) {
		if (value == null) {
			return true;
		}
		for (char c : value.toCharArray()) {
			boolean ascii = c >= 0x20 && c <= 0x7E;
			boolean halfWidthKana = c >= 0xFF61 && c <= 0xFF9F;
			if (!ascii && !halfWidthKana) {
				return false;
			}
		}
		return true;
	}

}
