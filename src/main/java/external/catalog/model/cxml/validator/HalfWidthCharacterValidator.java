/*
 * Checks String fields marked HalfWidthCharacter by passing each value to one HalfWidthChecker
 * held by the validator.
 */
package external.catalog.model.cxml.validator;

import external.catalog.model.cxml.validator.annotation.HalfWidthCharacter;

import fw.check.item.impl.HalfWidthChecker;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 指定された文字シークエンスが半角文字であるかどうか検証する
 */
public class HalfWidthCharacterValidator implements ConstraintValidator<HalfWidthCharacter, String> {

		/**
		 * Created once per validator instance and reused by every isValid call on that instance.
		 */
		HalfWidthChecker checker = new HalfWidthChecker();

		/**
		 * Annotation attributes are ignored, so the check cannot be configured per field.
		 */
		@Override
	    public void initialize(HalfWidthCharacter constraintAnnotation) {
	    }

	    @Override
	    public boolean isValid(String value, ConstraintValidatorContext context) {

            // An empty argument array supplies no extra settings, and a null value is handled by
            // the checker.
            return checker.validate(value, new String[0]);
		}
}
