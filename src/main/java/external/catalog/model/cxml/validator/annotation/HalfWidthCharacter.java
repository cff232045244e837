/*
 * Bean Validation constraint for fields or getters, kept at runtime and checked by
 * HalfWidthCharacterValidator. On failure it reports the default message below unless the place
 * that uses it overrides the message.
 */
package external.catalog.model.cxml.validator.annotation;

import external.catalog.model.cxml.validator.HalfWidthCharacterValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 半角文字チェック
 */
@Documented
@Constraint(validatedBy = HalfWidthCharacterValidator.class)
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface HalfWidthCharacter {

	String message() default "半角文字以外が含まれています。";

	// groups and payload are the members that every Bean Validation constraint annotation must
	// declare.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
