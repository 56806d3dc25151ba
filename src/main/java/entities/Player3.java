/*
 * Drives one keyboard-controlled fighter. Each call to getFrame first runs update, which uses
 * handleInput to read the player-three bindings, move a 20x20 physics rectangle and set the facing
 * and movement flags, then turns kick, block, jump and crouch presses into flags. getState folds
 * those flags, the power bar and the stun and dying flags into one State by fixed priority.
 * getFrame maps that State to a still region or an animation frame cut from one sprite sheet of
 * 50x50 cells, timing animations with _stateTimer. The rectangle is stored in Global_2.P on every
 * update, and the facing flags, health and score are static, so every instance shares them.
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
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import effects.HealthBar;

import u.UIDe;
import u.Uinput3;

/**
 * Sprite subclass whose drawn bounds are set once in the constructor, while position and collision
 * are kept in rect.
 */
public class Player3 extends Sprite{

	public State currentState; // current animation state
	public State previousState; // previous animation state
	private Animation<TextureRegion> walkLeft; //animation
	private Animation<TextureRegion> walkRight; //animation
	private Animation<TextureRegion> walkUp; //animation
	private Animation<TextureRegion> walkDown; //animation
	private Animation<TextureRegion> jumpUp;
	private Animation<TextureRegion> jumpDown;
	private Animation<TextureRegion> jumpLeft;
	private Animation<TextureRegion> jumpRight;
	private Animation<TextureRegion> kickLeft;
	private Animation<TextureRegion> kickRight;
	private Animation<TextureRegion> kickUp;
	private Animation<TextureRegion> kickDown;
	private Animation<TextureRegion> block100;
	private Animation<TextureRegion> block75;
	private Animation<TextureRegion> block50;
	private Animation<TextureRegion> block25;
	private Animation<TextureRegion> block0;
	private Animation<TextureRegion> stunned;
	
	private Texture t1;
	private TextureRegion standLeft;
	private TextureRegion standRight;
	private TextureRegion standUp;
	private TextureRegion standDown;
	private TextureRegion duckLeft;
	private TextureRegion duckRight;
	private TextureRegion duckUp;
	private TextureRegion duckDown;
	private TextureRegion dying;

	
	
	/**
	 * Seconds spent in the current State; it goes back to zero on every State change and is
	 * compared against animation lengths to end kicks and start the stun.
	 */
	private float _stateTimer; //how long timer has run for for the animation

	//Generics
	public Color color;
	/**
	 * Physics body moved by the Move methods, Jumping and MoveFalling; update stores this same
	 * reference in Global_2.P.
	 */
	public Rectangle rect;
	public ShapeRenderer sr;
	private boolean isAnimationOver;
	public boolean dead;
	
	//input movements
	public boolean rmove;
	public boolean lmove;
	public boolean umove;
	public boolean dmove;
	
	public boolean isDying;
	
	
	public static enum State {STANDLEFT,STANDRIGHT,STANDUP,STANDDOWN,WALKLEFT,WALKRIGHT,WALKUP,WALKDOWN, DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN, JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN,KICKLEFT,KICKRIGHT,KICKUP,KICKDOWN,DUCKKICKLEFT,DUCKKICKRIGHT,DUCKKICKUP,DUCKKICKDOWN,DYING,BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED};
	
	/**
	 * Facing flags, static and so shared by every Player3; handleInput leaves exactly one true for
	 * the last direction key it processes, and they stay set after the keys are released.
	 */
	public static boolean r, l, u, d;	
	
	private int _sw, _sh;
	
	protected int MoveBufferX = 0;
	protected int MoveBufferY = 0;
	
	/**
	 * Number of MoveFalling calls that rise before the fall; it is never refilled, so the rise
	 * happens once per instance.
	 */
	private int fallUpTimer = 10;
	
	private Sound death;
	private Sound sfx_jump;
	private Sound sfx_block;
	
	public CommonSounds commonSounds;
	
