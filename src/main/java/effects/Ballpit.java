package effects;

import com.badlogic.gdx.utils.Pool;

import entities.Ball;

/**
 * The pool that Player and EnemyGun obtain their balls from and free spent balls into.
 */
public class Ballpit extends Pool<Ball> {

	@Override
	protected Ball newObject() {
		return new Ball(0, 0, 0, 0);
	}

	/**
	 * A ball that hit has canHit cleared; a ball handed out again must be able to hit.
	 */
	@Override
	protected void reset(Ball ball) {
		// libGDX's Pool calls this from free, so the ball is reset before it waits in the pool.
		ball.canHit = true;
	}
}
