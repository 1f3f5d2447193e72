/*
 * Runs a Pong match on a 29 by 15 character canvas at 25 ticks per second, with a ball and two
 * rackets that read shared state back through this game. onGameStart must run before loop, because
 * it creates the ball and rackets that loop updates and draws. On each tick, loop first lets any
 * player still in a menu state handle it and skips play. Otherwise it binds joined players to
 * rackets, updates the ball and then the rackets, and redraws the canvas. Ball calls increaseScore
 * and stop, Racket reads getBall for its AI, and onKeyDown sets a racket's vertical velocity from
 * key presses.
 */
package org.quabeno.pong;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.annotations.GameAuthor;
import org.quabeno.api.annotations.GameConstraint;
import org.quabeno.api.annotations.GameConstraints;
import org.quabeno.api.annotations.GameControls;
import org.quabeno.api.annotations.GameDescription;
import org.quabeno.api.annotations.GameName;
import org.quabeno.api.annotations.GameVersion;
import org.quabeno.api.annotations.GameVersionChange;
import org.quabeno.api.annotations.GameVersionChanges;
import org.quabeno.api.game.Game;
import org.quabeno.api.game.GameOption;
import org.quabeno.api.game.events.GameEndEvent;
import org.quabeno.api.game.events.GamePlayerJoinEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.game.events.GameStartEvent;
import org.quabeno.api.game.statistics.StatisticType;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyDownEvent;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.api.resources.ColorResource;
import org.quabeno.pong.game.Ball;
import org.quabeno.pong.game.Racket;

@GameName("Pong")
@GameAuthor("Pixelsmith")
@GameVersion("1.0.3")
@GameDescription("Tennis like game")
@GameControls("'W' and 'S' key to move racket")
@GameVersionChanges({ @GameVersionChange(version = "1.0.3", value = "Sound fix"),
		@GameVersionChange(version = "1.0.2", value = "Bugfix with controls not working") })
@GameConstraints({ @GameConstraint(type = GameConstraint.ContraintType.QuabeNo_VERSION, value = "1.2.0") })
public class PongGame extends Game<CharacterCanvas> implements Game.KeyDownListener {
	private Ball ball;
	// player1 is the left racket at x 1; player2 is the right one, driven by AI until a second
	// player is bound to it.
	private Racket player1, player2;

	public PongGame(QuabeNoPlugin plugin) {
		super(plugin);
		// Options
		addOption(GameOption.TPS, 25);
		addOption(GameOption.SCREEN_WIDTH, 29);
		addOption(GameOption.SCREEN_HEIGHT, 15);
	}

	@Override
	public void loop() {
		// Set when any player still has a state, which pauses the match for everyone on that tick.
		boolean waiting = false;

		for (GamePlayer gamePlayer : getPlayers()) {
			if (getPlayerState(gamePlayer) != null) {
				getPlayerState(gamePlayer).handle(gamePlayer);
				waiting = true;
			}
		}
		if (!waiting) {
			// Binding happens on the first unpaused tick: the first joined player takes the left
			// racket, and a second player, if present, takes the right racket and turns its AI
			// off.
			if (player1.getGamePlayer() == null) {
				player1.setGamePlayer(getPlayers().get(0));
			}
			if (player2.getGamePlayer() == null && getPlayers().size() == 2) {
				player2.setGamePlayer(getPlayers().get(1));
				player2.setAi(false);
			}
			// At 25 TPS, every 500 ticks is every 20 seconds. Both velocity components grow by
			// 10%, for example 0.3 to 0.33. This happens only while the horizontal speed stays at
			// most 1.0, so the ball can't skip a racket's column.
			if (getTicks() % 500 == 0) {
				if (Math.abs(ball.getVelocity().getX()) * 1.1f <= 1.0f)
					ball.setVelocity(ball.getVelocity().multiply(1.1f));
			}
			// The ball moves first, so its collision check uses the rackets' positions from the
			// previous tick.
			ball.update();
			player1.update();
			player2.update();
			// Render
			CharacterCanvas canvas = getMainCanvas();
			// Clearing to transparent wipes the previous tick's ball and racket cells before they
			// are drawn again.
			canvas.fillRectangle(0, 0, canvas.getWidth(), canvas.getHeight(), ColorResource.TRANSPARENT);
			// Scores are zero-padded to two digits, so a score of 7 shows as 07.
			canvas.setTitle(player1.getColor() + "&l" + String.format("%02d", player1.getScore()) + " &8- "
					+ player2.getColor() + "&l" + String.format("%02d", player2.getScore()) + "   ");
			// Dashed net in the middle column: on a 29-wide canvas that is x 14, drawn on odd rows
			// 1 through 13.
			for (int i = 1; i < canvas.getHeight(); i += 2) {
				canvas.drawPixel(canvas.getWidth() / 2, i, ColorResource.GRAY);
			}
			ball.draw(canvas);
			player1.draw(canvas);
			player2.draw(canvas);
		}
	}

