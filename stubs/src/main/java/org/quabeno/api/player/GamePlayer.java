// QuabeNo API stand-in
package org.quabeno.api.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.quabeno.api.game.Game;
import org.quabeno.api.game.statistics.Statistic;
import org.quabeno.api.game.statistics.StatisticType;
import org.quabeno.api.music.Sound;

public class GamePlayer {
	private final String name;
	private final Map<List<Object>, Integer> statistics = new HashMap<>();

	public GamePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public Statistic getStatistic(Game<?> game, StatisticType type) {
		return new Statistic(statistics.getOrDefault(List.of(game, type), 0));
	}

	public void storeStatistic(Game<?> game, StatisticType type, int value) {
		statistics.put(List.of(game, type), value);
	}
}
