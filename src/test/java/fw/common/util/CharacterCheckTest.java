/*
 * Runs fixed samples through two character rules: HalfWidthChecker.validate passes ASCII,
 * half-width kana, null and empty text, and AppUtil.disableWordCheck returns false for characters
 * MS932 cannot encode.
 */
package fw.common.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fw.check.item.impl.HalfWidthChecker;

import org.junit.jupiter.api.Test;

class CharacterCheckTest {

	@Test
	void halfWidthCheckAcceptsAsciiAndHalfWidthKanaOnly() {
		HalfWidthChecker checker = new HalfWidthChecker();
		assertTrue(checker.validate("GP-100 ~!@ ﾎﾞｰﾙﾍﾟﾝ", new String[0]));
		assertTrue(checker.validate(null, new String[0]));
		assertTrue(checker.validate("", new String[0]));
		assertFalse(checker.validate("GP－100", new String[0]));
		assertFalse(checker.validate("ボールペン", new String[0]));
		// A tab is ASCII yet fails, so the accepted range excludes control characters.
		assertFalse(checker.validate("GP\t100", new String[0]));
	}

	@Test
	void forbiddenCharactersAreThoseMs932CannotEncode() {
		assertTrue(AppUtil.disableWordCheck("ボールペン ＡＢＣ ①"));
		assertTrue(AppUtil.disableWordCheck(null));
		assertFalse(AppUtil.disableWordCheck("\uD83D\uDD8A"));
		assertFalse(AppUtil.disableWordCheck("𠮷野家"));
	}

}