	@Override
	public void onGameStart(GameStartEvent event) {
		ball = new Ball(this);
		player1 = new Racket(this, 1);
		player1.setColor(ColorResource.GREEN);
		// The right racket sits one column in from the edge, at x 27 on the 29-wide canvas,
		// mirroring the left racket at x 1.
		player2 = new Racket(this, getMainCanvas().getWidth() - 2);
		player2.setColor(ColorResource.RED);
		player2.setAi(true);
		addKeyPressListener(this);
	}

	@Override
	public void onPlayerLeave(GamePlayerLeaveEvent event) {
		super.onPlayerLeave(event);
	}

	@Override
	public void onPlayerJoin(GamePlayerJoinEvent event) {
		super.onPlayerJoin(event);
		// Each player who joins starts in a PongMenu state, and loop keeps handling that state
		// instead of running play until getPlayerState returns null for every player.
		setPlayerState(event.getGamePlayer(), new PongMenu(this, event.getGamePlayer()));
	}

	@Override
	public void onGameEnd(GameEndEvent event) {
		// Statistics are recorded only for matches between two human players; on equal scores the
		// else branch records the second player as the winner.
		if (getPlayers().size() != 2)
			return;
		if (player1.isAi() || player2.isAi())
			return; // Ai can't get stats
		debug("Storing wins '" + getScore(0) + "'");
		if (player1.getScore() > player2.getScore()) {
			getPlayers().get(0).storeStatistic(this, StatisticType.VICTORIES,
					getPlayers().get(0).getStatistic(this, StatisticType.VICTORIES).getValue() + 1);
			getPlayers().get(1).storeStatistic(this, StatisticType.DEFEATS,
					getPlayers().get(1).getStatistic(this, StatisticType.DEFEATS).getValue() + 1);
		} else {
			getPlayers().get(1).storeStatistic(this, StatisticType.VICTORIES,
					getPlayers().get(1).getStatistic(this, StatisticType.VICTORIES).getValue() + 1);
			getPlayers().get(0).storeStatistic(this, StatisticType.DEFEATS,
					getPlayers().get(0).getStatistic(this, StatisticType.DEFEATS).getValue() + 1);
		}
	}

	// Any number other than 1 selects the right racket.
	public Racket getPlayer(int playerNo) {
		if (playerNo == 1)
			return player1;
		return player2;
	}

	public void increaseScore(int playerNo) {
		Racket player = getPlayer(playerNo);
		player.setScore(player.getScore() + 1);
	}

	public int getScore(int playerNo) {
		return getPlayer(playerNo).getScore();
	}

	private void update() {
		ball.update();
		player1.update();
		player2.update();
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		Racket player;
		// A key from anyone other than the left racket's player steers the right racket.
		if (event.getGamePlayer().equals(player1.getGamePlayer())) {
			player = player1;
		} else
			player = player2;
		// The velocity lasts until Racket.update clears it after its inherited update, so each
		// press gives one short push.
		if (event.getKey() == KeyEvent.Key.DOWN) {
			player.getVelocity().setY(1.0f);
		} else if (event.getKey() == KeyEvent.Key.UP) {
			player.getVelocity().setY(-1.0f);
		}
	}

	public Ball getBall() {
		return ball;
	}

}
