/*
 * Selects the JUnit validation scope by kind: 0 is the test class, 1 its annotated fields and
 * anything else its annotated methods. collectTargets and runValidator switch on the same kind, so
 * targets collected by one instance are cast correctly when passed back to that instance's
 * runValidator.
 */
package test.validation;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.Annotatable;
import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;
import org.junit.validator.AnnotationValidator;
import org.junit.validator.AnnotationValidatorFactory;

public final class ValidatorDispatch {

    /**
     * One AnnotationValidatorFactory shared by all instances.
     */
    public static final AnnotationValidatorFactory VALIDATOR_FACTORY =
            new AnnotationValidatorFactory();
    public final int kind;

    public ValidatorDispatch(int kind) {
        this.kind = kind;
    }

    /** Collect the validation targets appropriate for this scope. */
    public final List<Annotatable> collectTargets(TestClass klass) {
        switch (kind) {
            case 0:
                // The class itself is the sole target, held in an immutable one-element list.
                return Collections.<Annotatable>singletonList(klass);
            case 1:
                return (List) klass.getAnnotatedFields();
            default:
                return (List) klass.getAnnotatedMethods();
        }
    }

    /** Invoke the {@code AnnotationValidator} callback matching this scope on the given target. */
    public final List<Exception> runValidator(AnnotationValidator v, Annotatable target) {
        switch (kind) {
            case 0:
                return v.validateAnnotatedClass((TestClass) target);
            case 1:
                // A target of the wrong type for this kind throws ClassCastException here.
                return v.validateAnnotatedField((FrameworkField) target);
            default:
                return v.validateAnnotatedMethod((FrameworkMethod) target);
        }
    }
}