	public int SpeedScale = 100;
	public static Float baseSpeed = 300f;
	private float normSpeed = baseSpeed;
	/**
	 * Computed once from baseSpeed at construction: 300 - 300 / (100 / 25) = 225.
	 */
	private float diagSpeed = baseSpeed - (baseSpeed / (SpeedScale / 25f));
	/**
	 * 300 * (100 / 50) = 600 at construction; on a diagonal handleInput turns it into 600 - 600 /
	 * 4 = 450.
	 */
	private float sprintSpeed = baseSpeed * (SpeedScale / 50f);
	/**
	 * Boxed speed passed to the Move methods; handleInput recomputes it after moving, so each call
	 * moves at the value chosen on the previous call.
	 */
	private Float speed = normSpeed;

	/**
	 * Half a jump measured in update calls: jumpingTimer counts from 10 down to -10, rising for 10
	 * calls and falling for 10.
	 */
	private float jumpMax = 10f;
	
	private float jumpingTimer = jumpMax;
	
	public boolean isJumping = false;
	public boolean isDucked;
	private boolean isJumped;
	
	/**
	 * 150 when ducking, and 150 - 150 / 4 = 112.5 when ducking on a diagonal.
	 */
	private Float duckSpeed = baseSpeed / 2f;
	
	public float swirlingObjects;
	
	private boolean isKicked;
	public boolean isBlocked;
	public boolean isKicking;
	private boolean isDown;
	
	/**
	 * Stun length in update calls; counted down from 300 and refilled when the stun ends.
	 */
	private int isDownTimer = 300;
		
	/**
	 * getState picks the block animation from powerBarNumber as a share of powerBarMax; in this
	 * class only the stun recovery in update changes it.
	 */
	public int powerBarMax = 1000;
	public int powerBarNumber = 1000;
	
	public HealthBar healthBar;
	
	/**
	 * Multiplier on jump speed: set to 2 when a jump starts, lowered by 0.01 on each rising step
	 * and raised by 0.01 on each falling step.
	 */
	private float reducer = 2f;
	
	/**
	 * Static, so one health value is shared by every instance.
	 */
	public static  int health = 2000;
	
	public static int healthMax = 2000;
	
	public static int score = 0;
	
