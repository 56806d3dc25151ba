/*
 * Draws a colored bar from a stretched one-pixel texture, placed relative to a followed position
 * on each render. Its width is the health fraction of barWidth, and its color steps from green to
 * red as health falls.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld59.game.tws;

public class HealthBar extends Sprite {
	
	private Rectangle rect;
	public Color color;

	private int _sw, _sh;
	private Texture t1;
	private TextureRegion main;
	private int barWidth, barHeight;
	
	public HealthBar(float _x, float _y, float _barWidth, float _barHeight) {
		rect = new Rectangle();
		barWidth = (int) _barWidth;
		barHeight = (int) _barHeight;
		rect.x = (int) _x;
		rect.y = (int) _y;
		rect.width = 100;
		rect.height = 5;
		_sw = 1;
		_sh = 1;
		
		t1 = new Texture(Gdx.files.internal("onePixel.png"));
		// A single 1x1 region is scaled to any size by the draw call below.
		main = new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh);

		color = Color.GREEN;
		
		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main);
	}

	private void update(float __x, float __y) {
		rect.x = __x - 10;
		rect.y = __y + 45;
	}
	
	public TextureRegion getTextureRegion() {
		return main;
	}
	
	public void render(tws game, OrthographicCamera camera, float dt, float personRectXToFollow, float personRectYToFollow, int health, int healthMax) {

		update(personRectXToFollow, personRectYToFollow);

		// The cast to float comes first so the fraction isn't truncated; health 40 of 100 with
		// barWidth 25 gives a 10-pixel bar.
		float w = ((float) health / healthMax) * barWidth;

		// The checks run in order and later ones override. With max 100, health 15 is below 50
		// (yellow), at most 33 (orange) and at most 16 (red), so it ends red. Thresholds use
		// integer division.
		if(health >= healthMax/2) {
			color = Color.GREEN;
		}
		if(health < healthMax/2) {
			color = Color.YELLOW;
		}
		if(health <= healthMax/3) {
			color = Color.ORANGE;
		}
		if(health <= healthMax/6) {
			color = Color.RED;
		}
		
		game.batch.setColor(color);
		game.batch.draw(getTextureRegion(), rect.x, rect.y, w, barHeight);

	}

	public void dispose () {
		t1.dispose();
	}
}
