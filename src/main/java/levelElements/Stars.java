/*
 * Places a fixed set of white square stars once, at construction, over one view-sized area offset
 * by the given origin, then redraws the same positions every frame; nothing moves and nothing is
 * rerolled.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.ld59.game.tws;

/**
 * The level's background: a field of stars over the 1920x1080 world, each a stretched pixel.
 */
public class Stars {
	private static final int NUMBER_OF_STARS = 300;

	private Texture t1;
	private float[] starX = new float[NUMBER_OF_STARS];
	private float[] starY = new float[NUMBER_OF_STARS];
	private float[] starSize = new float[NUMBER_OF_STARS];

	public Stars(float _x, float _y) {
		t1 = new Texture(Gdx.files.internal("onePixel.png"));
		for (int i = 0; i < NUMBER_OF_STARS; i++) {
			// The float overload spans the view width, so with origin (0, 0) a star's x lands
			// between 0 and VW.
			starX[i] = _x + MathUtils.random(0f, tws.VW);
			starY[i] = _y + MathUtils.random(0f, tws.VH);
			// The int overload includes both ends, so each star is 1, 2 or 3 units square.
			starSize[i] = MathUtils.random(1, 3);
		}
	}

	public void render(tws game, OrthographicCamera camera, float dt) {
		game.batch.setColor(Color.WHITE);
		for (int i = 0; i < NUMBER_OF_STARS; i++) {
			game.batch.draw(t1, starX[i], starY[i], starSize[i], starSize[i]);
		}
	}
}
