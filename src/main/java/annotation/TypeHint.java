/*
 * CLASS retention keeps the hint in class files but not at runtime.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the type a class stands for (library copy of a build-time type hint). */
@Retention(RetentionPolicy.CLASS)
public @interface TypeHint {
    String typeName();
}
