/*
 * Keeps one player out of the match: while the game handles this state, the canvas title shows a
 * prompt, and that player's first key press sets their state to null, which lets the match go on.
 */
package org.quabeno.pong;

import org.quabeno.api.game.Game;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyDownEvent;

/**
 * The join menu holds the match until its player presses a key.
 */
public class PongMenu implements Game.PlayerState, Game.KeyDownListener {
	private final PongGame pong;
	private final GamePlayer gamePlayer;

	public PongMenu(PongGame pong, GamePlayer gamePlayer) {
		this.pong = pong;
		this.gamePlayer = gamePlayer;
		pong.addKeyPressListener(this);
	}

	@Override
	public void handle(GamePlayer gamePlayer) {
		pong.getMainCanvas().setTitle("Press W or S to play");
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		// Keys from other players are ignored, and either key counts.
		if (event.getGamePlayer().equals(gamePlayer))
			pong.setPlayerState(gamePlayer, null);
	}
}
