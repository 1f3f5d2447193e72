// QuabeNo API stand-in
package org.quabeno.api.player.events;

import org.quabeno.api.player.GamePlayer;

public class KeyDownEvent extends KeyEvent {
	public KeyDownEvent(GamePlayer gamePlayer, Key key) {
		super(gamePlayer, key);
	}
}
