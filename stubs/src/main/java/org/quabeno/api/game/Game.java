// QuabeNo API stand-in
package org.quabeno.api.game;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.game.events.GameEndEvent;
import org.quabeno.api.game.events.GamePlayerJoinEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.game.events.GameStartEvent;
import org.quabeno.api.graphics.Canvas;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyDownEvent;
import org.quabeno.api.player.events.KeyEvent;

public abstract class Game<C extends Canvas> {
	private final Map<GameOption, Integer> options = new EnumMap<>(GameOption.class);
	private final List<GamePlayer> players = new ArrayList<>();
	private final Map<GamePlayer, PlayerState> playerStates = new HashMap<>();
	private final List<KeyDownListener> keyListeners = new ArrayList<>();
	private C mainCanvas;
	private long ticks;
	private boolean running;

	public Game(QuabeNoPlugin plugin) {
	}

	public abstract void loop();

	public void addOption(GameOption option, int value) {
		options.put(option, value);
	}

	public int getOption(GameOption option) {
		return options.get(option);
	}

	public List<GamePlayer> getPlayers() {
		return players;
	}

	public PlayerState getPlayerState(GamePlayer player) {
		return playerStates.get(player);
	}

	public void setPlayerState(GamePlayer player, PlayerState state) {
		playerStates.put(player, state);
	}

	public void addKeyPressListener(KeyDownListener listener) {
		keyListeners.add(listener);
	}

	public long getTicks() {
		return ticks;
	}

	public C getMainCanvas() {
		return mainCanvas;
	}

	public void debug(String message) {
		System.out.println(message);
	}

	public void stop() {
		if (running) {
			running = false;
			onGameEnd(new GameEndEvent());
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void onGameStart(GameStartEvent event) {
	}

	public void onGameEnd(GameEndEvent event) {
	}

	public void onPlayerJoin(GamePlayerJoinEvent event) {
		players.add(event.getGamePlayer());
	}

	public void onPlayerLeave(GamePlayerLeaveEvent event) {
		players.remove(event.getGamePlayer());
	}

	public void start(C canvas) {
		mainCanvas = canvas;
		running = true;
		onGameStart(new GameStartEvent());
	}

	public void tick() {
		loop();
		ticks++;
	}

	public void keyDown(GamePlayer player, KeyEvent.Key key) {
		KeyDownEvent event = new KeyDownEvent(player, key);
		for (KeyDownListener listener : keyListeners)
			listener.onKeyDown(event);
	}

	public interface KeyDownListener {
		void onKeyDown(KeyDownEvent event);
	}

	public interface PlayerState {
		void handle(GamePlayer player);
	}
}
