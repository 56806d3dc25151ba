package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld59.game.tws;

import effects.Ballpit;
import effects.HealthBar;

import java.util.HashMap;
import java.util.Iterator;

import u.UsefulMethods;

public class EnemyGun extends Sprite {

	public Rectangle rect;
	public Color color;
	public boolean isBroken;
	public HealthBar healthBar;
	public int health = 100, healthMax = 100;
	public int firingDistance = 100;
	private int _sw, _sh;
	private TextureRegion main, broken;
	private Texture t1;
	public Array<Ball> balls;
	private Ballpit ballpit;
	public Vector2 sp = new Vector2(0, 0);
	public Vector2 ep = new Vector2(0, 0);
	Vector2 dir = new Vector2();
	public int fireDelay = 100;
	private int timer;
	private int ammo;
	private float targetX;
	private float targetY;

	public EnemyGun (float _x, float _y) {
		rect = new Rectangle();
		rect.x = (int) _x;
		rect.y = (int) _y;
		rect.width = 25;
		rect.height = 25;
		_sw = 25;
		_sh = 25;

		// The health bar is as wide as the gun sprite, 25, and 2 high.
		healthBar = new HealthBar(_x, _y, _sw, 2);
		balls = new Array<Ball>();
		ballpit = new Ballpit();
		//Random fire delay between each enemy gun rate of fire speed.
		fireDelay = MathUtils.random(80, 130);

		t1 = new Texture(Gdx.files.internal("gun.png"));
		main = new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh);
		broken = new TextureRegion(t1, 1*_sw, 0*_sh, _sw, _sh);

		color = Color.WHITE;

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main);
	}

	private void update(OrthographicCamera camera, Player p) {
		if(isBroken == false) {
			//Update balls in array.
			Iterator<Ball> iter = balls.iterator();
			// Balls whose explosion has finished go back to the pool and shift the ammo index down
			// so it keeps pointing at the newest ball.
			while(iter.hasNext()) {
				Ball b = iter.next();
				if(b.explosion.isDead == true) {
					if(ammo > 0) {
						ammo -= 1;
					}
					// Removing directly from the array while its iterator is running can skip the
					// next element, so a finished ball may be collected one call later.
					balls.removeValue(b, true);
					ballpit.free(b);
				}
			}

			// The timer counts update calls, not seconds, so the fire rate follows the frame rate.
			if(timer <= 0) {
				timer = fireDelay;
				fireballstuff(camera, p);
			}

			if(timer > 0) {
				timer -= 1;
			}
		}
	}

	private void fireballstuff(OrthographicCamera camera, Player p){
		//When the timer reaches zero, move the ammo index on
		// if balls already exist.
		if(balls.size > 0) {
			// ammo tracks the index of the newest ball, so it is only raised when the list already
			// holds balls; an empty list leaves it at 0.
			ammo += 1;
		}

		// This sets targetX and targetY only when the player is alive; otherwise the last target
		// is reused.
		getClosestEnemy(p);

		//grabbing and loading the closest enemy after it has been found.
		//INITIAL SETUP:
		sp = new Vector2(rect.x, rect.y); //sp - starting point of vector bullet path.
		ep = new Vector2(targetX, targetY); //ep - ending point of vector bullet path.


		//ACTUAL FIRING:
		Ball ball = ballpit.obtain();
		ball.sp.x = rect.x;
		ball.sp.y = rect.y;
		ball.ep.x = ep.x;
		ball.ep.y = ep.y;
		balls.add(ball);
		// The setup below goes through balls.get(ammo), which should be the ball just added.
		balls.get(ammo).dir = UsefulMethods.GetDirection(sp, ep);
		balls.get(ammo).rect.x = sp.x;
		balls.get(ammo).rect.y = sp.y;
		balls.get(ammo).fired = true;
		// The life is counted in update calls; 100 calls at 400 units per second and 60 fps is
		// about 667 units.
		balls.get(ammo).ballLife = firingDistance;
		balls.get(ammo).isDead = false;
		balls.get(ammo).canHit = true;
		// The explosion is armed but does not rewind until the ball dies and clears
		// isResetAnimation.
		balls.get(ammo).explosion.isDead = false;
	}

	public Vector2 GetDirection(Vector2 sp, Vector2 ep)
	{
		return ep.sub(sp).nor();
	}

	/** Finds the closest living target and sets it as the firing target.
	 * Falls back to the gun's own position when no one is left.
	 */
	private Vector2 getClosestEnemy(Player p) {
		// With only the player as a candidate, the map holds at most one entry, so a dead player
		// leaves it empty.
		float closestDistance = 1000000; // set really high so everything else is closer by comparison
		Vector2 _sp = new Vector2(rect.x, rect.y);
		Vector2 _ep = new Vector2(ep.x, ep.y);
		// Distances are used as keys, so two targets at exactly the same distance would keep only
		// the last one.
		HashMap<Float, Vector2> _distances = new HashMap<Float, Vector2>();

			if(p.dead == false) {
				ep = new Vector2(p.rect.x, p.rect.y);
				float dist = UsefulMethods.GetDistance(_sp, ep);
				if(dist < closestDistance) {
					closestDistance = dist;
					_ep = ep;
				}
				_distances.put(closestDistance, _ep);
			}

			for (Float key : _distances.keySet()) {
				if(key < closestDistance) {
					closestDistance = key;
				}
			}

		// Looking up the smallest distance gives null when there was no living target, which falls
		// to the gun's own position.
		Vector2 td = _distances.get(closestDistance);

		if(isEmpty(td) == false) {
			//Setting Closest Target
			setTargetToClosestItem(td.x, td.y);
		} else {
			Vector2 oopsNoOneIsLeft = new Vector2(rect.x, rect.y);
			td = oopsNoOneIsLeft;
		}
		return td;
	}

	private boolean isEmpty(Vector2 v) {
		if(v == null) {
			return true;
		}
		return false;
	}

	private void setTargetToClosestItem(float _x, float _y) {
		targetX = _x;
		targetY = _y;
	}

	public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player) {

		update(camera, player);

		return getTextureRegion();
	}

	public TextureRegion getTextureRegion() {
		if(isBroken == true) {
			return broken;
		}
		return main;
	}

	public void render(tws game, OrthographicCamera camera, float dt, Player player) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt, player), rect.x, rect.y);
	}

	public void dispose () {
		t1.dispose();
	}
}
