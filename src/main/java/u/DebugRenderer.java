/*
 * Draws one rectangle outline per call with a single shared ShapeRenderer that begins and ends its
 * own batch each time.
 */
package u;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

/**
 * Outlines rectangles, such as click areas. Call it outside an open SpriteBatch.
 */
public class DebugRenderer {
	private static ShapeRenderer shapeRenderer;

	public static void DrawDebugRectangle(Rectangle rect, Color color, Matrix4 projectionMatrix) {
		// Created on first use, so loading the class needs no GL context.
		if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}
		// Set on every call, since callers may pass different cameras' matrices.
		shapeRenderer.setProjectionMatrix(projectionMatrix);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(rect.x, rect.y, rect.width, rect.height);
		shapeRenderer.end();
	}
}
