// QuabeNo API stand-in
package org.quabeno.api.graphics;

import org.quabeno.api.resources.ColorResource;

public class CharacterCanvas implements Canvas {
	private final ColorResource[][] cells;
	private String title = "";

	public CharacterCanvas(int width, int height) {
		cells = new ColorResource[height][width];
		fillRectangle(0, 0, width, height, ColorResource.TRANSPARENT);
	}

	@Override
	public int getWidth() {
		return cells[0].length;
	}

	@Override
	public int getHeight() {
		return cells.length;
	}

	public void drawPixel(int x, int y, ColorResource color) {
		if (x >= 0 && y >= 0 && x < getWidth() && y < getHeight())
			cells[y][x] = color;
	}

	public void drawLine(int x1, int y1, int x2, int y2, ColorResource color) {
		int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)));
		for (int i = 0; i <= steps; i++)
			drawPixel(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, color);
	}

	public void fillRectangle(int x, int y, int width, int height, ColorResource color) {
		for (int i = x; i < x + width; i++)
			for (int j = y; j < y + height; j++)
				drawPixel(i, j, color);
	}

	public ColorResource getPixel(int x, int y) {
		return cells[y][x];
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
