// QuabeNo API stand-in
package org.quabeno.api.graphics;

public interface Canvas {
	int getWidth();

	int getHeight();
}
