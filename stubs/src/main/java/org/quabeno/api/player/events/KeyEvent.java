// QuabeNo API stand-in
package org.quabeno.api.player.events;

import org.quabeno.api.player.GamePlayer;

public class KeyEvent {
	private final GamePlayer gamePlayer;
	private final Key key;

	public KeyEvent(GamePlayer gamePlayer, Key key) {
		this.gamePlayer = gamePlayer;
		this.key = key;
	}

	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}

	public Key getKey() {
		return key;
	}

	public enum Key {
		UP, DOWN
	}
}
