// QuabeNo API stand-in
package org.quabeno.api.resources;

public enum ColorResource {
	TRANSPARENT(' '), GRAY('7'), WHITE('f'), GREEN('a'), RED('c');

	private final char code;

	ColorResource(char code) {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	@Override
	public String toString() {
		return "&" + code;
	}
}
