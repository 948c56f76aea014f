/*
 * Qualifier marking a Context binding tied to an activity, retained at runtime.
 */
package app.jalvolio.com.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ActivityContext {
}
