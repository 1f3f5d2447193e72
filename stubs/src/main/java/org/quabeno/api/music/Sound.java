// QuabeNo API stand-in
package org.quabeno.api.music;

public enum Sound {
	GLASS
}
