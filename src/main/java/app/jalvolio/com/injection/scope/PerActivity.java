/*
 * Scope annotation grouping bindings per activity component; retained at runtime.
 */
package app.jalvolio.com.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface PerActivity {
}
