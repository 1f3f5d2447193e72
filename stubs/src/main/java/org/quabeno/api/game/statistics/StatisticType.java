// QuabeNo API stand-in
package org.quabeno.api.game.statistics;

public enum StatisticType {
	VICTORIES, DEFEATS
}
