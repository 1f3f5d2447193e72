/*
 * Drives PongGame through the stub Game. Each test starts a game on a canvas sized by the game's
 * own options, feeds it joins and key presses, and steps it with tick. The tests then check the
 * ball, the rackets, the scores, the drawn pixels and the stored statistics. The players record
 * the sounds they are sent into a shared list, so a test can assert who heard what.
 */
package org.quabeno.pong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quabeno.api.game.statistics.StatisticType.DEFEATS;
import static org.quabeno.api.game.statistics.StatisticType.VICTORIES;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.game.GameOption;
import org.quabeno.api.game.events.GamePlayerJoinEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.game.geometry.Vector2D;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.music.Sound;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyEvent.Key;
import org.quabeno.api.resources.ColorResource;
import org.quabeno.pong.game.Ball;
import org.quabeno.pong.game.Racket;

/**
 * JUnit 5 makes a new instance for each test method by default, so every test gets its own game,
 * canvas and sound list.
 */
class PongGameTest {
	private final List<String> sounds = new ArrayList<>();
	private final GamePlayer alice = player("Alice"), bob = player("Bob");
	private final PongGame game = new PongGame(new QuabeNoPlugin());
	/**
	 * This requires PongGame's constructor to set SCREEN_WIDTH and SCREEN_HEIGHT. The stub's
	 * getOption unboxes a missing option and throws NullPointerException.
	 */
	private final CharacterCanvas canvas = new CharacterCanvas(game.getOption(GameOption.SCREEN_WIDTH),
			game.getOption(GameOption.SCREEN_HEIGHT));
	private Ball ball;

	@BeforeEach
	void start() {
		// Starting before any join makes the main canvas available to the menu's title prompt.
		game.start(canvas);
		ball = game.getBall();
	}

	private GamePlayer player(String name) {
		return new GamePlayer(name) {
			@Override
			public void playSound(Sound sound, float volume, float pitch) {
				// Records "Name SOUND" in call order instead of playing it.
				sounds.add(name + " " + sound);
			}
		};
	}

	// Joins and leaves the menu
	private void join(GamePlayer player) {
		game.onPlayerJoin(new GamePlayerJoinEvent(player));
		// The key only takes the player out of the menu and does not move the racket. In the keys
		// test, the racket is still on row 7, so the next UP brings it to 6. This press also costs
		// one tick.
		press(player, Key.UP);
	}

	private void press(GamePlayer player, Key key) {
		// The stub hands the key to every listener at once, then runs one loop.
		game.keyDown(player, key);
		game.tick();
	}

	/**
	 * Takes a long because callers pass amounts computed from getTicks.
	 */
	private void ticks(long count) {
		for (long i = 0; i < count; i++)
			game.tick();
	}

	@Test
	void joinMenuHoldsTheMatchUntilTheKey() {
		// Joining without a key press holds the match. Three ticks leave the ball at x 14 and the
		// left racket at row 7.
		game.onPlayerJoin(new GamePlayerJoinEvent(alice));
		ticks(3);
		assertEquals(List.of(14f, 7f), List.of(ball.getX(), game.getPlayer(1).getY()));
		assertTrue(canvas.getTitle().matches(".*W.*S.*"));
		press(alice, Key.DOWN);
		assertEquals(alice, game.getPlayer(1).getGamePlayer());
		assertTrue(game.getPlayer(2).isAi());
		// Leaving the menu lets the same tick move the ball by 0.3, from 14 to 14.3. With one
		// human, the right racket is played by the AI.
		assertEquals(14.3f, ball.getX());
	}

	@Test
	void secondPlayerHoldsTheMatchThenTakesTheRightRacket() {
		join(alice);
		game.onPlayerJoin(new GamePlayerJoinEvent(bob));
		float x = ball.getX();
		// Bob is still in the menu, so Alice's key does not move the ball.
		press(alice, Key.UP);
		assertEquals(x, ball.getX());
		press(bob, Key.UP);
		Racket right = game.getPlayer(2);
		assertEquals(bob, right.getGamePlayer());
		assertFalse(right.isAi());
		float y = right.getY();
		press(bob, Key.DOWN);
		// Rows grow downward, so DOWN adds one to y.
		assertEquals(y + 1, right.getY());
	}

	@Test
	void keysMoveTheOwnRacketOneRowWithinRowsOneToThirteen() {
		join(alice);
		Racket left = game.getPlayer(1);
		press(alice, Key.UP);
		// Ten more UP presses would reach row -4 but stop at 1. Fifteen DOWN presses stop at 13. A
		// three-row racket (see the drawing test) then stays inside rows 0 to 14.
		assertEquals(6, left.getY());
		for (int i = 0; i < 10; i++)
			press(alice, Key.UP);
		assertEquals(1, left.getY());
		for (int i = 0; i < 15; i++)
			press(alice, Key.DOWN);
		assertEquals(13, left.getY());
	}

