/*
 * Moves a pooled projectile in a straight line and, when its life count runs out, hands its
 * position to its own Explosion. A firing owner sets dir, rect, ballLife, fired and isDead. Each
 * render then calls update, which steps rect along dir by speed*dt and counts ballLife down once
 * per call. Each ball picks one fixed texture from bomb.png and a random tint when it is
 * constructed.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld59.game.tws;

import effects.Explosion;

import u.UsefulMethods;

public class Ball extends Sprite {

	/**
	 * The small bullets shot from the gun.
	 */

	public Rectangle rect;
	public float speed = 400;
	public float height = 100;
	/**
	 * The ball starts dead, so a newly built ball stays idle and is not moved until an owner
	 * revives it.
	 */
	public boolean isDead = true;
	public boolean fired;
	public int ballLife = 0;
	public boolean firedOne;
	public Vector2 sp, ep, dir, initDir;
	public float dist;
	public float newDist;
	public boolean canHit;
	public Explosion explosion;
	public enum State {MAIN,};
	public State currentState;
	public State previousState;

	public Color color, _color;

	private Texture t1;
	private TextureRegion main2, main3, main4, main5, main6, main7, main8, main9, main10;
	private TextureRegion texture;
	private int _sw, _sh;

	protected Animation<TextureRegion> main;
	protected float _stateTimer;
	protected boolean isAnimationOver;

	public Ball (float _x, float _y, float endingPointX, float endingPointY) {
		rect = new Rectangle();
		rect.x = (int) _x + 30;
		rect.y = (int) _y + 50;
		rect.width = 10;
		rect.height = 10;
		_sw = 10;
		_sh = 10;
		sp = new Vector2(_x, _y);
		ep = new Vector2(endingPointX, endingPointY);
		dir = GetDirection(sp, ep);
		initDir = GetDirection(sp, ep);
		dist = UsefulMethods.GetDistance(sp, ep);
		canHit = true;

		// Each ball keeps its own Explosion, so both must be disposed together, as dispose does.
		explosion = new Explosion(_x, _y);
		
		t1 = new Texture(Gdx.files.internal("bomb.png"));
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1*_sw, 0*_sh, _sw, _sh));
		// Only the first key frame is ever shown: setTheRegion copies it once, and getFrame
		// returns that copy.
		main = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);

		main2 = new TextureRegion(t1, 1*_sw, 0*_sh, _sw, _sh);
		main3 = new TextureRegion(t1, 2*_sw, 0*_sh, _sw, _sh);
		main4 = new TextureRegion(t1, 3*_sw, 0*_sh, _sw, _sh);
		main5 = new TextureRegion(t1, 0*_sw, 1*_sh, _sw, _sh);
		main6 = new TextureRegion(t1, 1*_sw, 1*_sh, _sw, _sh);
		main7 = new TextureRegion(t1, 2*_sw, 1*_sh, _sw, _sh);
		main8 = new TextureRegion(t1, 3*_sw, 1*_sh, _sw, _sh);
		main9 = new TextureRegion(t1, 0*_sw, 2*_sh, _sw, _sh);
		main10 = new TextureRegion(t1, 1*_sw, 2*_sh, _sw, _sh);

		frames.clear();

		//Random Color per Ball
		color = new Color(MathUtils.random(0.01f, 1.0f), MathUtils.random(0.01f, 1.0f), MathUtils.random(0.01f, 1.0f), 1.0f);
		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setTheRegion();
		setRegion(main.getKeyFrame(_stateTimer, true));
	}

	private void setTheRegion() {
		// random(1, 10) includes both ends, so each of the ten regions is reachable with equal
		// odds.
		int randomTexture = MathUtils.random(1, 10);
		if(randomTexture == 1) {
			texture = main.getKeyFrame(_stateTimer, true);
		} else if(randomTexture == 2) {
			texture = main2;
		} else if(randomTexture == 3) {
			texture = main3;
		} else if(randomTexture == 4) {
			texture = main4;
		} else if(randomTexture == 5) {
			texture = main5;
		} else if(randomTexture == 6) {
			texture = main6;
		} else if(randomTexture == 7) {
			texture = main7;
		} else if(randomTexture == 8) {
			texture = main8;
		} else if(randomTexture == 9) {
			texture = main9;
		} else if(randomTexture == 10) {
			texture = main10;
		} else {
			texture = main.getKeyFrame(_stateTimer, true);
		}

	}

	public TextureRegion getTextureRegion() {
		return texture;
	}

	public Vector2 GetDirection(Vector2 sp, Vector2 ep)
	{
		// Vector2.sub and nor change ep in place and return it, so the caller gets ep itself, now
		// a unit vector pointing from sp toward its old value.
		return ep.sub(sp).nor();
	}

	public void update(State cs, float dt) {
		if(isDead == true) {
			System.out.println("ball isdead: " + isDead);
		} else {
			if(fired == true) {
				rect.x += dir.x * speed * dt;
				rect.y += dir.y * speed * dt;
			}
			// ballLife counts update calls, not time. With ballLife 100, speed 400 and 60 frames a
			// second, a ball covers about 100 * 400/60 ≈ 667 pixels before exploding.
			if(ballLife > 0) {
				ballLife -= 1;
			}
			// A ball with ballLife 0 or below dies on its first live update. Clearing
			// isResetAnimation makes the next Explosion.update rewind the animation and play the
			// sound at this spot.
			if(ballLife <= 0) {
				isDead = true;
				fired = false;
				explosion.rect.x = rect.x;
				explosion.rect.y = rect.y;
				explosion.isDead = false;
				explosion.isResetAnimation = false;
			}
		}

	}

	/**
	 * _stateTimer still advances here, but the returned region is the fixed texture, so the timer
	 * does not change what is drawn.
	 */
	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		// get state from getState() method
		currentState = getState();
		// update frame according to getState
		update(currentState, dt);

		if(currentState != previousState) {
			isAnimationOver = false;
		}
		if(isAnimationOver == false && currentState == previousState) {
			_stateTimer += dt;
		} else {
			_stateTimer = 0;
		}

		previousState = currentState;

		// return the current frame
		return texture;
	}

	public State getState() {
		return State.MAIN;
	}
	
	public void render(tws game, OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	public void dispose () {
		t1.dispose();
		explosion.dispose();
	}
}
