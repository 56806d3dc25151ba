/*
 * Drives a player sprite each render frame: getFrame calls update, which reads input through
 * handleInput (moving rect, setting facing and movement flags, choosing the next speed), then sets
 * the block, jump, duck and fire flags, ends finished kicks, runs the stun countdown and recycles
 * spent balls. getState turns those flags into one State by a fixed priority, and getFrame maps
 * that State to a region of a sheet of 50x50 cells, timing animations with _stateTimer, which
 * restarts on each state change. The facing flags, health and score are static, so all instances
 * share them. Sounds and the texture loaded in the constructor are released by dispose.
 */
package entities;

import Global.CommonSounds;
import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import effects.Ballpit;
import effects.HealthBar;

import java.util.Iterator;

import u.UIDe;
import u.Uinput1;
import u.UsefulMethods;

public class Player extends Sprite {
	/**
	 * Static, so these values are shared by every Player instance rather than held per player.
	 */
	public static int health = 2000, healthMax = 2000;
	public static int score = 0;
	/**
	 * getState picks exactly one of these per frame; it never returns the DUCKKICK values.
	 */
	public enum State {STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN, WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN, DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN, JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN, KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN, DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED};
	public State currentState;
	public State previousState;
	
	private Texture t1;
	private Animation<TextureRegion> walkLeft;
	private Animation<TextureRegion> walkRight;
	private Animation<TextureRegion> walkUp;
	private Animation<TextureRegion> walkDown;
	private Animation<TextureRegion> jumpUp;
	private Animation<TextureRegion> jumpDown;
	private Animation<TextureRegion> jumpLeft;
	private Animation<TextureRegion> jumpRight;
	private Animation<TextureRegion> kickLeft, kickRight, kickUp, kickDown;
	private Animation<TextureRegion> block100, block75, block50, block25, block0;
	private Animation<TextureRegion> stunned;
	private TextureRegion standLeft;
	private TextureRegion standRight;
	private TextureRegion standUp;
	private TextureRegion standDown;
	private TextureRegion duckLeft, duckRight, duckUp, duckDown;
	private TextureRegion dying;
	/**
	 * Seconds spent in the current state; getFrame zeroes it when the state changes, and
	 * checkIfAnimationsAreDone compares it against animation lengths.
	 */
	private float _stateTimer;
	
	public Color color;
	/**
	 * Position and 20x40 hit box that movement, jumping and wrap-around change; the drawn sprite
	 * is a separate 50x50 cell.
	 */
	public Rectangle rect;
	public ShapeRenderer sr;
	public CommonSounds commonSounds;
	private boolean isAnimationOver;
	
	public boolean dead;

	/**
	 * True while the matching direction key is held this frame; checkIfDead clears them all while
	 * dead or blocking.
	 */
	public boolean rmove,lmove,umove, dmove;

	public boolean isDying;
	/**
	 * Facing flags: whenever a direction key is held, handleInput leaves exactly one of them true.
	 * They keep the last facing when no key is held, so standing and ducking still face a
	 * direction.
	 */
	public static boolean ri, le, up, dn;
	private int _sw, _sh;
	
	protected int MoveBufferX=0;
	protected int MoveBufferY=0;
	
	/**
	 * Number of MoveFalling calls the death rise lasts before dead is set.
	 */
	private int fallUpTimer = 50;
	private Sound death, sfx_jump, sfx_block;
	public int SpeedScale = 100;
	private float normSpeed = Global_2.p1Speed;
	/**
	 * Three quarters of the normal speed, used when two axes are held at once.
	 */
	private float diagSpeed = Global_2.p1Speed - (Global_2.p1Speed / 4f);
	private float sprintSpeed = Global_2.p1Speed*2f;
	/**
	 * jumpingTimer drops by one per Jumping call, starting from jumpMax, and is set back to
	 * jumpMax when the jump ends.
	 */
	private float jumpMax = 1f, jumpingTimer = jumpMax;
	public boolean isJumping = false;
	public boolean isDucked;
	private boolean isJumped;
	private Float duckSpeed = Global_2.p1Speed/2f;
	public float swirlingObjects;
	private boolean isKicked;
	public boolean isBlocked;
	public boolean isKicking;
	private boolean isDown;
	/**
	 * Counts update calls spent stunned; after 300 of them the stun ends.
	 */
	private int isDownTimer = 300;
	public int powerBarMax = 1000;
	
