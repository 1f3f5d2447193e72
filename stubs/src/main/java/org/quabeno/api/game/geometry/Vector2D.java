// QuabeNo API stand-in
package org.quabeno.api.game.geometry;

public class Vector2D {
	private float x, y;

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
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

	public Vector2D multiply(float factor) {
		return new Vector2D(x * factor, y * factor);
	}
}
