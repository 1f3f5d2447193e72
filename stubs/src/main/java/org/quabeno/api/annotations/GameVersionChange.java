// QuabeNo API stand-in
package org.quabeno.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameVersionChange {
	String version();

	String value();
}
