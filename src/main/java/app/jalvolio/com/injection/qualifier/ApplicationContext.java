/*
 * Qualifier marking the application-wide Context binding, retained at runtime.
 */
package app.jalvolio.com.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ApplicationContext {
}
