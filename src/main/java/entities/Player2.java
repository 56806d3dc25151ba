/*
 * A second player's fighter, driven by the player-two input bindings: it moves a 20x20 collision
 * rectangle, tracks kick, block, jump, duck and stun flags, and turns them into one animation
 * frame from a 50x50-cell sprite sheet. getFrame is the per-frame entry point: it runs update
 * (handleInput, then checkIfDead, then the action keys, animation-end checks and the stun
 * countdown), then asks getState for a State and picks the matching region. Facing flags, health
 * and score are static, so every Player2 instance shares them. The rectangle is published to
 * Global_2.P on every update, and dispose must be called to free the sounds and the sheet texture.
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
import u.Uinput2;

public class Player2 extends Sprite 
{
    /**
     * getState picks one value per frame and getFrame maps it to a region; a change of value
     * restarts the animation timer at zero.
     */
    public static enum  State {STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN, WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN, DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN, JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN, KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN, DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED};
    /**
     * getFrame compares this with previousState to decide whether _stateTimer restarts.
     */
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> walkLeft;
    private Animation<TextureRegion> walkRight;
    private  Animation<TextureRegion> walkUp;
    private  Animation<TextureRegion> walkDown;
    private  Animation<TextureRegion> jumpUp;
    private  Animation<TextureRegion> jumpDown;
    private  Animation<TextureRegion> jumpLeft;
    private  Animation<TextureRegion> jumpRight;
    private  Animation<TextureRegion> kickLeft;
    private  Animation<TextureRegion> kickRight;
    private  Animation<TextureRegion> kickUp;
    private  Animation<TextureRegion> kickDown;

private  Animation<TextureRegion> block100;
private  Animation<TextureRegion> block75;
private  Animation<TextureRegion> block50;
private  Animation<TextureRegion> block25;
private  Animation<TextureRegion> block0;
private  Animation<TextureRegion> stunned;
/**
 * The whole sprite sheet; every region and animation below points into it, so it must outlive them
 * and is only freed in dispose.
 */
private  Texture t1;
private  TextureRegion standLeft;
private  TextureRegion standRight;
private  TextureRegion standUp;
private  TextureRegion standDown;
private  TextureRegion duckLeft;
private  TextureRegion duckRight;
private  TextureRegion duckUp;
private  TextureRegion duckDown;
private  TextureRegion dying;
    
/**
 * Seconds spent in the current state, used as the animation time by getFrame and by
 * checkIfAnimationsAreDone on the next update.
 */
private float _stateTimer;
public Color color;
/**
 * Position and collision box, moved by the Move methods; the Sprite bounds are only set once in
 * the constructor, so this rectangle, not the Sprite, carries the movement.
 */
