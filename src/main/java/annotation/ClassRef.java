/*
 * Declares a type annotation whose single required element holds a Class reference and which can
 * be read by reflection at runtime.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the class whose functions use the annotated runtime class (e.g. a query: WDAPIHF). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassRef
{
	Class<?> classRef();
}
