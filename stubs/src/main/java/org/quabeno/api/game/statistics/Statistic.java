// QuabeNo API stand-in
package org.quabeno.api.game.statistics;

public class Statistic {
	private final int value;

	public Statistic(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