public Rectangle rect;
public ShapeRenderer sr;
public CommonSounds commonSounds;
    
    private boolean isAnimationOver;
    public boolean dead;
    public boolean rmove;
    public boolean lmove;
    public boolean umove;
    public boolean dmove;
    public boolean isDying;
    /**
     * Facing flags: handleInput sets one and clears the other three for each held direction, so
     * the last held direction in right, left, up, down order wins. Being static, they are shared
     * by all Player2 instances.
     */
    public static boolean r;
    public static boolean l;
    public static boolean u;
    public static boolean d;
    
    /**
     * Cell width and height on the sheet; column c, row r lies at pixel (c*50, r*50).
     */
    private int _sw;
    private int _sh;
    
    protected int MoveBufferX = 0;
    protected int MoveBufferY = 0;
    /**
     * Frames of upward motion at the start of MoveFalling before the drop begins.
     */
    private int fallUpTimer = 10;
    private Sound death;
    private Sound sfx_jump;
	private Sound sfx_block;
    
    /**
     * Static base speed, shared across instances. handleInput only changes the instance's own
     * speed below, so a new player always starts from this base.
     */
    public static Float baseSpeed = 300f;
    public int SpeedScale = 100;
    /**
     * The derived speeds are captured from baseSpeed when this instance is built. With 300 they
     * are normal 300, diagonal 225, sprint 600 and duck 150.
     */
    private float normSpeed = baseSpeed;
    private float diagSpeed = baseSpeed - (baseSpeed / 4);
    private float sprintSpeed = baseSpeed * 2;
    /**
     * Boxed. handleInput overwrites it every frame with one of the derived speeds.
     */
    private Float speed = normSpeed;
    /**
     * jumpingTimer runs from jumpMax down to -jumpMax: with 10, that is 10 rising calls (values 10
     * to 1) and 10 falling calls (0 to -9), then it resets.
     */
    private float jumpMax = 10f;
    private float jumpingTimer = jumpMax;
    public boolean isJumping = false;
    /**
     * Recomputed in update after handleInput has run, so handleInput's speed choice sees the
     * previous frame's value.
     */
    public boolean isDucked;
    private boolean isJumped;
    private Float duckSpeed = baseSpeed / 2;
    public float swirlingObjects;
    private boolean isKicked;
    /**
     * Stays true while isDown holds, because update only clears it when not stunned; checkIfDead
     * then keeps the move flags off.
     */
    public boolean isBlocked;
    /**
     * Cleared only when a KICK state's animation has run out, so a kick pressed during a
     * higher-priority state such as blocking stays pending and also keeps jump and crouch off.
     */
    public boolean isKicking;
	/**
	 * Stun flag: set when the BLOCK0 animation finishes and cleared when isDownTimer runs out.
	 */
	private boolean isDown;

    /**
     * Stun length in updates; each one adds 4 to powerBarNumber, so 300 updates add 1200 before
     * the bar is reset to 1000.
     */
    private int isDownTimer = 300;
    /**
     * getState compares the bar against quarters of the maximum: with 1000, above 750, 500, 250
     * and 0 give BLOCK100, BLOCK75, BLOCK50 and BLOCK25, and 0 or below gives BLOCK0 even without
     * the block key.
     */
    public int powerBarMax = 1000;
    public int powerBarNumber = 1000;
    public HealthBar healthBar;
    /**
     * Jump speed multiplier, reset to 2 on each jump press and shifted by 0.01 per airborne call
     * in Jumping.
     */
    private float reducer = 2f;
    
    /**
     * Static, so these are shared across instances and are not reset by building a new Player2.
     */
    public static int health = 2000;
    public static int healthMax = 2000;
    public static int score = 0;
    public boolean isCarryingBread;

	/**
	 * Builds a 20x20 rectangle at the spawn point, loads three sounds and the sheet, and slices
	 * the sheet into regions and animations; the caller owns the loaded resources and must call
	 * dispose.
	 */
	public Player2(int _x, int _y) 
    {
    	rect = new Rectangle();
        rect.x = _x;
        rect.y = _y;
        rect.width = 20;
        rect.height = 20;
        _sw = 50;
        _sh = 50;

        System.out.println("x: " + _x + "y: " + _y);

        healthBar = new HealthBar(_x, _y, 20f, 2f);
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
        sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
         
        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;
        
        t1 = new Texture(Gdx.files.internal("player.png"));
      
        // Row 0, columns 0 to 3, hold the standing poses left, right, up and down; row 1 holds the
        // ducking poses in the same order.
        standLeft = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        standUp = new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh);
        standDown = new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh);

        duckLeft = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);
        duckRight = new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh);
        duckUp = new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh);
        duckDown = new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh);

        dying = new TextureRegion(t1, 3 * _sw, 6 * _sh, _sw, _sh);

        // One list is reused for every animation and cleared after each build; this works because
        // libGDX's Animation copies the frames into its own key-frame array.
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Each walk cycle alternates the standing cell with a second cell from columns 4 to 7: two
        // frames at 0.1 s, so a 0.2 s loop.
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 0 * _sh, _sw, _sh));
        walkLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 0 * _sh, _sw, _sh));
        walkRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 0 * _sh, _sw, _sh));
        walkUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 0 * _sh, _sw, _sh));
        walkDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        
        // Each jump starts from the standing cell and then plays three more cells once (NORMAL),
        // so the last cell is held after 0.4 s.
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 1 * _sh, _sw, _sh));
        jumpLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));
        jumpRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));
        jumpUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));
        jumpDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        // Kicks are three frames at 0.1 s played once; after 0.3 s in a KICK state,
        // checkIfAnimationsAreDone clears isKicking.
        frames.add(new TextureRegion(t1, 0 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 3 * _sh, _sw, _sh));
        kickLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 3 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 3 * _sh, _sw, _sh));
        kickRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
       
        frames.add(new TextureRegion(t1, 6 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 4 * _sh, _sw, _sh));
        kickUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 1 * _sw, 4 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 4 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 4 * _sh, _sw, _sh));
        kickDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        // The four looping block animations match the four power-bar quarters chosen in getState.
        frames.add(new TextureRegion(t1, 4 * _sw, 4 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 4 * _sh, _sw, _sh));
        block100 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
       
        frames.add(new TextureRegion(t1, 6 * _sw, 4 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 4 * _sh, _sw, _sh));
        block75 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
       
        frames.add(new TextureRegion(t1, 0 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 5 * _sh, _sw, _sh));
        block50 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 2 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 5 * _sh, _sw, _sh));
        block25 = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        // Three frames at 0.2 s played once; 0.6 s into BLOCK0, checkIfAnimationsAreDone sets
        // isDown.
        frames.add(new TextureRegion(t1, 4 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 5 * _sh, _sw, _sh));
        block0 = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 7 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 6 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 6 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 6 * _sh, _sw, _sh));
        stunned = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        // A separate Color built from white, so changing this one leaves the shared Color.WHITE
        // constant untouched.
        color = new Color(Color.WHITE);
        
        // The 50x50 sprite bounds are set once, at a fixed offset, independent of rect.
        setBounds(-10, -40,  _sw, _sh);
        setRegion(standRight);
        // Starts facing right, matching the initial STANDRIGHT state.
        r = true;
        commonSounds = new CommonSounds();
	}
	
	
	
    
    /**
     * Order matters: movement runs first with the flags and speed left by the previous update,
     * then the action keys are read, then animation ends and the stun timer are processed.
     */
    public void update(float dt, OrthographicCamera camera)
    {
        handleInput(dt, camera);
        checkIfDead();
        
        // Stores a reference to this same rectangle, so readers of Global_2.P see every later move
        // without another assignment.
        Global_2.P = rect;
        
        // A kick starts only on the press edge; isKicked then stays true while isKicking, so
        // holding the key does not restart it.
        if(UIDe.JustPressed(Uinput2.P2MasterFire()))
        {
            isKicked = true;
            isKicking = true;
            if(!Global_2.SetVolumeToZero)
            	commonSounds.playRandomKickSound(6);
        }
        else if(!isKicking)
        {
            isKicked = false;
        }

        
        // Blocking lasts while the key is held; its sound plays only on the press edge, at volume
        // 0.1.
        if (UIDe.Pressed(Uinput2.P2MasterInventory()))
        {
        	isBlocked = true;
        	if(!Global_2.SetVolumeToZero && UIDe.JustPressed(Uinput2.P2MasterInventory()))
        		sfx_block.play(0.1f);
        }
        else if(!isDown)
        {
            // Skipped while stunned, so blocking and the movement lock it causes persist through
            // the stun.
            isBlocked = false;
        }
        // Holding the jump key starts a new jump as soon as Jumping clears isJumping; isJumped
        // stays true for the whole jump to keep the JUMP states.
        if (UIDe.Pressed(Uinput2.P2MasterJump()) && !isJumping && !isBlocked && !isKicking)
        {
            isJumped = true;
            isJumping = true;
            reducer = 2f;
            if(!Global_2.SetVolumeToZero)
            	sfx_jump.play();
        }
        else if(!isJumping)
        {
            isJumped = false;
        }
        
        //crouch
        if (UIDe.Pressed(Uinput2.P2MasterCrouch()) && !isJumping && !isBlocked && !isKicking)
        {
            // Crouching is held only while the key is down and nothing blocks it; any other frame
            // clears it.
            isDucked = true;
        }
        else
        {
            isDucked = false;
        }
        
        
        // Uses the _stateTimer left by the previous getFrame call.
        checkIfAnimationsAreDone();
        
        // apply stun
        if(isDown && (isDownTimer > 0))
        {
        	// Example: a stun starting at power 0 ends at 1200 after 300 updates, and the next
        	// update resets it to 1000 and rearms the timer.
        	isDownTimer--;
        	powerBarNumber += 4;
          
        }
        if(isDown && (isDownTimer <= 0))
        {
        	isDown = false;
        	powerBarNumber = 1000;
        	isDownTimer = 300;
        }
    }

    /**
     * Ends a kick only when the current state is the matching KICK state and its NORMAL animation
     * is past its last frame.
     */
    private void checkIfAnimationsAreDone()
    {
        if (isKicking) 
        {
            if (currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer))
                isKicking = false;
            if (currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer))
                isKicking = false;
            if (currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer))
                isKicking = false;
            if (currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer))
                isKicking = false;
        }
        // Finishing the BLOCK0 animation starts the stun.
        if (currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer))
            isDown = true;
    }

    /**
     * Clears the four move flags when dead or blocking, so getState picks no walk, duck or jump
     * direction from them; the position change for this frame has already been applied in
     * handleInput.
     */
    public void checkIfDead ()
    {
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
     * Runs a full update before choosing the frame, so it must be called exactly once per rendered
     * frame or the game logic runs more or less often.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera) 
	{
    	update(dt, camera);
    	
        TextureRegion region;
        currentState = getState();
        // On a state change the new animation is sampled from time zero.
        if (currentState != previousState) _stateTimer = 0;

        switch (currentState) 
        {
            case DYING:
                region = dying;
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
            case BLOCK0:
            	 region = block0.getKeyFrame(_stateTimer, false);
            	 break;
                
            case BLOCK25:
            	region = block25.getKeyFrame(_stateTimer, true);
            	break;
            	
            case BLOCK50:
            	region = block50.getKeyFrame(_stateTimer, true);
            	break;
            	
            case BLOCK75:
            	region = block75.getKeyFrame(_stateTimer, true);
            	break;
            	
            case BLOCK100:
            	region = block100.getKeyFrame(_stateTimer, true);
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
            	
            case STUNNED:
            	region = stunned.getKeyFrame(_stateTimer, true);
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
            default:
            	region = standRight;
            	break;
        }
		
		if (currentState != previousState) 
		{
			isAnimationOver = false;
		}
		
		// Because the timer is also zeroed here on a change, the first frame of a new state shows
		// key frame 0 and advancing starts on the next call.
		if (!isAnimationOver && currentState == previousState)
		_stateTimer = _stateTimer + dt;
		else _stateTimer = 0;
		
		// Remembered so the next call can detect a state change.
		previousState = currentState;
		return region;
	}

	/**
	 * Checked in strict priority: dying, stunned, blocking by power quarter, empty power bar, kick
	 * by facing, duck, then jump (each by held direction, then by facing), walk, stand by facing,
	 * and finally STANDRIGHT.
	 */
	public State getState() 
	{
    	// state
        if (isDying)
        {
            return State.DYING;
        }
        else if (isDown)
        {
            return State.STUNNED;
        }
        else if (isBlocked && powerBarNumber > powerBarMax * .75)
        {
            // Example: blocking with power 600 fails the 750 test and passes the 500 test, so
            // BLOCK75.
            return State.BLOCK100;
        }
        else if (isBlocked && powerBarNumber > powerBarMax * .5)
        {
            return State.BLOCK75;
        }
        else if (isBlocked && powerBarNumber > powerBarMax * .25)
        {
            return State.BLOCK50;
        }
        else if (isBlocked && powerBarNumber > 0)
        {
            return State.BLOCK25;
        }
        else if (powerBarNumber <= 0)
        {
            // Reached without the block key, so an empty bar always leads to BLOCK0 and then to
            // the stun.
            return State.BLOCK0;
        }
        else if ( isKicked && l)
        {
            // The direction comes only from the facing flags, never from the held keys.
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

        //duck
        else if (isDucked && lmove)
        {
            // Held directions are checked before facing, in left, right, up, down order; holding
            // left and up gives DUCKLEFT.
            return State.DUCKLEFT;
        }
        else if (isDucked && rmove)
        {
            return State.DUCKRIGHT;
        }
        else if (isDucked && umove)
        {
            return State.DUCKUP;
        }
        else if (isDucked && dmove)
        {
            return State.DUCKDOWN;
        }
        else if (isDucked && l)
        {
            return State.DUCKLEFT;
        }
        else if (isDucked && r)
        {
            return State.DUCKRIGHT;
        }
        else if (isDucked && u)
        {
            return State.DUCKUP;
        }
        else if (isDucked && d)
        {
            return State.DUCKDOWN;
        }
        //jump
        else if (isJumped && lmove)
        {
            return State.JUMPLEFT;
        }
        else if (isJumped && rmove)
        {
            return State.JUMPRIGHT;
        }
        else if (isJumped && umove)
        {
            return State.JUMPUP;
        }
        else if (isJumped && dmove)
        {
            return State.JUMPDOWN;
        }
        else if (isJumped && l)
        {
            return State.JUMPLEFT;
        }
        else if (isJumped && r)
        {
            return State.JUMPRIGHT;
        }
        else if (isJumped && u)
        {
            return State.JUMPUP;
        }
        else if (isJumped && d)
        {
            return State.JUMPDOWN;
        }

        //walk
        else if ( (l && lmove && umove) || (l && lmove && dmove))
        {
            // Diagonal walking follows facing: holding left and up sets facing up, because up is
            // processed after left in handleInput, so neither of the first two branches matches
            // and WALKUP is returned.
            return State.WALKLEFT;
        }
        else if ( (r && rmove && dmove) || (r && rmove && umove))
        {
            return State.WALKRIGHT;
        }
        else if ( (u && umove && lmove) || (u && umove && rmove))
        {
            return State.WALKUP;
        }
        else if (( d && dmove && lmove) || ( d && dmove && rmove))
        {
            return State.WALKDOWN;
        }
        else if (lmove)
        {
            // With no diagonal match the first held direction in left, right, up, down order
            // chooses the walk.
            return State.WALKLEFT;
        }
        else if (rmove)
        {
            return State.WALKRIGHT;
        }
        else if (umove)
        {
            return State.WALKUP;
        }
        else if (dmove)
        {
            return State.WALKDOWN;
        }

        //stand
        else if (l)
        {
            return State.STANDLEFT;
        }
        else if (r)
        {
            return State.STANDRIGHT;
        }
        else if (u)
        {
            return State.STANDUP;
        }
        else if (d)
        {
            return State.STANDDOWN;
        }
        // Reached only when no facing flag is set.
        return State.STANDRIGHT;
    }
    
    /**
     * Directions are handled in right, left, up, down order, each moving the rectangle
     * independently; the speed used is the one chosen on the previous call, since the speed logic
     * runs after the moves.
     */
    private void handleInput(float dt, OrthographicCamera camera) 
    {
		// movement is blocked while blocking, stunned or at the arena edge
		boolean isCT = false;
    	if (UIDe.Pressed(Uinput2.P2MasterRight())) 
    	{
    		// The edge test runs before the move, so the box can pass the limit by one step: at
    		// speed 300 and dt 1/60 a step is 5, so x 1550 becomes 1555 and only then stops.
    		if(isBlocked | isDown | rect.x >= 1551)
    			isCT = true;
    		else
    			isCT = false;
    		MoveRight(speed, isCT, dt);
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
    	// The left limit is x 53.
    	if(UIDe.Pressed(Uinput2.P2MasterLeft())) 
    	{
    		if(isBlocked | isDown | rect.x <= 53)
    			isCT = true;
    		else
    			isCT = false;
    		MoveLeft(speed, isCT, dt);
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
    	// The upper limit is y 815.
    	if(UIDe.Pressed(Uinput2.P2MasterUp())) 
    	{
    		if(isBlocked | isDown | rect.y >= 815)
    			isCT = true;
    		else
    			isCT = false;
    		
    			MoveUp(speed, isCT, dt);
    		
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
    	// The lower limit is y 41, the same floor used by Jumping.
    	if(UIDe.Pressed(Uinput2.P2MasterDown())) 
    	{
    		if(isBlocked | isDown | rect.y <= 41)
    			isCT = true;
    		else
    			isCT = false;
    		
    			MoveDown(speed, isCT, dt);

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
    	
    	// The fall runs on every update while dying, alongside any held-direction movement above.
    	if(isDying)
    	{
    		MoveFalling(speed, dt);
    	}
    	
    	//Sprint
    	if (UIDe.Pressed(Uinput2.P2MasterSprint()))
        {
    		// Sprint doubles the base speed: 600 with the default base of 300.
    		speed = sprintSpeed;
        }
        else
        {
    		speed = normSpeed;
        }
    	//duck
    	if (isDucked)
        {
    		// Ducking overrides sprinting, since it is checked after it.
    		speed = duckSpeed;
        }
    	
    	//Diagonals
        if ((umove && lmove) || (umove && rmove) || (dmove && lmove) || (dmove && rmove))
        {
            // Diagonals cut a quarter: sprint 600 becomes 450, and normal speed drops to diagSpeed
            // (225).
            if (speed == sprintSpeed)
            {
                speed = sprintSpeed - (sprintSpeed/4);
            }
            else if (speed == duckSpeed)
            {
                // speed and duckSpeed are both Float, so == compares references; it is true only
                // when speed was just assigned duckSpeed itself. Duck 150 then becomes 112.5.
                speed = duckSpeed - (duckSpeed / 4);
            }
            else
            {
                speed = diagSpeed;
            }
        }
        else if(!(sprintSpeed == speed) && !(duckSpeed == speed))
        {
            // Straight movement at sprint or duck speed keeps that speed; anything else returns to
            // normal.
            speed = normSpeed;
        }
        
        // isJumping
        if (isJumping)
        {
        	// Runs every update until Jumping clears isJumping, using the speed just chosen.
        	Jumping(speed, dt);
        }
    }
    
    /**
     * Rises for fallUpTimer calls at four times the speed, then drops at four times the speed on
     * each later call, with no floor check here. At 300 and 60 fps that is 20 units per frame.
     */
    public void MoveFalling(float speed, float dt)
    {
    	// The death sound is started on each of the rising calls.
    	if(fallUpTimer > 0)
    	{
    		rect.y += (speed * 4) * dt;
    		fallUpTimer--;
    		if(!Global_2.SetVolumeToZero)
    			death.play();
    	}
    	else
    	{
    		rect.y -= (4 * speed) * dt;
    	}
    }
    
    /**
     * Moves the rectangle along an arc: rising while jumpingTimer is positive, with reducer
     * shrinking from 2 by 0.01 per call, then falling while it grows back.
     */
    public void Jumping(float speed, float dt)
    {
        // At or below the floor of 41 the rectangle is lifted one unit per call and the timer does
        // not advance, so the jump arc only counts frames spent above the floor.
        if ((rect.y <= 41))
        {
            rect.y += 1;
        }
        else
        {
            // Example at speed 300 and dt 1/60: the first rising call uses reducer 1.99 and moves
            // about 9.95 units; the last uses 1.90 and moves 9.5; the fall mirrors these values,
            // bringing reducer back to 2.
            if (jumpingTimer > 0)
            {
                reducer -= 0.01;
                rect.y += (speed * reducer) * dt;
            }
            else
            {
                rect.y -= (reducer * speed) * dt;
                reducer += 0.01;
            }

            // Counting below zero drives the falling half.
            jumpingTimer--;
            // When the timer reaches -jumpMax it resets, so the next jump starts with a full rise.
            if (jumpingTimer <= -jumpMax)
            {
                jumpingTimer = jumpMax;
                isJumping = false;
            }
        }
    }
    
    /**
     * isColl means an edge, block or stun stop, and leaves x unchanged; otherwise x moves by speed
     * times the frame time.
     */
    public void MoveRight(float speed, boolean isColl, float dt)
    {
    	if(isColl)
    		rect.x -= 0;
    	else
    		rect.x += speed * dt;
    }
    
    public void MoveLeft(float speed, boolean isColl, float dt)
    {
    	if(isColl)
    		rect.x += 0;
    	else
    		rect.x -= speed * dt;
    }
    
    public void MoveUp(float speed, boolean isColl, float dt)
    {
    	if(isColl)
    		rect.y -= 0;
    	else
    		rect.y += speed * dt;
    }
    
    public void MoveDown(float speed, boolean isColl, float dt)
    {
    	if(isColl)
    		rect.y += 0;
    	else
    		rect.y -= speed * dt;
    }
	
	/**
	 * Frees the three sounds and the sheet; every region and animation shares that texture, so
	 * getFrame must not be called afterwards.
	 */
	public void dispose() {
		death.dispose();
		sfx_jump.dispose();
		sfx_block.dispose();
		t1.dispose();
	}
}
