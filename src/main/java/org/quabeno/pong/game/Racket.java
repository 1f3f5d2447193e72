/*
 * A paddle three cells tall, centred on its y. It moves either through its velocity from key
 * presses or, when ai is set, by stepping toward the ball. It also holds the score, color and
 * bound player that PongGame reads.
 */
package org.quabeno.pong.game;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.quabeno.api.game.Game;
import org.quabeno.api.game.dynamics.Body2D;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.resources.ColorResource;
import org.quabeno.pong.PongGame;

public class Racket extends Body2D {

	private ColorResource color = ColorResource.WHITE;
	private PongGame pong = null;
	private GamePlayer gamePlayer = null;
	private int score = 0;
	private boolean ai = false;

	public Racket(Game game, int x) {
		super(game);
		setX(x);
		setY(game.getMainCanvas().getHeight() / 2);
		pong = (PongGame) getGame();
	}

	@Override
	public void update() {
		super.update();
		// The AI steps one cell every fourth tick, about six times a second at 25 TPS; in every
		// other case vertical velocity is cleared after the inherited update.
		if (isAi() && getGame().getTicks() % 4 == 0) {
			if (pong.getBall().getY() > getY()) {
				setY(getY() + 1);
			} else if (pong.getBall().getY() < getY()) {
				setY(getY() - 1);
			}
		} else {
			getVelocity().setY(0);
		}

		// Keeping y between 1 and height minus 2 (1 to 13 here) keeps rows y-1 to y+1 on the
		// canvas.
		if (getY() < 1)
			setY(1);
		else if (getY() > getGame().getMainCanvas().getHeight() - 2)
			setY(getGame().getMainCanvas().getHeight() - 2);
	}

	public void draw(CharacterCanvas canvas) {
		canvas.drawLine((int) getX(), (int) getY() - 1, (int) getX(), (int) getY() + 1, getColor());
	}

	@Override
	public Rectangle2D getShape() {
		return new Rectangle((int) getX(), (int) getY() - 1, 1, 3);
	}

	// Getters & Setters

	public ColorResource getColor() {
		return color;
	}

	public void setColor(ColorResource color) {
		this.color = color;
	}

	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}

	public void setGamePlayer(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isAi() {
		return ai;
	}

	public void setAi(boolean ai) {
		this.ai = ai;
	}
}
