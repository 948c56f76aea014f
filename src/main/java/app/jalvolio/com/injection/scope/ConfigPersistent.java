/*
 * Scope annotation for bindings held by the config-persistent component; retained at runtime.
 */
package app.jalvolio.com.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface ConfigPersistent {
}