	public int powerBarNumber = 1000;
	public HealthBar healthBar;
	/**
	 * Multiplier on vertical jump speed; set to 2 when a jump starts and stepped by 0.01 on each
	 * Jumping call.
	 */
	private float reducer = 2f;
	/**
	 * Built once from the static score; updatep1ScoreDisplay must be called to refresh it after
	 * score changes.
	 */
	public String p1displayScore = "P1: "+score;
	
	public Array<Ball> balls;
	private Ballpit ballpit;
	private Vector2 sp, ep;
	private Vector3 mousePos;
	
	/**
	 * Index in balls of the ball that fireballstuff sets up; lowered by one, never below zero, as
	 * spent balls are removed.
	 */
	private int ammo = 0;
	private float speed = normSpeed;
	public boolean isCarryingBread;
	
	public Player(int _x, int _y) {
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 20;
		rect.height = 40;
		_sw = 50;
		_sh = 50;
		System.out.println("x: "+_x+"y: "+_y);
		healthBar = new HealthBar(_x, _y, 20, 2);
		balls = new Array<Ball>();
		ballpit = new Ballpit();
		
		death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
		sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
		
		currentState = State.STANDRIGHT;
		previousState = State.STANDRIGHT;
		_stateTimer = 0;
	
		// Cells are cut at (column * _sw, row * _sh) with 50-pixel cells; for example walkRight
		// alternates column 1 and column 5 of row 0, switching every 0.10 seconds.
		t1 = new Texture(Gdx.files.internal("player.png"));
		standLeft = new TextureRegion(t1, 0 * _sw, 0*_sh, _sw,_sh);
		standRight = new TextureRegion(t1, 1 * _sw, 0*_sh, _sw,_sh);
		standUp = new TextureRegion(t1, 2*_sw, 0*_sh, _sw,_sh);
		standDown = new TextureRegion(t1, 3*_sw,0*_sh, _sw,_sh);
		
		duckLeft = new TextureRegion(t1, 0 * _sw, 1*_sh, _sw,_sh);
		duckRight = new TextureRegion(t1, 1 * _sw, 1*_sh, _sw,_sh);
		duckUp = new TextureRegion(t1, 2*_sw, 1*_sh, _sw,_sh);
		duckDown = new TextureRegion(t1, 3*_sw,1*_sh, _sw,_sh);
		
		dying = new TextureRegion(t1, 0*_sw, 3*_sh, _sw,_sh);
		
		// One scratch array serves every animation and is cleared after each; libGDX's Animation
		// constructor copies the frames into its own array, so clearing leaves the built animation
		// intact.
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(t1, 0 * _sw, 0*_sh, _sw,_sh));//walkL
		frames.add(new TextureRegion(t1, 4 * _sw, 0*_sh, _sw,_sh));
		this.walkLeft = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 1 * _sw, 0*_sh, _sw,_sh));//walkR 
		frames.add(new TextureRegion(t1, 5 * _sw, 0*_sh, _sw,_sh));
		this.walkRight = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 2 * _sw, 0*_sh, _sw,_sh));//walkU 
		frames.add(new TextureRegion(t1, 6 * _sw, 0*_sh, _sw,_sh));
		this.walkUp = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 3 * _sw, 0*_sh, _sw,_sh));//walkD 
		frames.add(new TextureRegion(t1, 7 * _sw, 0*_sh, _sw,_sh));
		this.walkDown = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 0 * _sw, 0*_sh, _sw,_sh));//jump left
		frames.add(new TextureRegion(t1, 0 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 4 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 5 * _sw, 1*_sh, _sw,_sh));
		// NORMAL play mode stops on the last frame, so a jump holds its final pose instead of
		// looping.
		this.jumpLeft = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 1 * _sw, 0*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 1 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 6 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 7 * _sw, 1*_sh, _sw,_sh));
		this.jumpRight = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 2 * _sw, 0*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 2 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 0 * _sw, 2*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 1 * _sw, 2*_sh, _sw,_sh));
		this.jumpUp = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 3 * _sw, 0*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 3 * _sw, 1*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 2 * _sw, 2*_sh, _sw,_sh));
		frames.add(new TextureRegion(t1, 3 * _sw, 2*_sh, _sw,_sh));
		this.jumpDown = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 4 * _sw, 2*_sh, _sw,_sh));//kickLeft
		frames.add(new TextureRegion(t1, 5 * _sw, 2*_sh, _sw,_sh));
		this.kickLeft = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 6 * _sw, 2*_sh, _sw,_sh));//kickRight
		frames.add(new TextureRegion(t1, 7 * _sw, 2*_sh, _sw,_sh));
		this.kickRight = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 4 * _sw, 2*_sh, _sw,_sh));//kickUp
		frames.add(new TextureRegion(t1, 5 * _sw, 2*_sh, _sw,_sh));
		this.kickUp = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 6 * _sw, 2*_sh, _sw,_sh));//kickDown
		frames.add(new TextureRegion(t1, 7 * _sw, 2*_sh, _sw,_sh));
		this.kickDown = new Animation<TextureRegion>(0.10f, frames, PlayMode.NORMAL);
		frames.clear();
		
		//block states
		
		frames.add(new TextureRegion(t1, 6 * _sw, 2*_sh, _sw,_sh));//block100
		frames.add(new TextureRegion(t1, 7 * _sw, 2*_sh, _sw,_sh));
		this.block100 = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 4 * _sw, 2*_sh, _sw,_sh));//block75
		frames.add(new TextureRegion(t1, 5 * _sw, 2*_sh, _sw,_sh));
		this.block75 = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 6 * _sw, 2*_sh, _sw,_sh));//block50
		frames.add(new TextureRegion(t1, 7 * _sw, 2*_sh, _sw,_sh));
		this.block50 = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 4 * _sw, 2*_sh, _sw,_sh));//block25
		frames.add(new TextureRegion(t1, 5 * _sw, 2*_sh, _sw,_sh));
		this.block25 = new Animation<TextureRegion>(0.10f, frames, PlayMode.LOOP);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 6 * _sw, 2*_sh, _sw,_sh));//block0
		frames.add(new TextureRegion(t1, 7 * _sw, 2*_sh, _sw,_sh));
		// BLOCK0 is the only block animation that does not loop; at 0.20 s per frame it finishes
		// after 0.4 s, and that is when checkIfAnimationsAreDone sets isDown.
		this.block0 = new Animation<TextureRegion>(0.20f, frames, PlayMode.NORMAL);
		frames.clear();
		
		frames.add(new TextureRegion(t1, 0 * _sw, 1*_sh, _sw,_sh));//stunned
		frames.add(new TextureRegion(t1, 1 * _sw, 1*_sh, _sw,_sh));
		this.stunned = new Animation<TextureRegion>(0.20f, frames, PlayMode.LOOP);
		frames.clear();
		
		color = new Color(Color.WHITE);
		setBounds(-10, -40, _sw, _sh);
		 setRegion(standRight);
		 ri = true;
		 System.out.println("what am i? "+Global_2.WhatLevel + " sigh, you can't even say it right. It's what level is this. pbbfftt.");
		System.out.println("Am I fast yet? How fast? ::-->> read this ... idiot->"+Global_2.p1Speed);
		commonSounds = new CommonSounds();
	}
	 
	/**
	 * Input is handled first so the flags tested below reflect this frame's keys; checkIfDead then
	 * clears the movement flags after the position has already moved.
	 */
	public void update(float dt, OrthographicCamera camera) {
		handleInput(dt, camera);
		checkIfDead();

		// Shares the live rectangle reference, so other code sees every later position change
		// without another assignment.
		Global_2.P = rect;
		if(isDying == false){
			// One ball is fired and the block sound played once per press; holding the block
			// button keeps the block on.
			if(UIDe.JustPressed(Uinput1.P1MasterFire())){
				fireballstuff(camera);
			}else if(isKicking == false){
				isKicked = false;
			}
			if(UIDe.JustPressed(Uinput1.P1MasterInventory())){
				isBlocked = true;
				if(Global_2.SetVolumeToZero == false){sfx_block.play(0.1f);}
			 }
			if(UIDe.Pressed(Uinput1.P1MasterInventory())){
				isBlocked = true;
			}else if(isDown == false){
				isBlocked = false;
			}
			// A jump can start only when no jump is running and the player is not blocking or
			// kicking; isJumped stays true for the whole jump because it is cleared only once
			// isJumping is false.
			if(UIDe.Pressed(Uinput1.P1MasterJump()) &&isJumping == false && isBlocked == false && isKicking == false){
				isJumped = true;
				isJumping = true;
				reducer = 2f;
				if(Global_2.SetVolumeToZero == false){sfx_jump.play();}
			}else if(isJumping == false){
				isJumped = false;	
			}
			// Ducking needs the key held every frame and is cancelled by jumping, blocking or
			// kicking.
			if(UIDe.Pressed(Uinput1.P1MasterCrouch()) && isJumping == false && isBlocked == false && isKicking == false){
				isDucked = true;	
			}else{
				isDucked = false;
			}
			// Runs before getFrame advances _stateTimer, so it tests the time reached at the end
			// of the previous frame.
			checkIfAnimationsAreDone();
			
			// Stun recovery: 300 calls at +4 each add 1200 to the power bar, then the next call
			// ends the stun and sets the bar to exactly 1000.
			if(isDown && isDownTimer > 0){
				isDownTimer--;
				powerBarNumber += 4;
			}
			if(isDown && isDownTimer <= 0){
				isDown = false;				
				powerBarNumber = 1000;
				isDownTimer = 300;
			}
			// Balls whose explosion has finished are taken out of the list and returned to the
			// pool for reuse.
			Iterator<Ball> iter = balls.iterator();
		    while (iter.hasNext()) {
		        Ball b = iter.next();
		        if (b.explosion.isDead) {
		        	if(ammo > 0)
		        		ammo --;
		        	balls.removeValue(b, true);
		        	ballpit.free(b);
		        }
		    }
		}
	}
	
	/**
	 * The mouse position is unprojected through the camera into world coordinates, and the ball is
	 * aimed from the player's corner toward it. ammo rises only when balls already holds some, so
	 * from an empty list the new ball lands at index 0 with ammo 0; with one ball held and ammo at
	 * 0, ammo becomes 1, the index of the ball just added.
	 */
	private void fireballstuff(OrthographicCamera camera){
		if(balls.size > 0)
		 	ammo ++;
		 mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(),0));
		 Ball ball = ballpit.obtain();
		 ball.sp.x = rect.x;
		 ball.sp.y = rect.y;
		 ball.ep.x = mousePos.x;
		 ball.ep.y = mousePos.y;
		 
		 balls.add(ball);
		 sp = new Vector2(rect.x, rect.y);
		 ep = new Vector2(mousePos.x, mousePos.y);
		 // The direction, start point, 30-step life and live flags go to balls.get(ammo), which is
		 // the new ball when ammo equals its index.
		 balls.get(ammo).dir = UsefulMethods.GetDirection(sp, ep);
		 balls.get(ammo).rect.x = sp.x;
		 balls.get(ammo).rect.y = sp.y;
		 balls.get(ammo).fired = true;
		 balls.get(ammo).ballLife = 30;
		 balls.get(ammo).isDead = false;
		 balls.get(ammo).explosion.isDead = false;
	}
	/**
	 * A kick ends once its two 0.10 s frames have played, after 0.2 s in the state; a finished
	 * BLOCK0 animation starts the stun.
	 */
	private void checkIfAnimationsAreDone(){
		 if(isKicking){			
			 if(currentState == State.KICKLEFT){
				if(kickLeft.isAnimationFinished(_stateTimer)){
					isKicking = false;
				 }
			 }
			 if(currentState == State.KICKRIGHT){
				if(kickRight.isAnimationFinished(_stateTimer)){
					isKicking = false;
				 }
			 }
			if(currentState == State.KICKUP){
				if(kickUp.isAnimationFinished(_stateTimer)){
					isKicking = false;
				 }
			 }
			if(currentState == State.KICKDOWN){
				if(kickDown.isAnimationFinished(_stateTimer)){
					isKicking = false;
				 }
			}
		 }
		if(currentState == State.BLOCK0){
			if(block0.isAnimationFinished(_stateTimer)){
				isDown = true;
			}
		}
	}
	/**
	 * Clearing the movement flags keeps getState from choosing a walk state, or a duck or jump
	 * state by movement; rect has already moved for this frame by then.
	 */
	public void checkIfDead(){
		 if(dead){
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
		if(isBlocked){
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
	}
	/**
	 * Runs update as well, so it must be called once per render frame; each extra call processes
	 * input, timers and jumps again.
	 */
	public TextureRegion getFrame(float dt, OrthographicCamera camera){
		update(dt, camera);
		TextureRegion region;
		currentState = getState();
		// Resets before the switch so a new state shows its first frame.
		if(currentState != previousState){_stateTimer = 0;}
		switch(currentState){
			case DYING: 
				region = dying;
				break;
		case BLOCK100:
			region = block100.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK75:
			region = block75.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK50:
			region = block50.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK25:
			region = block25.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK0:
			// Passing false for looping makes the kick, jump and BLOCK0 animations stop on their
			// last frame instead of wrapping.
			region = block0.getKeyFrame(_stateTimer, false);
			break;
		case STUNNED:
			region = stunned.getKeyFrame(_stateTimer, true);
			break;
		case KICKLEFT: 
			region = kickLeft.getKeyFrame(_stateTimer, false);
			break;
		case KICKRIGHT: 
			region = kickRight.getKeyFrame(_stateTimer, false);
			break;
		case KICKUP: 
			region = kickUp.getKeyFrame(_stateTimer, false);
			break;
		case KICKDOWN: 
			region = kickDown.getKeyFrame(_stateTimer, false);
			break;
		case JUMPLEFT: 
			region = jumpLeft.getKeyFrame(_stateTimer, false);
			break;
		case JUMPRIGHT: 
			region = jumpRight.getKeyFrame(_stateTimer, false);
			break;
		case JUMPUP: 
			region = jumpUp.getKeyFrame(_stateTimer, false);
			break;
		case JUMPDOWN: 
			region = jumpDown.getKeyFrame(_stateTimer, false);
			break;
		case WALKLEFT: 
			region = walkLeft.getKeyFrame(_stateTimer, true);
			break;
		case WALKRIGHT:
			region = walkRight.getKeyFrame(_stateTimer, true);
			break;
		case WALKUP: 
			region = walkUp.getKeyFrame(_stateTimer, true);
			break;
		case WALKDOWN: 
			region = walkDown.getKeyFrame(_stateTimer, true);
			break;
		case DUCKLEFT: 
			region = duckLeft;
			break;
		case DUCKRIGHT:
			region = duckRight;
			break;
		case DUCKUP: 
			region = duckUp;
			break;
		case DUCKDOWN: 
			region = duckDown;
			break;
		case STANDUP:
			region = standUp;
			break;
		case STANDDOWN: 
			region = standDown;
			break;
		case STANDLEFT: 
			region = standLeft;
			break;
		case STANDRIGHT: 
			region = standRight;
			break;
		default: 
			region = standRight;
			break;
	}
		if(currentState != previousState){
			isAnimationOver = false;
		}
		// isAnimationOver is only ever set false here, so the timer grows by dt while the state
		// holds and restarts at 0 on a change.
		if(!isAnimationOver && currentState == previousState){
			_stateTimer = _stateTimer + dt;
		}else{
			_stateTimer = 0;
		}
		previousState = currentState;
		return region;
	}
	/**
	 * Checks run in priority order and the first match wins: dying, stunned, blocking by power
	 * level, empty power bar, kick, duck, jump, walk, then stand.
	 */
	public State getState(){
		if(isDying){
			return State.DYING;
		}
		if(isDown){
			return State.STUNNED;
		}
		// Tiers use strict greater-than against fractions of powerBarMax: with max 1000, 800 gives
		// BLOCK100, 600 gives BLOCK75, 300 gives BLOCK50 and 100 gives BLOCK25, while exactly 750
		// falls to BLOCK75.
		if(isBlocked && powerBarNumber > powerBarMax*.75){
			return State.BLOCK100;
		}
		if(isBlocked && powerBarNumber > powerBarMax*.50){
			return State.BLOCK75;
		}
		if(isBlocked && powerBarNumber > powerBarMax*.25){
			return State.BLOCK50;
		}
		if(isBlocked && powerBarNumber > 0){
			return State.BLOCK25;
		}
		// Applies whether or not the block key is held, so an empty power bar shows BLOCK0
		// whenever dying and stunned are ruled out.
		if(powerBarNumber <=0){
			return State.BLOCK0;
		}
		 
		if(isKicked && le){
			return State.KICKLEFT;
		}if(isKicked && ri){
			return State.KICKRIGHT;
		}if(isKicked && up){
			return State.KICKUP;
		}if(isKicked && dn){
			return State.KICKDOWN;
		}
		// Ducking follows the held direction key first, then falls back to the facing flags when
		// no key is held; jumping below does the same.
		if(isDucked && lmove){
			return State.DUCKLEFT;
		}if(isDucked && rmove){
			return State.DUCKRIGHT;
		}if(isDucked && umove){
			return State.DUCKUP;
		}if(isDucked && dmove){
			return State.DUCKDOWN;
		}
		if(isDucked && le){
			return State.DUCKLEFT;
		}if(isDucked && ri){
			return State.DUCKRIGHT;
		}if(isDucked && up){
			return State.DUCKUP;
		}if(isDucked && dn){
			return State.DUCKDOWN;
		}		
		if(isJumped && lmove){
			return State.JUMPLEFT;
		}	
		if(isJumped && rmove){
			return State.JUMPRIGHT;
		}	
		if(isJumped && umove){
			return State.JUMPUP;
		}	
		if(isJumped && dmove){
			return State.JUMPDOWN;
		}
		if(isJumped && le){
			return State.JUMPLEFT;
		}	
		if(isJumped && ri){
			return State.JUMPRIGHT;
		}	
		if(isJumped && up){
			return State.JUMPUP;
		}	
		if(isJumped && dn){
			return State.JUMPDOWN;
		}
		// With two axes held, facing comes from whichever key handleInput processed last: holding
		// right and up leaves up true, so the third test gives WALKUP.
		if(le && lmove && umove || le && lmove && dmove){
			return State.WALKLEFT;
		}	
		if(ri && rmove && dmove || ri && rmove && umove){
			return State.WALKRIGHT;
		}	
		if(up && umove && lmove || up && umove && rmove){
			return State.WALKUP;
		}	
		if(dn && dmove && lmove || dn && dmove && rmove){
			return State.WALKDOWN;
		}
		 
		// Single-axis walking, checked in the order left, right, up, down.
		if(lmove){
			return State.WALKLEFT;
		}if(rmove){
			return State.WALKRIGHT;
		}if(umove){
			return State.WALKUP;
		}if(dmove){
			return State.WALKDOWN;
		}
		if(le){
			return State.STANDLEFT;
		}	if(ri){
			return State.STANDRIGHT;
		}	if(up){
			return State.STANDUP;
		}if(dn){
			return State.STANDDOWN;
		}
		return State.STANDRIGHT;
	}
 
	
	/**
	 * Keys are read in the order right, left, up, down, and each moves rect at the speed chosen on
	 * the previous call, because speed is recomputed only after the moves.
	 */
	private void handleInput(float dt, OrthographicCamera camera) { 
		boolean isCT = false;		
		if(isDying == false){
			 if(UIDe.Pressed(Uinput1.P1MasterRight())) { 
				  // isCT is always false here, so every move applies.
				  MoveRight(speed, isCT, dt);
				  le = false;
				  ri = true;
				  up = false;
				  dn = false;
				  rmove = true;
			 }else{	
				 rmove = false;
			 }
			 if(UIDe.Pressed(Uinput1.P1MasterLeft())) { 
				  MoveLeft(speed, isCT, dt);
				  le = true;
				  ri = false;
				  up = false;
				  dn = false;
				  lmove = true;
			 }else{
				 lmove = false;
			 }		
			 if(UIDe.Pressed(Uinput1.P1MasterUp())){    
				  MoveUp(speed, isCT, dt);
				  up = true;
				  dn = false;
				  le = false;
				  ri = false;
				 umove = true; 	
			 }else{
				 umove = false;	
			 }
			 if(UIDe.Pressed(Uinput1.P1MasterDown())){
				  MoveDown(speed, isCT, dt);
				  up = false;
				  dn = true;
				  le = false;
				  ri = false;
				 dmove = true; 
			 }else{
				 dmove = false;	
			 }
			 //wrap around the screen edges
			 if(rect.x < 0){rect.x = 1920;}
			 if(rect.x > 1920){rect.x = 0;}
			 if(rect.y < 0){rect.y = 1080;}
			 if(rect.y > 1080){rect.y = 0;}
			 
			 if(UIDe.Pressed(Uinput1.P1MasterSprint())){
				 speed = sprintSpeed;
			 }else{
				 speed = normSpeed;
			 }	
			 // Ducking overrides sprinting.
			 if(isDucked){
				 speed = duckSpeed;
			 }
			 // Diagonal movement takes three quarters of the current base speed: with p1Speed 200,
			 // walking 200 becomes 150, sprinting 400 becomes 300 and ducking 100 becomes 75. The
			 // sprint check above resets the base on each call, so the cut never compounds.
			 if(umove && lmove || umove && rmove || dmove && lmove || dmove && rmove){
				 if(speed == sprintSpeed) speed = sprintSpeed - (sprintSpeed/4);
				 else if(speed == duckSpeed) speed = duckSpeed - (duckSpeed / 4);
				 else speed = diagSpeed;
			 }else if(sprintSpeed != speed && duckSpeed != speed){
				 speed = normSpeed;	
			 }
		}
		// While dying, input is ignored and only the death rise runs, at the speed left from the
		// last live frame.
		if(isDying == true){
			MoveFalling(speed, dt);
		}
		if(isJumping == true && isDying == false){
			Jumping(speed, dt);
		}
	} 
	
	/**
	 * For the first 50 calls the player drifts up and right at a fifth of speed, and the death
	 * sound is played on each of those calls. After that dead is set, which checkIfDead uses to
	 * stop movement, and the position stays where it is.
	 */
	public void MoveFalling(float speed, float dt){
		if(fallUpTimer > 0){
			rect.y +=speed*.2f*dt;
			rect.x +=speed*.2f*dt;
			fallUpTimer --;;
			if(Global_2.SetVolumeToZero == false){death.play();}
		}else{
			rect.y -=0*speed*dt;	
			dead = true;	
		}
	}
	/**
	 * Runs only above y = 41; below that, each call just lifts the player 1 unit. With jumpMax 1,
	 * the first call rises with reducer 1.99 (timer 1 to 0), and the second falls at 1.99 and
	 * raises reducer to 2.00 (timer 0 to -1), which ends the jump.
	 */
	public void Jumping(float speed, float dt){
		if(rect.y > 41){
			if(jumpingTimer > 0){
				reducer = (float)(reducer - 0.01);
				rect.y +=speed*reducer*dt;
			}else{
				rect.y -=reducer*speed*dt;
				reducer = (float)(reducer + 0.01);
			}
			jumpingTimer --;
			// The jump ends once the timer reaches -jumpMax, after as many falling frames as
			// rising ones, and the timer is set back to jumpMax for the next jump.
			if(jumpingTimer <=-jumpMax){
				jumpingTimer = jumpMax;
				isJumping = false;
			}
		}else{
			rect.y += 1;
		}
	}	
	/**
	 * isColl true leaves rect where it is; otherwise the step is speed times dt, so movement per
	 * second is the same at any frame rate.
	 */
	public void MoveRight(float speed, boolean isColl, float dt){
		if(isColl){rect.x -=0;}
		else{rect.x +=speed*dt;};
	}
	public void MoveLeft(float speed, boolean isColl, float dt) { //dt mult for animation and time based movement
		if(isColl){rect.x +=0;}
		else{   rect.x -=speed*dt;   };   
	}
	public void MoveUp(float speed, boolean isColl, float dt){
		if(isColl){rect.y -=0;}
		else{rect.y +=speed*dt;};
	}
	public void MoveDown(float speed, boolean isColl, float dt){
		if(isColl){rect.y +=0;}
		else{rect.y -=speed*dt;};
	}
	public void updatep1ScoreDisplay(){
		p1displayScore = "P1: "+score;
	}
	/**
	 * The three sounds and the sprite sheet are released here.
	 */
	public void dispose(){
		death.dispose();
		sfx_jump.dispose();
		sfx_block.dispose();
		t1.dispose();
	}
}