	public boolean isCarryingBread;
	
	
	/**
	 * Places the body at (_x, _y) and loads the sounds and the sheet; cells are addressed as
	 * column * 50, row * 50, so the dying cell at column 3, row 6 starts at pixel (150, 300).
	 */
	public Player3(int _x, int _y) {
		
		//Sprite Physics Rectangle
		this.rect = new Rectangle();
		this.rect.x = _x;
		this.rect.y = _y;
		this.rect.width = 20;
		this.rect.height = 20;
		
		
		//Sprite Width Height max things
		_sw = 50;
		_sh = 50;
		
		System.out.println("x: " + _x + "y: " + _y);
		
		healthBar = new HealthBar(_x, _y, 20, 2f);
	
		death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
		sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));

		//set the initial state and timer
		currentState = State.STANDRIGHT;
		previousState = State.STANDRIGHT;
		_stateTimer = 0;
		
		//player Pictures
		 t1 = new Texture(Gdx.files.internal("player.png"));
		 
		 standLeft = new TextureRegion(t1, 0* _sw, 0* _sh, _sw, _sh);
		 standRight = new TextureRegion(t1, 1* _sw, 0* _sh, _sw, _sh);
		 standUp = new TextureRegion(t1, 2* _sw, 0* _sh, _sw, _sh);
		 standDown = new TextureRegion(t1, 3* _sw, 0* _sh, _sw, _sh);
		 
		 duckLeft = new TextureRegion(t1, 0* _sw, 1* _sh, _sw, _sh);
		 duckRight = new TextureRegion(t1, 1* _sw, 1* _sh, _sw, _sh);
		 duckUp = new TextureRegion(t1, 2* _sw, 1* _sh, _sw, _sh);
		 duckDown = new TextureRegion(t1, 3* _sw, 1* _sh, _sw, _sh);
		 
		 dying = new TextureRegion(t1, 3* _sw, 6* _sh, _sw, _sh);
		 
		 //Array to hold multiple different Texture regions
		 Array<TextureRegion> frames = new Array<TextureRegion>();
		 //Walking
		 frames.add(new TextureRegion(t1, 0* _sw, 0* _sh, _sw, _sh));
		 frames.add(new TextureRegion(t1, 4* _sw, 0* _sh, _sw, _sh));
		// Two 0.1 s frames that loop: walking alternates between the stand pose and a stride pose
		// every tenth of a second.
		walkLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 1* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 0* _sh, _sw, _sh));
		walkRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 2* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 6* _sw, 0* _sh, _sw, _sh));
		walkUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 3* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 7* _sw, 0* _sh, _sw, _sh));
		walkDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		//Jumping and Falling
		frames.add(new TextureRegion(t1, 0* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 4* _sw, 1* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 1* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 6* _sw, 1* _sh, _sw, _sh));
		// NORMAL play mode stops on the last frame, so a jump shows four poses over 0.4 s and then
		// holds the fourth.
		jumpLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 1* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 7* _sw, 1* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 0* _sw, 2* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1* _sw, 2* _sh, _sw, _sh));
		jumpRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 2* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2* _sw, 2* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3* _sw, 2* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 4* _sw, 2* _sh, _sw, _sh));
		jumpUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 3* _sw, 0* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 2* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 6* _sw, 2* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 7* _sw, 2* _sh, _sw, _sh));   
		jumpDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		//Kicking
		frames.clear();
		frames.add(new TextureRegion(t1, 0* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2* _sw, 3* _sh, _sw, _sh));
		// Each kick has three 0.1 s frames; checkIfAnimationsAreDone ends isKicking once
		// _stateTimer reaches 0.3 s in the kick state.
		kickLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 3* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 4* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 3* _sh, _sw, _sh));
		kickRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 6* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 7* _sw, 3* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 0* _sw, 4* _sh, _sw, _sh));
		kickUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 1* _sw, 4* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2* _sw, 4* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3* _sw, 4* _sh, _sw, _sh));
		kickDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		//Blocking and stunned
		frames.clear();
		frames.add(new TextureRegion(t1, 4* _sw, 4* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 4* _sh, _sw, _sh));
		block100 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 6* _sw, 4* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 7* _sw, 4* _sh, _sw, _sh));
		block75 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 0* _sw, 5* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1* _sw, 5* _sh, _sw, _sh));
		block50 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 2* _sw, 5* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3* _sw, 5* _sh, _sw, _sh));
		block25 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		frames.add(new TextureRegion(t1, 4* _sw, 5* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 5* _sw, 5* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 6* _sw, 5* _sh, _sw, _sh));
		// Three 0.2 s frames played once; after 0.6 s in BLOCK0, checkIfAnimationsAreDone sets
		// isDown, and getState then returns STUNNED.
		block0 = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		frames.add(new TextureRegion(t1, 7* _sw, 5* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 0* _sw, 6* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1* _sw, 6* _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2* _sw, 6* _sh, _sw, _sh));
		stunned = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		
		color = new Color(Color.WHITE);

		//Sprite Sim
		setBounds(-10, -40, _sw, _sh);
		setRegion(standRight);
		
		//start player looking right
		this.r = true;

		commonSounds = new CommonSounds();
		
	}
	
	
	/**
	 * Per-frame logic that getFrame calls. Movement runs first, using the block and stun flags
	 * left from the previous call, and then the action keys update the flags that getState reads.
	 */
	public void update(float dt, OrthographicCamera camera) {

		handleInput(dt, camera);
		
		checkIfDead();
		
		// Stores the rect object itself, so any reader of Global_2.P sees this player's position
		// as it changes.
		Global_2.P = this.rect;
		
		// A kick starts only on the press edge, and jumping or blocking does not prevent it;
		// isKicked stays set until the kick animation clears isKicking.
		if(UIDe.JustPressed(Uinput3.P3MasterFire())) {
			
					isKicked = true;
					isKicking = true;

				if(!Global_2.SetVolumeToZero)
					commonSounds.playRandomKickSound(6);

		}else {
			if(!isKicking)
				isKicked = false;
		}
		
		// Blocking lasts while the key is held, with the sound only on the press edge; while
		// stunned, isBlocked stays true after the key is released.
		if(UIDe.Pressed(Uinput3.P3MasterInventory())) {
			isBlocked = true;
			
			if(!Global_2.SetVolumeToZero && UIDe.JustPressed(Uinput3.P3MasterInventory())) {
				sfx_block.play(0.1f);
			
			}
			
		}else {
			if(!isDown)
				isBlocked = false;
		}
		
		
		// A jump needs the previous jump finished and no block or kick; holding the key starts a
		// new jump on the first call after isJumping clears.
		if(UIDe.Pressed(Uinput3.P3MasterJump()) && !isJumping && !isBlocked && !isKicking) {
				isJumped = true;
				isJumping = true;
				reducer = 2f;
				
				if(!Global_2.SetVolumeToZero)
					sfx_jump.play();


		}else {
			if(!isJumping )
				isJumped = false;
		}
		
		// Crouch lasts only while the key is held and is refused during a jump, block or kick.
		if(UIDe.Pressed(Uinput3.P3MasterCrouch()) && !isJumping && !isBlocked && !isKicking) {
			isDucked = true;
		}else {
			isDucked = false;
		}
		
		
		checkIfAnimationsAreDone();
		
		// During the stun the power bar rises by 4 per call; 300 calls add 1200, and the bar is
		// then set to 1000 anyway.
		if(isDown) {
			if(isDownTimer > 0) {
				isDownTimer--;
				powerBarNumber += 4;
			}
		}
		
		// Ends the stun on the same call that the timer reaches zero, and refills the bar and the
		// timer for the next stun.
		if(isDown && isDownTimer <= 0) {
			isDown = false;
			powerBarNumber = 1000;
			isDownTimer = 300;
		}

		
	}

	/**
	 * Ends a kick only while the current state is the matching kick; the empty-bar block animation
	 * finishing here is what starts the stun.
	 */
	private void checkIfAnimationsAreDone() {
		
		if(isKicking) {
			if(currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if(currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if(currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if(currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
		}
		
		if(currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer)) {
			isDown = true;
		}
	}
	
	/**
	 * Clears the movement flags when dead or blocking; it runs after handleInput, so it does not
	 * undo this call's move, but it changes which walk or duck state getState picks.
	 */
	public void checkIfDead() {
		
		if(dead) {
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
		
		//stop axis of movement if blocking
		if(isBlocked) {
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
	}
	
	/**
	 * Per-frame entry point that runs update and then resolves the State and its frame; calling
	 * update separately as well would run handleInput twice in one frame.
	 */
	public TextureRegion getFrame(float dt, OrthographicCamera camera) {

		//update input and state
		update(dt, camera);
		
		
		//get current state
		currentState = getState();
		// Resetting before the frame is picked makes a new State start on its first frame instead
		// of partway through.
		if(currentState != previousState) _stateTimer = 0;
		
		//set frame
		TextureRegion region;
		switch(currentState) {
		case STANDLEFT:
			region = standLeft;
			break;
		case STANDRIGHT:
			region = standRight;
			break;
		case STANDUP:
			region = standUp;
			break;
		case STANDDOWN:
			region = standDown;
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
			
			
		case DYING:
			region = dying;
			break;
			
		case WALKLEFT:
			// true loops: with 0.1 s frames, a timer of 0.15 shows frame 1 and 0.25 shows frame 0
			// again.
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

		case JUMPLEFT:
			// false plays the animation once and then holds its last frame.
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
			region = block0.getKeyFrame(_stateTimer, false);
			break;
			
		case STUNNED:
			region = stunned.getKeyFrame(_stateTimer, true);
			break;
			
			
		// The DUCKKICK states have no case above, so they land here and show the right-facing
		// stand frame.
		default:
			region = standRight;
			break;
		}

		if(currentState != previousState) {
			isAnimationOver = false;
		}
		
		//How long timer has been on
		if(isAnimationOver || currentState != previousState )
			_stateTimer = 0;
		else
			_stateTimer = _stateTimer + dt;
		
		//remember state for next frame
		previousState = currentState;
		
		return region;
		
	}

	/**
	 * Returns the first match in a fixed priority: dying, stun, block or empty bar, kick, duck,
	 * jump, walk, stand; among facing flags, the first true one in the order left, right, up, down
	 * wins.
	 */
	public State getState() {
			
		if(isDying) 
			return State.DYING;
		
		if(isDown) 
			return State.STUNNED;
		
		
		// With powerBarMax 1000: above 750 gives BLOCK100, above 500 BLOCK75, above 250 BLOCK50
		// and above 0 BLOCK25; at 0 or below, BLOCK0 is returned even without blocking.
		if(isBlocked && powerBarNumber > powerBarMax * 0.75) {
			return State.BLOCK100;
		}
		else if(isBlocked && powerBarNumber > (powerBarMax * 0.5)) {
			return State.BLOCK75;
		}
		else if(isBlocked && powerBarNumber > (powerBarMax * 0.25)) {
			return State.BLOCK50;
		}
		else if(isBlocked && powerBarNumber > 0) {
			return State.BLOCK25;
		}
		else if(powerBarNumber <= 0) {
			return State.BLOCK0;
		}
		
		// Kick, duck-facing and stand use the facing flags l, r, u and d, which keep the last
		// direction pressed after the key is let go.
		if(isKicked && l) 
			return State.KICKLEFT;
		else if(isKicked && r)
			return State.KICKRIGHT;
		else if(isKicked && u)
			return State.KICKUP;
		else if(isKicked && d)
			return State.KICKDOWN;
		
		// While ducking, the direction being moved takes priority, and the facing flags are used
		// when standing still.
		if(isDucked && lmove)
			return State.DUCKLEFT;
		else if(isDucked && rmove)
			return State.DUCKRIGHT;
		else if(isDucked && umove)
			return State.DUCKUP;
		else if(isDucked && dmove)
			return State.DUCKDOWN;
		
		else if(isDucked && l == true) {
			return State.DUCKLEFT;
		} else if(isDucked && r == true) { 
			return State.DUCKRIGHT;
		} else if (isDucked && u == true) {
			return State.DUCKUP;
		} else if(isDucked && d == true) {
			return State.DUCKDOWN;
		}
		
		// Jump direction follows the same rule: movement first, then facing.
		if(isJumped && lmove) 
			return State.JUMPLEFT;
		else if(isJumped && rmove) 
			return State.JUMPRIGHT;
		else if(isJumped && umove) 
			return State.JUMPUP;
		else if(isJumped && dmove)
			return State.JUMPDOWN;
		
		if(isJumped && l == true) {
			return State.JUMPLEFT;
		} else if(isJumped && r == true) { 
			return State.JUMPRIGHT;
		} else if (isJumped && u == true) {
			return State.JUMPUP;
		} else if(isJumped && d == true) {
			return State.JUMPDOWN;
		}
		
		
		//Animation for diagonal is temp
		if((l == true && lmove == true) && umove == true)
			return State.WALKLEFT;//diagonal up left
		else if((l == true && lmove == true) && dmove == true)
			return State.WALKLEFT;//diagonal down left
		
		else if((r == true && rmove == true) && dmove == true)
			return State.WALKRIGHT;//diagonal down right
		else if((r == true && rmove == true) && umove == true)
			return State.WALKRIGHT;//diagonal up right
		
		else if((u == true && umove == true) && lmove == true)
			return State.WALKUP;//diagonal up left
		else if((u == true && umove == true) && rmove == true)
			return State.WALKUP;//diagonal up right
		
		else if((d == true && dmove == true) && lmove == true)
			return State.WALKDOWN;//diagonal down left
		else if((d == true && dmove == true) && rmove == true)
			return State.WALKDOWN;//diagonal down right
		
		
		// Single-axis walking. Diagonals are caught above: with right and up held, handleInput
		// processes up last, so u is set and WALKUP is returned.
		if(lmove == true)
			return State.WALKLEFT;
		else if (rmove == true)
			return State.WALKRIGHT;
		else if(umove == true)
			return State.WALKUP;
		else if (dmove == true)
			return State.WALKDOWN;

		
	//Stand frames
		
		
		
		else if((l == true))
			return State.STANDLEFT;
		else if((r == true))
			return State.STANDRIGHT;
		else if (u == true)
			return State.STANDUP;
		else if(d == true)
			return State.STANDDOWN;

		//Default to stand right
		return State.STANDRIGHT;
	}
	
	
	
	/**
	 * Processes the direction keys in the order right, left, up, down, moving rect unless
	 * blocking, stunned or at an edge; each pressed key overwrites the facing flags, so the last
	 * one processed wins. It then chooses the speed for the next call and advances any jump.
	 */
	private void handleInput(float dt, OrthographicCamera camera) {
		boolean isCT = false;
		
		
		if(UIDe.Pressed(Uinput3.P3MasterRight())) {
			// Stops at rect.x >= 1655 - 104 = 1551; the key still sets facing and rmove when
			// blocked.
			if(isBlocked | isDown | rect.x >= 1655-104 ) {
				isCT = true;
			}else {
				isCT = false;
			}
			
			MoveRight(speed, isCT, dt);
			
			l = false;
			r = true;
			u = false;
			d = false;
			
			rmove = true;
		}else {
			rmove = false;
		}
		
		if(UIDe.Pressed(Uinput3.P3MasterLeft())) {
			// Left edge stop at rect.x <= 53.
			if(isBlocked | isDown | rect.x <= (0+53)) {
				isCT = true;
			}else {
				isCT = false;
			}
			
			MoveLeft(speed, isCT, dt);
			
			l = true;
			r = false;
			u = false;
			d = false;
			
			lmove = true;
			
		}else {
			lmove = false;
			
		}
		
		if(UIDe.Pressed(Uinput3.P3MasterUp())) {
			// Top edge stop at rect.y >= 860 - 45 = 815.
			if(isBlocked | isDown | rect.y >= (860-45) ) {
				isCT = true;
			}else {
				isCT = false;
			}
			
			MoveUp(speed, isCT, dt);
			
			u = true;
			d = false;
			l = false;
			r = false;

			umove = true;
		}else {
			umove = false;
			
		}
		
		if(UIDe.Pressed(Uinput3.P3MasterDown())) {
			// Bottom edge stop at rect.y <= 41, the same line that Jumping treats as ground.
			if(isBlocked | isDown | rect.y <= (0+41) ) {
				isCT = true;
			}else {
				isCT = false;
			}
			
			MoveDown(speed, isCT, dt);
			
			u = false;
			d = true;
			l = false;
			r = false;

			dmove = true;
		}else {

			dmove = false;

		}
		
		// Dying does not disable the direction keys; the fall is added to any move made in this
		// call.
		if(isDying) {
			MoveFalling(speed, dt);
		}
		
		
		// speed belongs to this instance; the static baseSpeed is only read at construction.
		if(UIDe.Pressed(Uinput3.P3MasterSprint())) {
			// 600 while the sprint key is held.
			speed = sprintSpeed;
		}else {
			speed = normSpeed;
		}		
		
		// Crouch overrides sprint; isDucked here is the value from the previous call, because
		// update sets it after handleInput.
		if(isDucked) {
			speed = duckSpeed;
		}
		
		
		//Diagonal speed reducer
		if(umove && lmove || umove && rmove || dmove && lmove || dmove && rmove) {
			
			// Diagonal speeds: sprint 600 becomes 450, duck 150 becomes 112.5, and anything else
			// becomes 225; the equality tests match because speed was just assigned from these
			// same fields.
			if(speed == sprintSpeed) 
				speed = sprintSpeed - (sprintSpeed / (SpeedScale/25f));
			else if(speed == duckSpeed) 
				speed = duckSpeed - (duckSpeed / (SpeedScale/25f));
			else 
				speed = diagSpeed;
			
		}else {
			// Off the diagonal, sprint and duck speeds are kept and any other value returns to
			// 300.
			if(sprintSpeed == speed || duckSpeed == speed)
				;
			else
				speed = normSpeed;
		}
	
		
		
		
		// The jump advances with the speed chosen in this call, not the one used for this call's
		// move.
		if(isJumping ) {
			Jumping(speed, dt);
		}
		
	}
	
	/**
	 * Rises 4 * speed * dt for the first 10 calls, playing the death sound on each of them, then
	 * drops at the same rate on every later call with no floor.
	 */
	public void MoveFalling(float speed, float dt) {
		if(fallUpTimer > 0) {
				//pop upwards briefly before falling
				rect.y += speed * 4 * dt;
				fallUpTimer--;
				
				if(!Global_2.SetVolumeToZero)
					death.play();



		}else {
			rect.y -= 4 * speed * dt;
		}
	}
	
	
	//Jump arc: rise while the timer is positive, then fall until it reaches -jumpMax
	public void Jumping(float speed, float dt) {
			
			// At or below y 41 the timer does not advance: the body climbs 1 unit per call, and a
			// falling step that ends at or below 41 is followed by nudges until it is above 41
			// again.
			if(rect.y <= 41) {
				rect.y += 1; //nudge up off the ground line
			} else {
				
				// At speed 300 and dt 1/60, the first rising step is 300 * 1.99 / 60 ≈ 9.95 units;
				// rising steps shrink and falling steps grow, with the ten falls using 1.90 to
				// 1.99.
				if(jumpingTimer > 0) {
					reducer = (float) (reducer - 0.01);
					rect.y += speed * reducer * dt;
				}else {
					rect.y -= reducer * speed * dt;
					reducer = (float) (reducer + 0.01);
					
				}
							
			
				jumpingTimer = jumpingTimer - 1;
				// After 20 counted calls the timer reaches -10; it is refilled to 10 and the jump
				// ends.
				if(jumpingTimer <= -jumpMax) {
					jumpingTimer = jumpMax;
					isJumping = false;
				}
									
			}
			
		
		
	}
	
	/**
	 * isColl leaves rect unchanged; otherwise rect moves by speed * dt, which is 5 units at speed
	 * 300 and dt 1/60.
	 */
	public void MoveRight(float speed, boolean isColl, float dt) {
		
		if(isColl) {
			rect.x += 0 ;
		}else {
			rect.x += speed * dt;
		}
	}
	public void MoveLeft(float speed, boolean isColl, float dt) {
		
		if(isColl) {
			rect.x += 0 ;
		}else {
			rect.x -= speed * dt;
		}
	}
	
	/**
	 * Up is +y, so the sheet's screen orientation puts y = 0 at the bottom edge that MoveDown
	 * stops near.
	 */
	public void MoveUp(float speed, boolean isColl, float dt) {
		
		if(isColl) {
			rect.y -= 0 ;
		}else {
			rect.y += speed * dt;
		}
	}
	public void MoveDown(float speed, boolean isColl, float dt) {
		
		if(isColl) {
			rect.y += 0 ;
		}else {
			rect.y -= speed * dt;
		}
	}


	/**
	 * Frees the sheet texture and the three sounds; the regions and animations cut from t1 must
	 * not be drawn afterwards.
	 */
	public void dispose() {
		death.dispose();
		sfx_jump.dispose();
		sfx_block.dispose();
		t1.dispose();
	}
	
	
}
