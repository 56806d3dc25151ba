/*
 * Holds the exit's 100x150 area at a fixed spot and draws it as a solid violet block, stretched
 * from a one-pixel texture.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.ld59.game.tws;

/**
 * The portal. The screen sets isClicked when the player walks into rect.
 */
public class Exit {
	public Rectangle rect;
	public boolean isClicked;
	private Texture t1;

	public Exit(float _x, float _y) {
		rect = new Rectangle(_x, _y, 100, 150);
		t1 = new Texture(Gdx.files.internal("onePixel.png"));
	}

	public void render(tws game, OrthographicCamera camera, float dt) {
		game.batch.setColor(Color.VIOLET);
		game.batch.draw(t1, rect.x, rect.y, rect.width, rect.height);
		// Puts the tint back so sprites drawn after the exit are not tinted violet.
		game.batch.setColor(Color.WHITE);
	}
}
