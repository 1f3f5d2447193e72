// QuabeNo API stand-in
package org.quabeno.api.game.events;

import org.quabeno.api.player.GamePlayer;

public class GamePlayerJoinEvent {
	private final GamePlayer gamePlayer;

	public GamePlayerJoinEvent(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
	}

	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}
}
