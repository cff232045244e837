/*
 * Bean Validation check for String fields marked ValidCharcter: it returns
 * AppUtil.disableWordCheck's boolean result as the field's validity.
 */
package external.catalog.model.cxml.validator;

import external.catalog.model.cxml.validator.annotation.ValidCharcter;

import fw.common.util.AppUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 *	禁止文字チェック クラス
 */
public class CharacterValidator implements ConstraintValidator<ValidCharcter, String> {

	/**
	 * Reads no annotation attributes, so every use of the constraint runs the same check.
	 */
	@Override
	public void initialize(ValidCharcter constraintAnnotation) { }

	@Override
	public boolean isValid(String target, ConstraintValidatorContext context) {
		// The context is left untouched, so a failure reports only the constraint's default
		// message.
		return AppUtil.disableWordCheck(target);
	}

}
