/*
 * Plays a one-shot 12-frame explosion with a sound, drawn at its own rectangle. An owner such as
 * Ball restarts it by setting isDead and isResetAnimation to false. The next render then rewinds
 * the timer, plays the sound unless Global_2.SetVolumeToZero is set, and keeps advancing the frame
 * by dt until the animation ends, which sets isDead back to true.
 */
package effects;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld59.game.tws;

public class Explosion extends Sprite {

	public Rectangle rect;
	public float speed = 200;
	public boolean isDead;
	public boolean isResetAnimation;
	public boolean canHit;
	private int _sw, _sh;
	public enum State {
		MAIN,
	};
	public State currentState;
	public State previousState;

	public Color color;
	
	private Texture t1;
	private Animation<TextureRegion> main;
	private Sound boom;

	private float _stateTimer;
	private boolean isAnimationOver;

	public Explosion (float _x, float _y) {
		rect = new Rectangle();
		// The +50 offset only applies to the starting spot, because Ball later writes rect.x and
		// rect.y directly.
		rect.x = (int) _x + 50;
		rect.y = (int) _y + 50;
		rect.width = 50;
		rect.height = 50;
		_sw = 50;
		_sh = 50;
		boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
		t1 = new Texture(Gdx.files.internal("explosion.png"));
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// The sheet is read as 4 columns by 3 rows of 50x50 cells, left to right and then down.
		frames.add(new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1*_sw, 0*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2*_sw, 0*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3*_sw, 0*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 0*_sw, 1*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1*_sw, 1*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2*_sw, 1*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3*_sw, 1*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 0*_sw, 2*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1*_sw, 2*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2*_sw, 2*_sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3*_sw, 2*_sh, _sw, _sh));
		// NORMAL mode plays once: 12 frames at 0.06 s each end after 0.72 s, which is when
		// isAnimationFinished turns true.
		main = new Animation<TextureRegion>(0.06f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		color = Color.WHITE;

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main.getKeyFrame(_stateTimer, true));
	}
	
	public State getState() {
		return State.MAIN;
	}

	public void update(State cs, float dt) {
		// isResetAnimation acts as a one-time trigger, so the timer reset and the sound happen
		// once per restart, not every frame.
		if(!isDead && isResetAnimation == false) {
			isResetAnimation = true;
			_stateTimer = 0;
			setRegion(main.getKeyFrame(_stateTimer));
			if(Global_2.SetVolumeToZero == false)
			{
				boom.play(0.1f);
			}

		}

		if(main.isAnimationFinished(_stateTimer)) {
			isDead = true;
		}
	}

	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		// get state from getState() method
		currentState = getState();
		// update frame according to getState
		update(currentState, dt);

		TextureRegion region;
		switch (currentState) {
			case MAIN:
				region = main.getKeyFrame(_stateTimer, false);
				break;
			default:
				region = main.getKeyFrame(_stateTimer, false);
				break;
		}
		
		// getState always returns MAIN, so the timer is zeroed only on the first call, while
		// previousState is still null, and grows by dt on every later call.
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
		return region;
	}
	
	public void render(tws game, OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	public void dispose () {
		t1.dispose();
		boom.dispose();
	}
}
