/*
 * Drives one player character. Each frame getFrame calls update, which reads this player's
 * controls through Uinput6 and UIDe, moves the 20 by 20 hitbox rect and sets the action flags.
 * getState then turns those flags, the facing flags and the power bar into one State. getFrame
 * picks the matching region from a grid of 50 by 50 cells cut from player.png. A state timer,
 * reset on each state change, drives the animations, and checkIfAnimationsAreDone reads it to end
 * kicks and to start the stun after the empty-block animation. The facing flags, health, score and
 * baseSpeed are static, so every instance shares them.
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
import com.badlogic.gdx.utils.Array;

import effects.HealthBar;

import u.UIDe;
import u.Uinput6;

public class Player6  extends Sprite {

	/**
	 * Each state that getFrame handles maps to one region or animation there, and a state without
	 * a case falls back to standRight.
	 */
	public enum State { STANDLEFT,STANDRIGHT,STANDUP,STANDDOWN,WALKLEFT,WALKRIGHT,WALKUP,WALKDOWN, DUCKLEFT,DUCKRIGHT,DUCKUP,DUCKDOWN,
		JUMPLEFT,JUMPRIGHT,JUMPUP,JUMPDOWN,
		KICKLEFT,KICKRIGHT,KICKUP,KICKDOWN,DUCKKICKLEFT,DUCKKICKRIGHT,DUCKKICKUP,DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0,STUNNED } ;
    /**
     * Set from getState inside getFrame, after update has run, so checkIfAnimationsAreDone inside
     * update always sees the state chosen on the previous frame.
     */
    public State currentState;
    /**
     * Compared with currentState in getFrame to detect a change, which resets _stateTimer so the
     * new animation starts at its first frame.
     */
    public State previousState;
    private Animation<TextureRegion> walkLeft;
    private Animation<TextureRegion> walkRight;
    private Animation<TextureRegion> walkUp;
    private Animation<TextureRegion> walkDown;
    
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
    
    /**
     * The single sheet that every region below is cut from; it is released in dispose.
     */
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
     * Seconds spent in currentState: the key-frame time for every animation and the clock that
     * decides when kicks and BLOCK0 are finished.
     */
    private float _stateTimer;

    public Color color;
    public Rectangle rect;
    public ShapeRenderer sr;
    
	private boolean isAnimationOver;
	public boolean dead;
	/**
	 * Each is set while its direction key is held, even when isCT stops the actual move;
	 * checkIfDead clears all four when dead or blocking.
	 */
	public boolean rmove,lmove,umove,dmove;
	public boolean isDying;

    // facing direction
    public static boolean r,l,u,d;
    /**
     * Cell size of the sheet grid, so the cell at column c and row n starts at pixel (c*50, n*50).
     */
    private int _sw,_sh;
    
  protected int MoveBufferX = 0;
  protected int MoveBufferY = 0;
    
    /**
     * Counts down the ten rising calls of MoveFalling; nothing in this class sets it back.
     */
    private int fallUpTimer = 10;
    private Sound death;
    private Sound sfx_jump;
    private Sound sfx_block;
    
    /**
     * The derived speeds below are taken from the static baseSpeed at construction. With 300 that
     * gives normSpeed 300, diagSpeed 225, sprintSpeed 600 and duckSpeed 150.
     */
    public int SpeedScale = 100;
    /**
     * Static, so changing it affects only Player6 objects created afterwards, because the derived
     * floats below copy its value when each instance is initialised.
     */
    public static Float baseSpeed = 300.0f;
    private float normSpeed = baseSpeed;
    private float diagSpeed = baseSpeed - (baseSpeed/4);
    private float sprintSpeed = baseSpeed*2;
    /**
     * Chosen at the end of handleInput. It is a Float, and the == comparisons with sprintSpeed and
     * duckSpeed unbox it, so they compare values.
     */
    private Float speed = normSpeed;
    
    
    /**
     * Half the jump length in frames: jumpingTimer runs from jumpMax down to -jumpMax, so 10 gives
     * 20 counted calls of Jumping.
     */
    private float jumpMax = 10;
    private float jumpingTimer = jumpMax;
    public boolean isJumping = false;
    public boolean isDucked;
    /**
     * Stays true for as long as isJumping, so getState keeps a jump state through the whole arc.
     */
    private boolean isJumped;

    /**
     * 150 with the default baseSpeed; handleInput lets it override sprint.
     */
    private Float duckSpeed = baseSpeed/2;
    public float swirlingObjects;
    
    /**
     * Selects a kick state in getState. It is set together with isKicking on the press and cleared
     * on the first update after isKicking has dropped.
     */
    private boolean isKicked;
    public boolean isBlocked;
    public boolean isKicking;
    /**
     * Stun flag, set when the BLOCK0 animation finishes. It stops movement, keeps isBlocked as it
     * was and makes getState return STUNNED until isDownTimer runs out.
     */
    private boolean isDown;
    /**
     * Stun length in update calls; at +4 per call, 300 calls add 1200 before the bar is set to
     * 1000 anyway.
     */
    private int isDownTimer = 300;

    public int powerBarMax = 1000;
    /**
     * Drives the block tiers in getState; at or below zero it forces BLOCK0 whether or not
     * blocking is held.
     */
    public int powerBarNumber = powerBarMax;
    public HealthBar healthBar;
    
    /**
     * Multiplier on speed for each jump step, set to 2 at every jump start; each rising step
     * lowers it by 0.01 and each falling step raises it by 0.01.
     */
    private float reducer = 2;
	/**
	 * Static, so one value is shared by all Player6 objects.
	 */
	public static int health = 2000;
	public static int healthMax = 2000;
	public static int score = 0;
	public  boolean isCarryingBread;
	public CommonSounds commonSounds;
    /**
     * Builds the hitbox and health bar, loads the three sounds and cuts every region and animation
     * from player.png. The texture and sounds created here are released in dispose.
     */
    public Player6(int _x, int _y)
    {
    	// The 20 by 20 rectangle is the logical position and hitbox; the 50 by 50 sprite bounds
    	// set below are separate and are not moved anywhere in this class.
    	rect = new Rectangle();
    	rect.x = _x;
    	rect.y = _y;
    	rect.width = 20;
    	rect.height = 20;
    	_sw = 50;
        _sh = 50;
        System.out.println("x: "+_x+"y: " +_y);
        healthBar = new HealthBar(_x,_y,20,2);
        
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
        sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));

        
    	currentState = State.STANDRIGHT;
    	previousState =  State.STANDRIGHT;
       
    	_stateTimer = 0;
    	t1 = new Texture(Gdx.files.internal("player.png"));
    	
    	// Row 0, columns 0 to 3, holds the standing poses left, right, up and down; row 1 holds
    	// the ducking poses in the same order.
    	standLeft = new TextureRegion(t1,0 * _sw,0 * _sh, _sw, _sh);
    			standRight = new TextureRegion(t1,1 * _sw,0 * _sh, _sw, _sh);
    			standUp= new TextureRegion(t1,2 * _sw,0 * _sh, _sw, _sh);
    			standDown= new TextureRegion(t1,3 * _sw,0 * _sh, _sw, _sh);
    			
    			duckLeft = new TextureRegion(t1,0 * _sw,1 * _sh, _sw, _sh);
    			duckRight = new TextureRegion(t1,1 * _sw,1 * _sh, _sw, _sh);
    			duckUp= new TextureRegion(t1,2 * _sw,1 * _sh, _sw, _sh);
    			duckDown= new TextureRegion(t1,3 * _sw,1 * _sh, _sw, _sh);
    			
    			dying = new TextureRegion(t1,3 * _sw,6 * _sh, _sw, _sh);
    			
    	// One scratch array is reused: each block adds its frames, builds an Animation and clears
    	// the array so the next block starts empty.
    	Array<TextureRegion> frames = new Array<TextureRegion>();

        // walk
        {   
        	// Each walk cycle alternates the standing pose with a second pose four columns to the
        	// right, looping at 0.1 s per frame.
        	frames.add(new TextureRegion(t1,0 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,4 * _sw,0 * _sh, _sw, _sh));

            walkLeft = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();
        }
        {

            frames.add(new TextureRegion(t1,1 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,0 * _sh, _sw, _sh));
            walkRight = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();
        }
        {
            frames.add(new TextureRegion(t1,2 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,6 * _sw,0 * _sh, _sw, _sh));
            walkUp= new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();
        }
         {
            frames.add(new TextureRegion(t1,3 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,7 * _sw,0 * _sh, _sw, _sh));
            walkDown = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();
        }
        {
            //jump lft
            frames.add(new TextureRegion(t1,0 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,4 * _sw,1 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,1 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,6 * _sw,1 * _sh, _sw, _sh));
            // Jumps play once over 4 frames, 0.4 s, and getFrame then holds the last frame until
            // the state changes.
            jumpLeft = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();
        }
        {
            //jump rt
            frames.add(new TextureRegion(t1,1 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,7 * _sw,1 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,0 * _sw,2 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,1 * _sw,2 * _sh, _sw, _sh));
            jumpRight = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();

        }
        {
            //jump up
            frames.add(new TextureRegion(t1,2 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,2 * _sw,2 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,3 * _sw,2 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,4 * _sw,2 * _sh, _sw, _sh));
            jumpUp = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();

        }
        {
            //jump down
            frames.add(new TextureRegion(t1,3 * _sw,0 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,2 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,6 * _sw,2 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,7 * _sw,2 * _sh, _sw, _sh));
            jumpDown = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();
        }

        {
        	//kick left
        	frames.add(new TextureRegion(t1,0 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,1 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,2 * _sw,3 * _sh, _sw, _sh));
            // Kicks are three frames at 0.1 s, so isAnimationFinished turns true once the timer
            // reaches 0.3 s, and that ends isKicking.
            kickLeft = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();;
        }
        {
        	//kick right
           	frames.add(new TextureRegion(t1,3 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,4 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,3 * _sh, _sw, _sh));
            kickRight = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();;
        }

        {
        	//kick up
           	frames.add(new TextureRegion(t1,6 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,7 * _sw,3 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,0 * _sw,4 * _sh, _sw, _sh));
            kickUp = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();;
        }
        {
        	//kick down
           	frames.add(new TextureRegion(t1,1 * _sw,4 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,2 * _sw,4 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,3 * _sw,4 * _sh, _sw, _sh));
            kickDown = new Animation<TextureRegion>(0.1f, frames, PlayMode.NORMAL);
            frames.clear();;
        }
        {
        	//block 100
           	frames.add(new TextureRegion(t1,4 * _sw,4 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,4 * _sh, _sw, _sh));
            // The four holding tiers loop for as long as blocking continues; only the power bar
            // moves the player from one tier to another.
            block100 = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();;
        }
        {
        	//block 75
           	frames.add(new TextureRegion(t1,6 * _sw,4 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,7 * _sw,4 * _sh, _sw, _sh));

            block75 = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();;
        }
        {
        	//block 50
           	frames.add(new TextureRegion(t1,0 * _sw,5 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,1 * _sw,5 * _sh, _sw, _sh));
            block50 = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();;
        }
        {
        	//block 25
           	frames.add(new TextureRegion(t1,2 * _sw,5 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,3 * _sw,5 * _sh, _sw, _sh));
            block25 = new Animation<TextureRegion>(0.1f, frames, PlayMode.LOOP);
            frames.clear();;
        }
        {
        	//block 00
           	frames.add(new TextureRegion(t1,4 * _sw,5 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,5 * _sw,5 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,6 * _sw,5 * _sh, _sw, _sh));

            // The empty-bar animation plays once over three 0.2 s frames; after 0.6 s in BLOCK0
            // the player becomes stunned.
            block0 = new Animation<TextureRegion>(0.2f, frames, PlayMode.NORMAL);
            frames.clear();;
        }
        {
        	//stunned
           	frames.add(new TextureRegion(t1,7 * _sw,5 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,0 * _sw,6 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,1 * _sw,6 * _sh, _sw, _sh));
            frames.add(new TextureRegion(t1,2 * _sw,6 * _sh, _sw, _sh));

            // Stun loop of four frames at 0.2 s, shown for the whole isDown countdown.
            stunned = new Animation<TextureRegion>(0.2f, frames, PlayMode.LOOP);
            frames.clear();;
        }

        color = new Color(Color.WHITE);
    	this.setBounds(-10, -40, _sw, _sh);;
        this.setRegion(standRight);
        // Sets the shared right-facing flag for every instance; l, u and d are not cleared here.
        r = true;
        
        commonSounds = new CommonSounds();
    }


    /**
     * Per-frame step, called from getFrame. Movement runs first, then the kick, block, jump and
     * duck flags, then animation completion and the stun countdown.
     */
    public void update(float dt, OrthographicCamera camera)
    {
    	handleInput(dt,camera);
    	checkIfDead();
    	// Assigns a reference to this hitbox, so later moves are visible through Global_2.P
    	// without another assignment.
    	Global_2.P = rect;
    	
    	// A kick can start even while blocking, jumping or stunned. getState ranks block and stun
    	// above the kick, but ranks the kick above the jump.
    	if (UIDe.JustPressed(Uinput6.P6MasterFire())){


            isKicked = true;
            isKicking  = true;
    		if(!Global_2.SetVolumeToZero)
                commonSounds.playRandomKickSound(6);
    	}
    	else if (!isKicking)
    	{
    		// Holds isKicked for the whole kick so the state does not fall back mid-animation.
    		isKicked = false;
    	}
    	
    	// Blocking lasts while the button is held, and the block sound plays once per press.
    	// While stunned (isDown), isBlocked is not cleared, so it stays at whatever it was
    	// when the stun began.
    	if (UIDe.Pressed(Uinput6.P6MasterInventory())){

        	isBlocked = true;    
        	if(!Global_2.SetVolumeToZero && UIDe.JustPressed(Uinput6.P6MasterInventory()))
        		sfx_block.play(0.1f);
    	}
    	else if (!isDown)
    		{
    		
    		isBlocked = false;
    	}
    	
    	// A jump never starts while one is running, blocking or kicking; holding the button starts
    	// a new jump as soon as the previous one ends.
    	if (UIDe.Pressed(Uinput6.P6MasterJump()) && !isJumping && !isBlocked && !isKicking)
    	{
    		isJumped = true;
    		isJumping = true; 
    		reducer = 2;
    		if(!Global_2.SetVolumeToZero)
    			sfx_jump.play();
    	}
    	else if (!isJumping)
    	{
    		isJumped = false;
    	}
    	
    	// Ducking is recomputed every frame, so releasing the key or starting a jump, block or
    	// kick ends it at once.
    	if (UIDe.Pressed(Uinput6.P6MasterCrouch()) && !isJumping && !isBlocked && !isKicking)
    	{
    		isDucked = true;
    	}
    	else 
    	{
    		isDucked = false;
    	}
    	// Runs after the new flags are set but before getFrame computes the new state, so
    	// completion is judged with the previous frame's state and timer.
    	checkIfAnimationsAreDone();
    	
    	
    	// while stunned the power bar refills until the timer runs out
    	if(isDown)
    	{
    		if (isDownTimer>0){
    			isDownTimer--;
    			powerBarNumber+=4;
    		}
    	}
    	// Recovery restores a full bar and rearms the timer for the next stun.
    	if (isDown && isDownTimer<=0)
    	{
			isDown = false;
			powerBarNumber = 1000;
			isDownTimer = 300;
    	}
    }
    
    /**
     * Some of these animations have to be played out to completion
     */
    private void checkIfAnimationsAreDone() {
    	// Only the four facing kick states end isKicking. While another state outranks the kick,
    	// such as a block or stun, isKicking stays set, and that also keeps jumps and ducks from
    	// starting.
    	if (isKicking)
    	{
    		if (currentState == State.KICKLEFT)
    		{
    			if(kickLeft.isAnimationFinished(_stateTimer))
    			{
    				isKicking = false;
    			}
    		}
       		if (currentState == State.KICKRIGHT)
    		{
    			if(kickRight.isAnimationFinished(_stateTimer))
    			{
    				
    				isKicking = false;
    			}
    		}
       		if (currentState == State.KICKUP)
    		{
    			if(kickUp.isAnimationFinished(_stateTimer))
    			{
    				isKicking = false;
    			}
    		}
       		if (currentState == State.KICKDOWN)
    		{
    			if(kickDown.isAnimationFinished(_stateTimer))
    			{
    				isKicking = false;
    		
    			}
    		}
    	}
    	// BLOCK0 needs no kick; once its play-once animation has run out, isDown starts the stun
    	// that update and getState handle.
    	if (currentState == State.BLOCK0)
		{
			if(block0.isAnimationFinished(_stateTimer))
			{
				isDown = true;

			}
		}
	}


	/**
	 * Clears the movement flags after handleInput has set them, so getState cannot choose a duck,
	 * jump or walk direction from held keys; the facing flags are left as they were.
	 */
	public void checkIfDead() {
		if (dead)
		{
			rmove = false;
			lmove = false;
            umove = false;
            dmove = false;
		}
		if (isBlocked)
		{
			rmove = false;
			lmove = false;
            umove = false;
            dmove = false;
		}
    }
    


    /**
     * Each call runs a full update, so calling it twice in a frame would move the player and
     * advance every timer twice.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera)
    {
        TextureRegion region;

        update(dt,camera);
        currentState = getState();
        // Resetting before the switch makes a changed state show its first frame on this call.
        if(currentState != previousState) _stateTimer = 0;
        switch (currentState)
        {

            case STANDLEFT:
                region = standLeft;
                break;
            case WALKLEFT:
                region =  walkLeft.getKeyFrame(_stateTimer, true);;
                break;
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, true);
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case WALKUP:
                region = walkUp.getKeyFrame(_stateTimer, true);
                break;
            case STANDUP:
                region = standUp;
                break;
            case WALKDOWN:
                region = walkDown.getKeyFrame(_stateTimer, true);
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
            case JUMPLEFT:
                // Play-once animations use looping false, so once their length has passed they
                // stay on the last frame.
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
                region = block0.getKeyFrame(_stateTimer, false);
                break;
            case STUNNED:
                region = stunned.getKeyFrame(_stateTimer, true);
                break;
        	default:
            region = standRight;
            break;
        }
        
        if(currentState != previousState) isAnimationOver = false;
        
        // On the first frame of a new state the timer stays 0, and from the next frame it grows by
        // dt: at 1/60 s the stored values after three frames are 0, 0.0167 and 0.0333.
        if(isAnimationOver == false && currentState == previousState){
		_stateTimer += dt;
        }
        else{
        	_stateTimer = 0;
        }
        // Stored after the timer logic so the next call can detect a change.
        previousState = currentState;
        return region;
    }

    /**
     * Returns the first match in a fixed priority: dying, stunned, the block tiers, empty bar,
     * kick by facing, duck, jump, diagonal walk, walk, then stand. Duck and jump prefer the held
     * direction over the facing flag, and STANDRIGHT is returned if no facing flag is set.
     */
    public State getState()
    {

    	// With powerBarMax 1000, a held block at 800 gives BLOCK100, at 600 BLOCK75, at 300
    	// BLOCK50 and at 1 BLOCK25, while a bar at 0 gives BLOCK0 even without blocking.
    	if(isDying)
    		return State.DYING;

    	else if(isDown)
    		return State.STUNNED;
    	
    	else if (isBlocked && powerBarNumber>powerBarMax*0.75)
    		return State.BLOCK100;

    	else if (isBlocked && powerBarNumber>powerBarMax*0.50)
    		return State.BLOCK75;

    	else if (isBlocked && powerBarNumber>powerBarMax*0.25)
    		return State.BLOCK50;

    	else if (isBlocked && powerBarNumber>0)
    		return State.BLOCK25;

    	else if (powerBarNumber<=0)
    		return State.BLOCK0;

    	else if (isKicked && l)
        {
            // Kicks use only the facing flags, so the first true one among l, r, u and d decides
            // the direction.
            return State.KICKLEFT;
        }
        else if (isKicked && r)
        {
            return State.KICKRIGHT;
        }
        else if (isKicked && u)
        {
            return State.KICKUP;
        }
        else if (isKicked && d)
        {
            return State.KICKDOWN;
        }

        else if (isDucked && lmove)
            return State.DUCKLEFT;
        else if (isDucked && rmove)
            return State.DUCKRIGHT;
        else if (isDucked && umove)
            return State.DUCKUP;
        else if (isDucked && dmove)
            return State.DUCKDOWN;
        
        else if (isDucked && l)
            return State.DUCKLEFT;//duckleft
        else if (isDucked && r)
            return State.DUCKRIGHT;
        else if (isDucked && u)
            return State.DUCKUP;//d up
        else if (isDucked && d)
            return State.DUCKDOWN;//d down

        else if (isJumped && lmove)
            return State.JUMPLEFT;
        else if (isJumped && rmove)
            return State.JUMPRIGHT;
        else if (isJumped && umove)
            return State.JUMPUP;
        else if (isJumped && dmove)
            return State.JUMPDOWN;
        
        else if (isJumped && l)
            return State.JUMPLEFT;
        else if (isJumped && r)
            return State.JUMPRIGHT;
        else if (isJumped && u)
            return State.JUMPUP;
        else if (isJumped && d)
            return State.JUMPDOWN;
        
        else if ((l && lmove) && (umove || dmove))
            return State.WALKLEFT;
        else if ((r && rmove)&& (dmove || umove))
            return State.WALKRIGHT;
        else if ((u && umove) && (lmove || rmove))
            return State.WALKUP;
        else if ((d && dmove) && (lmove|| rmove))
            return State.WALKDOWN;
        
        
        else if (lmove)
            return State.WALKLEFT;
        else if (rmove)
            return State.WALKRIGHT;
        else if (umove)
            return State.WALKUP;
        else if (dmove)
            return State.WALKDOWN;


        else if (l)
            return State.STANDLEFT;//standleft
        else if (r)
            return State.STANDRIGHT;//stand right
        else if (u)
            return State.STANDUP;//stand up
        else if (d)
            return State.STANDDOWN;//stand down
        else
            return State.STANDRIGHT;
    }




    // isCT stops movement while blocking, stunned or at the edge of the play area
    private void handleInput(float dt, OrthographicCamera camera) {
    	boolean isCT = false;
    	
    	// Keys are handled in the order right, left, up, down, and each one overwrites the facing,
    	// so the last held key in that order sets it. Holding left and up leaves u set, and
    	// getState then picks WALKUP through the diagonal check. Each move uses the speed left
    	// over from the previous frame.
    	if (UIDe.Pressed(Uinput6.P6MasterRight())) {
    		
    		// Limits: right stops at x 1551, left at 53, up at y 815 and down at 41. A key held at
    		// a limit still sets the facing and the move flag.
    		if(isBlocked | isDown | rect.x>=1551)
    		{
    			isCT = true;
    		}
    		else 
    		{
    			isCT = false;
    		}
					
					// When isCT is true the move adds zero, so rect stays exactly where it is.
					MoveRight(speed,isCT,dt);
					 l = false;
		              r = true;
		              u = false;
		              d = false;
    				rmove = true;
    			}
    		else
    		{
    			rmove = false;
    		}

    	if (UIDe.Pressed(Uinput6.P6MasterLeft())) {

    		if(isBlocked | isDown | rect.x<=53)
    		{
    			isCT = true;
    		}
    		else 
    		{
    			isCT = false;
    		}
					
				MoveLeft(speed,isCT,dt);
				l = true;
	              r = false;
	              u = false;
	              d = false;
				lmove = true;

    	}
    	else
    	{
    		lmove = false;
    	}

    	if (UIDe.Pressed(Uinput6.P6MasterUp())){

    		if(isBlocked | isDown | rect.y>=815)
    		{
    			isCT = true;
    		}
    		else 
    		{
    			isCT = false;
    		}
				MoveUp(speed,isCT,dt);
				u = true;
	              d = false;
	              l = false;
	              r = false;
	              
				umove = true;

    	}
    	else
    	{
			umove = false;
    	}

    	if (UIDe.Pressed(Uinput6.P6MasterDown())) {

    		if(isBlocked | isDown | rect.y<=41)
    		{
    			isCT = true;
    		}
    		else 
    		{
    			isCT = false;
    		}
    						
			MoveDown(speed,isCT,dt);
			u = false;
            d = true;
            l = false;
            r = false;
            dmove = true;
    }
    	else
    	{
    		dmove = false;

    	}


    	// The death rise and fall is added on top of any key movement made earlier in the same
    	// call.
    	if(isDying)
    		MoveFalling(speed,dt);

    // The speed chosen here applies from the next frame, because the moves above already used the
    // previous value. speed belongs to this instance.
    if (UIDe.Pressed(Uinput6.P6MasterSprint()))
    	speed = sprintSpeed;

    else 
    	speed = normSpeed;

    // Ducking overrides sprint: speed is duckSpeed, 150, even when the sprint key is held.
    if(isDucked)
    	speed = duckSpeed;

    // Two perpendicular keys mean diagonal travel, cut by a quarter: sprint goes from 600 to 450,
    // duck from 150 to 112.5, and otherwise the speed is 225.
    if (umove && lmove || umove && rmove ||
    		dmove && lmove || dmove && rmove)
        {
    		if (speed == sprintSpeed)
    			speed = sprintSpeed-(sprintSpeed/4);
    		else if (speed == duckSpeed)
    			speed = duckSpeed-(duckSpeed/4);
    		else
    			speed = diagSpeed;
        }
    else
    	if (sprintSpeed!=speed && duckSpeed!=speed)
    		speed = normSpeed;

       // Jumping uses the speed just chosen, so a sprint jump covers twice the height of a normal
       // one, because each step is reducer times speed times delta.
       if(isJumping)
		   Jumping(speed,dt);
    }
    
	/**
	 * At speed 300 and 1/60 s frames each step is 20 units, up for the first ten calls and then
	 * down with no lower limit in this method. The death sound plays on every rising call, so up
	 * to ten times.
	 */
	public void MoveFalling(float MOVEMENT_SPEED, float dt)
    {
    	if (fallUpTimer>0)
    	{
    		rect.y += (MOVEMENT_SPEED*4)*dt;
    		fallUpTimer--;
    		if(!Global_2.SetVolumeToZero)
        		death.play();
    	}
    	else
        	rect.y -= (MOVEMENT_SPEED*4)*dt;
    }

    /**
     * Below y=41 it only nudges up by 1 per call, and the jump timer does not advance. Otherwise,
     * timer values 10 to 1 rise (10 frames) and values 0 to -9 fall (10 frames). Once it reaches
     * -10 the timer is reset to 10 and isJumping is cleared.
     */
    public void Jumping(float MOVEMENT_SPEED, float delta)
    {
    	// Rising steps use reducer values 1.99 down to 1.90, and falling steps use 1.90 back up to
    	// 1.99. With constant speed and dt the descent therefore matches the ascent: at 300 and
    	// 1/60 s each side totals about 19.45 * 5 = 97 units.
    	if(rect.y <=  41 ) 
    		{
    		rect.y += 1;
    		}
    	else
    	{
    		if(jumpingTimer>0)
    		{
    			reducer-=0.01;
    			rect.y += (reducer*MOVEMENT_SPEED)*delta;   
    		}
    		else
    		{
    			 rect.y -= (reducer*MOVEMENT_SPEED)*delta;
    			 
    			 reducer+=0.01;
    		}

    		jumpingTimer-=1;

    		// The jump ends after 20 counted steps, with reducer back at about 2.
    		if (jumpingTimer<=-jumpMax)
    		{
    			jumpingTimer = jumpMax;
    			isJumping = false;
    		}
    	}
    }
    
    /**
     * Moves by speed times delta so distance does not depend on frame rate; a true isColl leaves x
     * unchanged.
     */
    public void MoveRight(float MOVEMENT_SPEED,boolean isColl,  float delta)
    {
    	if (isColl)
    		rect.x -= (0f);
    	else 
    	rect.x += (MOVEMENT_SPEED)*delta;
    }

    public void MoveLeft(float MOVEMENT_SPEED,boolean isColl, float delta)
    {
    	if (isColl)
    		rect.x += (0f);
    	else 
    	rect.x -= (MOVEMENT_SPEED)*delta;
    }
	
    /**
     * The y axis grows upward here: MoveUp adds to y and MoveDown subtracts.
     */
    public void MoveUp(float MOVEMENT_SPEED,boolean isColl, float delta)
	{
	
    	if (isColl)
    		rect.y -= (0f);
    	else 
    	rect.y += (MOVEMENT_SPEED)*delta;
	}
	
	public void MoveDown(float MOVEMENT_SPEED,boolean isColl, float delta)
	{
    	if (isColl)
    		rect.y += (0f);
    	else 
    	rect.y -= (MOVEMENT_SPEED)*delta;
    }

    /**
     * Frees the sheet and the three sounds loaded in the constructor. Every region and animation
     * refers to t1, so getFrame must not be called after this.
     */
    public void dispose()
    {
        death.dispose();
        sfx_jump.dispose();
        sfx_block.dispose();
        t1.dispose();
    }

}
