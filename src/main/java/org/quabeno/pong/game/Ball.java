/*
 * Moves the single ball, scores a point when it passes the left or right edge, and bounces it off
 * the top and bottom edges and off either racket. It ends the match once either side reaches 10
 * points. Position is read as whole cells for both drawing and collision.
 */
package org.quabeno.pong.game;

import java.awt.Rectangle;

import org.quabeno.api.game.Game;
import org.quabeno.api.game.dynamics.Body2D;
import org.quabeno.api.game.geometry.Vector2D;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.music.Sound;
import org.quabeno.api.resources.ColorResource;
import org.quabeno.pong.PongGame;

public class Ball extends Body2D {

	private PongGame pong = null;

	public Ball(Game game) {
		super(game);
		pong = (PongGame) getGame();
		// Starts moving diagonally at 0.3 cells per axis per update from the centre, which is x
		// 14, y 7 on a 29 by 15 canvas.
		setVelocity(new Vector2D(0.3f, 0.3f));
		setX(pong.getMainCanvas().getWidth() / 2);
		setY(pong.getMainCanvas().getHeight() / 2);
	}

	@Override
	public void update() {
		super.update();
		// The else-if chain handles only one edge per update. Leaving past the left edge scores
		// for the right racket, and the ball restarts at the centre with its horizontal direction
		// reversed, toward the player who scored.
		if (getX() < 0) {
			pong.increaseScore(2);
			setX(getGame().getMainCanvas().getWidth() / 2);
			setY(getGame().getMainCanvas().getHeight() / 2);
			getVelocity().setX(-getVelocity().getX());
		} else if (getX() > getGame().getMainCanvas().getWidth() - 1) {
			pong.increaseScore(1);
			setX(getGame().getMainCanvas().getWidth() / 2);
			setY(getGame().getMainCanvas().getHeight() / 2);
			getVelocity().setX(-getVelocity().getX());
		} else if (getY() < 0) {
			setY(0);
			getVelocity().setY(-getVelocity().getY());
		} else if (getY() > getGame().getMainCanvas().getHeight() - 1) {
			setY(getGame().getMainCanvas().getHeight() - 1);
			getVelocity().setY(-getVelocity().getY());
		}
		if (pong.getPlayer(1).getScore() >= 10) {
			pong.stop();
		} else if (pong.getPlayer(2).getScore() >= 10)
			pong.stop();
		checkCollision();
	}

	public void checkCollision() {
		// A hit reverses only x, so the ball keeps its vertical direction as it leaves the racket.
		if (pong.getPlayer(1).getShape().intersects(getShape()) || pong.getPlayer(2).getShape().intersects(getShape())) {
			getVelocity().setX(-getVelocity().getX());
			pong.getPlayer(1).getGamePlayer().playSound(Sound.GLASS, 30, 30);
			if (pong.getPlayer(2).getGamePlayer() != null)
				pong.getPlayer(2).getGamePlayer().playSound(Sound.GLASS, 30, 30);
		}
	}

	public void draw(CharacterCanvas canvas) {
		canvas.drawPixel((int) getX(), (int) getY(), ColorResource.WHITE);
	}

	@Override
	public Rectangle getShape() {
		return new Rectangle((int) getX(), (int) getY(), 1, 1);
	}
}
