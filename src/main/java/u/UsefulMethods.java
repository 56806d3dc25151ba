package u;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class UsefulMethods {

	/**
	 * Camera shake: moves the camera by a random offset of up to x units sideways and y units up or
	 * down. The caller updates the camera and puts it back at rest once the shake is over.
	 */
	public static void MoveCameraAroundRandomly(OrthographicCamera camera, int x, int y) {
		// MathUtils.random(int, int) gives whole numbers with both ends included: x 5 gives one of
		// -5 to 5.
		camera.position.x += MathUtils.random(-x, x);
		camera.position.y += MathUtils.random(-y, y);
	}

	/**
	 * The unit vector from one point toward the other; neither point is changed.
	 */
	public static Vector2 GetDirection(Vector2 from, Vector2 to) {
		// Equal points give a zero vector, since nor leaves a zero length as it is.
		return new Vector2(to).sub(from).nor();
	}

	public static float GetDistance(Vector2 from, Vector2 to) {
		return from.dst(to);
	}
}
