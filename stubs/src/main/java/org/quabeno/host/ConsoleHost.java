// QuabeNo host stand-in: runs Pong in a terminal
package org.quabeno.host;

import static org.quabeno.api.game.statistics.StatisticType.DEFEATS;
import static org.quabeno.api.game.statistics.StatisticType.VICTORIES;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.game.GameOption;
import org.quabeno.api.game.events.GamePlayerJoinEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.pong.PongGame;

public class ConsoleHost {

	public static void main(String[] args) throws InterruptedException {
		PongGame game = new PongGame(new QuabeNoPlugin());
		for (Annotation annotation : PongGame.class.getAnnotations())
			System.out.println(annotation.toString().replace("org.quabeno.api.annotations.", ""));
		CharacterCanvas canvas = new CharacterCanvas(game.getOption(GameOption.SCREEN_WIDTH),
				game.getOption(GameOption.SCREEN_HEIGHT));
		game.start(canvas);
		for (String name : args)
			game.onPlayerJoin(new GamePlayerJoinEvent(new GamePlayer(name)));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.setDaemon(true);
		reader.start();
		while (game.isRunning()) {
			for (String line; (line = lines.poll()) != null;)
				apply(game, line);
			if (!game.getPlayers().isEmpty()) {
				game.tick();
				StringBuilder screen = new StringBuilder("\033[H\033[2J").append(canvas.getTitle());
				for (int y = 0; y < canvas.getHeight(); y++) {
					screen.append('\n');
					for (int x = 0; x < canvas.getWidth(); x++)
						screen.append(canvas.getPixel(x, y).getCode());
				}
				System.out.println(screen);
			}
			Thread.sleep(1000 / game.getOption(GameOption.TPS));
		}
		for (GamePlayer player : game.getPlayers())
			System.out.println(player.getName() + " VICTORIES " + player.getStatistic(game, VICTORIES).getValue()
					+ " DEFEATS " + player.getStatistic(game, DEFEATS).getValue());
	}

	// "join NAME", "leave NAME", "NAME w" and "NAME s"
	private static void apply(PongGame game, String line) {
		String[] words = line.trim().split(" +");
		GamePlayer player = words.length != 2 ? null : game.getPlayers().stream()
				.filter(p -> p.getName().equals(words[words[0].matches("join|leave") ? 1 : 0])).findFirst().orElse(null);
		if (words.length == 2 && words[0].equals("join") && player == null)
			game.onPlayerJoin(new GamePlayerJoinEvent(new GamePlayer(words[1])));
		else if (player != null && words[0].equals("leave"))
			game.onPlayerLeave(new GamePlayerLeaveEvent(player));
		else if (player != null && words[0].equals(player.getName()) && words[1].matches("[ws]"))
			game.keyDown(player, words[1].equals("w") ? KeyEvent.Key.UP : KeyEvent.Key.DOWN);
		else
			System.out.println("? " + line);
	}
}
