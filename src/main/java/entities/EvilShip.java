package entities;

import Global.CommonSounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld59.game.tws;

import effects.HealthBar;

/**
 * The big one of level 1, with an enemy gun on it. The screen checks the hits and draws the gun
 * and the bars; render draws the ship alone.
 */
public class EvilShip {
	public Rectangle rect;
	public Color color;
	public boolean isDead;
	public boolean isDying;
	public boolean canHit = true;
	/**
	 * Level1Test's winning score counts healthMax / 10, so 1500 gives 150 of it.
	 */
	public int health = 1500, healthMax = 1500;
	public HealthBar healthBar;
	public EnemyGun enemyGun;
	public CommonSounds commonSounds;
	private Texture t1;

	public EvilShip(float _x, float _y) {
		rect = new Rectangle(_x, _y, 150, 100);
		color = new Color(Color.FIREBRICK);
		healthBar = new HealthBar(_x, _y, rect.width, 4);
		// The gun's corner sits 12 units left of and below the ship's centre: a ship at (0, 0)
		// puts it at (63, 38).
		enemyGun = new EnemyGun(_x + rect.width / 2 - 12, _y + rect.height / 2 - 12);
		// The art is a blank placeholder: the health bars' one-pixel texture stretched to the ship.
		t1 = new Texture(Gdx.files.internal("onePixel.png"));
		commonSounds = new CommonSounds();
	}

	public void render(tws game, OrthographicCamera camera, float dt) {
		// The batch is left tinted FIREBRICK; later draws in this batch must set their own colour.
		game.batch.setColor(color);
		game.batch.draw(t1, rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * The pool holds 6 hurt, 11 eat and 6 click sounds, 23 in all; numberOfSounds picks how much of
	 * it is drawn from.
	 */
	public void playRandomHurtSound(int numberOfSounds) {
		// The range is 1 to numberOfSounds, both ends included: 6 gives only hurt sounds, 17 hurt
		// or eat, and 23 any of them.
		int randomSound = MathUtils.random(1, numberOfSounds);
		if (randomSound <= 6) {
			commonSounds.playRandomHurtSound(6);
		} else if (randomSound <= 17) {
			commonSounds.playRandomEatSound(11);
		} else {
			commonSounds.playRandomClickSound(6);
		}
	}
}