	@Test
	void aiStepsTowardTheBallOnEveryFourthTick() {
		join(alice);
		// join leaves the counter at 1, so the loop below covers counters 5 to 12. It expects
		// steps only at 8 and 12, both upward, since the frozen ball sits on row 1.
		ticks(4);
		ball.setVelocity(new Vector2D(0, 0));
		ball.setY(1);
		Racket right = game.getPlayer(2);
		for (int i = 0; i < 8; i++) {
			long tick = game.getTicks();
			float y = right.getY();
			game.tick();
			assertEquals(tick % 4 == 0 ? y - 1 : y, right.getY());
		}
	}

	@Test
	void ballBouncesTurnsScoresAndSpeedsUp() {
		// Bob joins first, so he gets the left racket and comes first in the sound list.
		join(bob);
		join(alice);
		ball.setY(0.1f);
		ball.setVelocity(new Vector2D(0.3f, -0.3f));
		// 0.1 - 0.3 would go above row 0, so y is clamped to 0 and the vertical speed turns to
		// +0.3. The next check relies on that.
		game.tick();
		assertEquals(0, ball.getY());
		ball.setY(14.8f);
		// 14.8 + 0.3 passes the last row, so y is clamped to 14 and the vertical speed flips back
		// to -0.3.
		game.tick();
		assertEquals(List.of(14f, -0.3f), List.of(ball.getY(), ball.getVelocity().getY()));
		// A racket turns it back and both humans hear it; each edge scores for the other side
		ball.setX(2.1f);
		ball.setY(game.getPlayer(1).getY());
		ball.setVelocity(new Vector2D(-0.3f, 0));
		// Moving left from 2.1 to 1.8 reaches the left racket in column 1.
		game.tick();
		assertEquals(List.of("Bob GLASS", "Alice GLASS"), sounds);
		ball.setX(28.9f);
		game.tick();
		ball.setX(0.1f);
		game.tick();
		// After each point the ball restarts at (14, 7), heading right at 0.3.
		assertEquals(List.of(1, 1, 14f, 7f, 0.3f), List.of(game.getScore(1), game.getScore(2), ball.getX(),
				ball.getY(), ball.getVelocity().getX()));
		// Every 500th tick, while the horizontal speed stays at most 1
		ticks(500 - game.getTicks());
		// The velocity is set while the counter reads 500, so this tick is the speed-up tick.
		ball.setVelocity(new Vector2D(0.5f, 0.5f));
		game.tick();
		// The tolerance is needed because 0.5f × 1.1f is not exactly 0.55f as a float. abs is
		// needed because a bounce can flip the sign.
		assertEquals(0.55f, Math.abs(ball.getVelocity().getY()), 0.0001f);
		ticks(499);
		// The counter now reads 1000. A horizontal speed of 0.95 gets no speed-up (0.95 × 1.1
		// would be 1.045), so y stays at 0.5.
		ball.setVelocity(new Vector2D(0.95f, 0.5f));
		game.tick();
		assertEquals(0.5f, Math.abs(ball.getVelocity().getY()));
	}

	@Test
	void eachTickDrawsScoresCentreLineBallAndRackets() {
		join(alice);
		// This stray pixel proves that each tick clears the canvas before drawing.
		canvas.drawPixel(5, 5, ColorResource.RED);
		game.tick();
		// Both scores are drawn as two zero-padded digits.
		assertEquals("&a&l00 &8- &c&l00   ", canvas.getTitle());
		assertEquals(ColorResource.TRANSPARENT, canvas.getPixel(5, 5));
		assertEquals(ColorResource.WHITE, canvas.getPixel((int) ball.getX(), (int) ball.getY()));
		for (int y = 0; y < 15; y++)
			if ((int) ball.getY() != y)
				assertEquals(y % 2 == 1 ? ColorResource.GRAY : ColorResource.TRANSPARENT, canvas.getPixel(14, y));
		for (int y = -1; y <= 1; y++) {
			assertEquals(ColorResource.GREEN, canvas.getPixel(1, (int) game.getPlayer(1).getY() + y));
			// Each racket covers its centre row and one row above and below it: green in column 1,
			// red in column 27.
			assertEquals(ColorResource.RED, canvas.getPixel(27, (int) game.getPlayer(2).getY() + y));
		}
	}

	@Test
	void tenPointsEndTheGameAndStoreStatisticsBetweenHumans() {
		join(alice);
		join(bob);
		game.getPlayer(2).setScore(10);
		// One tick with a score of 10 is enough to stop the game.
		game.tick();
		assertFalse(game.isRunning());
		// Both sides are human, so the left loser gets a defeat and the right winner gets a
		// victory.
		assertEquals(List.of(1, 1), List.of(alice.getStatistic(game, DEFEATS).getValue(),
				bob.getStatistic(game, VICTORIES).getValue()));
	}

	@Test
	void nothingIsStoredWhenTheAiPlayed() {
		join(alice);
		game.getPlayer(1).setScore(10);
		game.tick();
		assertFalse(game.isRunning());
		// Alice won against the AI, yet no victory is stored.
		assertEquals(0, alice.getStatistic(game, VICTORIES).getValue());
	}

	@Test
	void aPlayerWhoLeavesIsNoLongerInTheGame() {
		join(alice);
		game.onPlayerLeave(new GamePlayerLeaveEvent(alice));
		assertTrue(game.getPlayers().isEmpty());
	}
}
