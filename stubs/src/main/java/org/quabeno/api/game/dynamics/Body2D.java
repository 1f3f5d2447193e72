// QuabeNo API stand-in
package org.quabeno.api.game.dynamics;

import java.awt.geom.Rectangle2D;

import org.quabeno.api.game.Game;
import org.quabeno.api.game.geometry.Vector2D;

public abstract class Body2D {
	private final Game<?> game;
	private float x, y;
	private Vector2D velocity = new Vector2D(0, 0);

	public Body2D(Game<?> game) {
		this.game = game;
	}

	public Game<?> getGame() {
		return game;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public Vector2D getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector2D velocity) {
		this.velocity = velocity;
	}

	public void update() {
		x += velocity.getX();
		y += velocity.getY();
	}

	public abstract Rectangle2D getShape();
}
