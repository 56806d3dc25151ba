/*
 * Drives one player-controlled fighter sprite: each frame it reads the Uinput4 P4Master bindings
 * through UIDe, moves a 20x20 collision rectangle, and keeps kick, block, jump, duck and stun
 * flags. The caller is expected to call getFrame once per frame. getFrame runs update, which calls
 * handleInput and then refreshes the action flags. getState then turns the flags, the power bar
 * and the facing into a State, and getFrame returns the matching region from a sheet of 50-pixel
 * cells. The facing flags, health, healthMax, score and baseSpeed are static and so shared by
 * every instance, and update publishes rect to Global_2.P. dispose releases the sheet and the
 * three sounds loaded here.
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
import u.Uinput4;

public class Player4 extends Sprite {

    /**
     * BLOCK100 to BLOCK25 are power tiers chosen while blocking. BLOCK0 is chosen whenever power
     * is zero or less, and STUNNED whenever isDown is set.
     */
    public enum State {STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN,
                        WALKLEFT, WALKRIGHT,
                        WALKUP, WALKDOWN, DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN,
                        JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN,  KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN, DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0
            , STUNNED};
    /**
     * getFrame compares these two to decide whether _stateTimer restarts from zero.
     */
    public State currentState;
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
     * Single sheet from which every region and animation frame is cut; dispose frees it.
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
     * Seconds spent in the current state. It is reset on each state change and feeds both
     * key-frame lookup and the kick and BLOCK0 completion checks.
     */
    private float _stateTimer;


    //for collision
    public Color color;
    /**
     * Collision box that all movement changes. Only this rectangle moves in the code shown, not
     * the sprite bounds.
     */
    public Rectangle rect;
    public ShapeRenderer sr;
    private boolean isAnimationOver;
    public boolean dead;
    /**
     * Each is true while its direction is held in the current frame. checkIfDead clears all four
     * when dead or blocked.
     */
    public boolean rmove;
    public boolean lmove;
    public boolean umove;
    public boolean dmove;
    public boolean isDying;

    // last facing direction
    public static boolean r;
    /**
     * Together with r above, these are static, so every Player4 instance shares one facing. A
     * pressed direction sets its own flag and clears the other three.
     */
    public static boolean l;
    public static boolean u;
    public static boolean d;

    /**
     * Cell width and height in the sheet, used as the multiplier for every region offset.
     */
    private int _sw, _sh;



    protected int MoveBufferX=0;
    protected int MoveBufferY=0;
    /**
     * Number of MoveFalling calls that move upward before the fall begins; nothing shown resets
     * it.
     */
    private int fallUpTimer =10;
    private Sound death;
    private Sound sfx_jump;

    private Sound sfx_block;
    public  int SpeedScale          = 100;
    /**
     * Derived speeds below are fixed at construction from this value (300): diagonal 225, sprint
     * 600, duck 150.
     */
    public static Float baseSpeed       = 300f;
    private float normSpeed = baseSpeed;
    private float diagSpeed = baseSpeed - baseSpeed / 4f;
    private float sprintSpeed = baseSpeed * 2f; // SPRINTING
    /**
     * Boxed Float. handleInput assigns duckSpeed's own object to it, and its diagonal check relies
     * on that identity.
     */
    private Float speed = normSpeed;
    /**
     * Frame count for each half of a jump: jumpingTimer runs from 10 down to -10.
     */
    private float jumpMax = 10;
    private float jumpingTimer = jumpMax;
    /**
     * isJumping drives the Jumping motion. isJumped stays true for the whole jump and selects the
     * JUMP states.
     */
    public boolean isJumping = false;
    public boolean isDucked;
    private boolean isJumped ;

    private Float duckSpeed = baseSpeed/2f;



    public float swirlingObjects;
    private boolean isKicked;
    public boolean isBlocked;
    public boolean isKicking;
    private boolean isDown;
    /**
     * Stun length in update calls, not seconds.
     */
    private int isDownTimer = 300;

    /**
     * Current power and its ceiling. getState picks the block tier from their ratio and BLOCK0 at
     * zero.
     */
    public int powerBarMax = 1000;
    public int powerBarNumber = 1000;
    public HealthBar healthBar;
    /**
     * Multiplier on speed during a jump. It starts at 2 and drifts by 0.01 per frame.
     */
    private float reducer = 2f;

    /**
     * Static, so one value is shared across instances.
     */
    public static int health = 2000;
    public static int healthMax = 2000;

    public static int score = 0;

    public CommonSounds commonSounds;
    public boolean isCarryingBread;



    /**
     * Builds the fighter with its collision box at (_x, _y), loads the sounds and the sheet, and
     * cuts every region and animation from 50x50 cells.
     */
    public Player4(int _x, int _y) {

        rect = new Rectangle();
        rect.x = _x;
        rect.y = _y;
        rect.width = 20;
        rect.height = 20;

        _sw = 50;
        _sh = 50;

        System.out.println("x: "+ _x + "y: "+_y);

        // Placed at the spawn point; nothing in this class moves it afterwards.
        healthBar = new HealthBar(_x, _y, 20, 2);

        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        sfx_jump = Gdx.audio.newSound( Gdx.files.internal("sfx/jump.ogg"));
        sfx_block = Gdx.audio.newSound( Gdx.files.internal("sfx/mmm.ogg"));



        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;

        t1 = new Texture(Gdx.files.internal("player.png"));
        // Row 0 holds the four standing poses, left, right, up and down in columns 0 to 3; row 1
        // holds the duck poses in the same column order.
        standLeft = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        standUp= new TextureRegion(t1, 2 * _sw, 0*_sh, _sw, _sh);
        standDown= new TextureRegion(t1, 3 * _sw, 0*_sh, _sw, _sh);
        duckLeft= new TextureRegion(t1, 0 * _sw, 1*_sh, _sw, _sh);
        duckRight= new TextureRegion(t1, 1 * _sw, 1*_sh, _sw, _sh);
        duckUp= new TextureRegion(t1, 2 * _sw, 1*_sh, _sw, _sh);
        duckDown= new TextureRegion(t1, 3 * _sw, 1*_sh, _sw, _sh);
        dying  = new TextureRegion(t1, 3*_sw, 6*_sh, _sw, _sh);

        // One scratch list is reused for every animation. libGDX's Animation copies the frames
        // into its own array, so clearing the list after each constructor is needed to start the
        // next sequence empty.
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 0 * _sh, _sw, _sh));
        // Two frames at 0.1 s loop every 0.2 s; the first frame is the matching standing pose.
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


        // Jumps begin on the standing pose and then run three more cells. NORMAL mode holds the
        // last frame once the 0.4 s run ends.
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


        // Three frames at 0.1 s, so a kick lasts 0.3 s; checkIfAnimationsAreDone ends it once
        // _stateTimer reaches that.
        frames.add(new TextureRegion(t1, 0 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 3 * _sh, _sw, _sh));
        kickLeft  = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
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

        // The four block tiers each loop two cells for as long as the tier holds.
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

        frames.add(new TextureRegion(t1, 4 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 5 * _sh, _sw, _sh));
        // Three frames at 0.2 s give 0.6 s, after which checkIfAnimationsAreDone sets isDown.
        block0 = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 7 * _sw, 5 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 6 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 6 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 6 * _sh, _sw, _sh));
        // Four frames at 0.2 s loop every 0.8 s while stunned.
        stunned = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = new Color(Color.WHITE);


        // Draw size is one 50-pixel cell; the position given here is not tied to rect in the code
        // shown.
        setBounds(-10, -40, _sw, _sh);
        setRegion(standRight);
        // Gives an initial facing, so before any input getState yields STANDRIGHT.
        r = true;



        commonSounds = new CommonSounds();

    }


    /**
     * Per-frame logic, reached through getFrame. Movement happens first, using the flags left by
     * the previous frame, and the action flags are refreshed only afterwards.
     */
    public void update(float dt, OrthographicCamera camera) {


    handleInput(dt, camera);


    checkIfDead();
    // Shares this instance's rectangle object each frame for code outside the class.
    Global_2.P = rect;
    
    // A kick starts only on the frame the button goes down. isKicked then stays true until the
    // kick animation clears isKicking.
    if (UIDe.JustPressed(Uinput4.P4MasterFire())) {

        isKicked = true;
        isKicking = true;

        if (!Global_2.SetVolumeToZero) {
            commonSounds.playRandomKickSound(6);
        }
    }
    else if(!isKicking)
    {
        isKicked = false;
    }

    // Blocking lasts while the button is held. The sound plays only on the first held frame.
    if (UIDe.Pressed(Uinput4.P4MasterInventory()))
    {

        isBlocked = true;
        if (!Global_2.SetVolumeToZero && UIDe.JustPressed(Uinput4.P4MasterInventory())) {
            sfx_block.play(0.1f);
        }

    }
    else  if(!isDown )
    {
        // While stunned, isBlocked is left as it was, so releasing the button does not end the
        // block.
        isBlocked = false;
    }


    // Jump needs the button, no jump in progress, and no block or kick. Movement for it starts on
    // the next frame, because handleInput ran before this.
    if (UIDe.Pressed(Uinput4.P4MasterJump()) && !isJumping && !isBlocked && !isKicking) {


        isJumped = true;

        isJumping = true;
        reducer = 2f;

        if (!Global_2.SetVolumeToZero) {
            sfx_jump.play();
        }
    }
    else if( !isJumping)
    {
        // Cleared only once the jump has ended, so isJumped holds for every frame of the jump.
        isJumped = false;
    }
    // Duck is recomputed every frame and never overlaps a jump, block or kick.
    if (UIDe.Pressed(Uinput4.P4MasterCrouch()) && !isJumping && !isBlocked && !isKicking) {

        isDucked = true;

    } else  {

        isDucked = false;

    }



    checkIfAnimationsAreDone();
        // stunned: recover power over time, then stand up again
        if(isDown && isDownTimer >0)
        {
            // Over the 300-call stun this adds 4 × 300 = 1200 to power, which is then overwritten
            // with 1000 when the stun ends.
            isDownTimer--;
            powerBarNumber +=4;
        }
        if(isDown && isDownTimer <=0)
        {
            isDown  = false;
            powerBarNumber = 1000;
            isDownTimer = 300;
        }

    }

    /**
     * Ends a kick once its animation has played out. When BLOCK0's animation finishes it sets
     * isDown, which starts the stun.
     */
    private void checkIfAnimationsAreDone() {
        if(isKicking)
        {
            if(currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer))
            {
                isKicking = false;

            }
            if(currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer))
            {
                isKicking = false;

            }
            if(currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer))
            {
                isKicking = false;

            }
            if(currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer))
            {
                isKicking = false;

            }
        }
        // BLOCK0 is reached when power is at or below zero, so the stun begins 0.6 s after power
        // runs out.
        if(currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer))
        {
            isDown = true;
        }
    }


    /**
     * Runs after handleInput has already moved rect, so clearing the flags changes only which
     * state getState picks, not this frame's motion.
     */
    public void checkIfDead()
    {

        if  (dead) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
        if  (isBlocked){
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
}

/**
 * Advances the logic by dt and returns the region to draw. Calling it more than once per frame
 * would advance movement and timers more than once.
 */
public  TextureRegion getFrame(float dt, OrthographicCamera camera){

        update(dt, camera);

        currentState = getState();
        // Restarts timing on a state change, so a new animation begins on its first frame.
        if (currentState != previousState) _stateTimer = 0;
        TextureRegion region;
        // NORMAL animations are queried with looping false so they hold their last frame; looping
        // animations are queried with true.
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
                case DUCKLEFT:
                region =   duckLeft;
                break;
                case DUCKRIGHT:
                region =  duckRight;
                break;
                case DUCKUP:
                region =   duckUp;
                break;
                case DUCKDOWN:
                region =  duckDown;
                break;
                case STANDLEFT:
                region =  standLeft;
                break;
                case STANDRIGHT:
                region =  standRight;
                break;
                case STANDUP:
                region =  standUp;
                break;
                case STANDDOWN:
                region =   standDown;
                break;
                case BLOCK100:
                region =   block100.getKeyFrame(_stateTimer, true);
                break;
                case BLOCK75:
                region =   block75.getKeyFrame(_stateTimer, true);
                break;
                case BLOCK50:
                region =   block50.getKeyFrame(_stateTimer, true);
                break;
                case BLOCK25:
                region =   block25.getKeyFrame(_stateTimer, true);
                break;
                case BLOCK0:
                region =   block0.getKeyFrame(_stateTimer, false);
                break;
                case STUNNED:
                region =   stunned.getKeyFrame(_stateTimer, true);
                break;
            case WALKUP:
                region = walkUp.getKeyFrame(_stateTimer, true);
                break;
            case WALKDOWN:
                region = walkDown.getKeyFrame(_stateTimer, true);
                break;
                case WALKLEFT:
                region =  walkLeft.getKeyFrame(_stateTimer, true);
                break;
                case WALKRIGHT:
                region =  walkRight.getKeyFrame(_stateTimer, true);
                break;
                default:
                region = standRight;
                break;
            }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // isAnimationOver is only ever set false here, so the timer keeps growing by dt for as
        // long as the state stays the same.
        if(!isAnimationOver && currentState == previousState)
        {
            _stateTimer = _stateTimer + dt;

        }
        else
        {
            _stateTimer = 0;
        }

        previousState = currentState;
        return region;
    }
    /**
     * Picks one state by fixed priority. The order is dying, stunned, block tiers, zero power,
     * kick, duck, jump, diagonal walk, straight walk, then standing by facing.
     */
    public State getState(){
        if(isDying){

            return State.DYING;


        }else if(isDown){

            return State.STUNNED;


        }else if(isBlocked && powerBarNumber>  (powerBarMax*0.75)){

            return State.BLOCK100;
        }
        else if(isBlocked && powerBarNumber >  (powerBarMax*0.50)){

            return State.BLOCK75;
        }
        else if(isBlocked && powerBarNumber >  (powerBarMax*0.25)){

            return State.BLOCK50;
        }
        else if(isBlocked && powerBarNumber >  ( 0)){

            return State.BLOCK25;
        }else if(powerBarNumber <=  0){

            return State.BLOCK0;
        }

        else if (isKicked && l) {


            return State.KICKLEFT;


        }else if (isKicked && r) {


            return State.KICKRIGHT;


        } else if (isKicked && u) {

            return State.KICKUP;


        }else if (isKicked && d) {

            return State.KICKDOWN;


        }
        else if(isDucked && lmove){
            return State.DUCKLEFT;

        }else if(isDucked && rmove){
            return State.DUCKRIGHT;
        }else if(isDucked && umove){
            return State.DUCKUP;
        }else if(isDucked && dmove){
            return State.DUCKDOWN;
        }
        else if(isDucked && l){
            return State.DUCKLEFT;

        }else if(isDucked && r){
            return State.DUCKRIGHT;
        }else if(isDucked && u){
            return State.DUCKUP;
        }else if(isDucked && d){
            return State.DUCKDOWN;
        }

        else if(isJumped && lmove){


            return State.JUMPLEFT;

        }


        else if(isJumped && rmove){
            return State.JUMPRIGHT;
        }else if(isJumped && umove){
            return State.JUMPUP;
        }else if(isJumped && dmove){
            return State.JUMPDOWN;
        }
        else if(isJumped && l){


            return State.JUMPLEFT;
        }


        else if(isJumped && r){
            return State.JUMPRIGHT;
        }else if(isJumped && u){
            return State.JUMPUP;
        }else if(isJumped && d){
            return State.JUMPDOWN;
        }

        else if((l && lmove && umove) || (l && lmove &&  dmove) ){
            return State.WALKLEFT;


        }else if((r && rmove && dmove) || (r && rmove &&  umove)) {

            return State.WALKRIGHT;


        } else if ((u && umove && lmove) || (u && umove &&  rmove)){

            return State.WALKUP;


        }else if((d && dmove && lmove) || (d && dmove &&  rmove)){

            return State.WALKDOWN;


        }
        else if(lmove){


            return State.WALKLEFT;


        }else if(rmove){

        return State.WALKRIGHT;


    }else if(umove){

        return State.WALKUP;


    }else if(dmove){

        return State.WALKDOWN;


    }
        else if(l){


            return State.STANDLEFT;

        }else if(r){

            return State.STANDRIGHT;

        }else if(u){

            return State.STANDUP;

        }else if(d){

            return State.STANDDOWN;

        }

        else {



            return State.STANDRIGHT;

        }
    }


    /**
     * Moves rect for each held direction, updates the facing, and then works out the speed and
     * jump motion. The speed chosen here is used by the next frame's moves.
     */
    private void handleInput(float dt, OrthographicCamera camera) {

        //Movement

    boolean isCT = false;

    if(UIDe.Pressed(Uinput4.P4MasterRight()))
    {
        // The edge test happens before the move, so rect can pass the limit by one step. At x =
        // 1550, speed 300 and dt 1/60, it moves 5 to 1555 and then stops.
        if(isBlocked | isDown | rect.x >=1551f) {

            isCT = true;

        }
        else
        {
        isCT = false;
        }

        MoveRight(speed, isCT, dt);
        // Directions are handled right, left, up, down, so when several are held the last one in
        // that order sets the facing.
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

    if(UIDe.Pressed(Uinput4.P4MasterLeft()))
    {


        if(isBlocked | isDown| rect.x <=53f) {

            isCT = true;

        }
        else
        {
            isCT = false;
        }


        MoveLeft(speed, isCT, dt);
        l = true;
        r = false;
        u = false;
        d = false;
            lmove = true;

    } else
    {
        lmove = false;

    }

    if(UIDe.Pressed(Uinput4.P4MasterUp()))

    {

        if(isBlocked | isDown | rect.y >=815f) {

            isCT = true;

        }
        else
        {
            isCT = false;
        }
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

    if(UIDe.Pressed(Uinput4.P4MasterDown()))

    {

        if(isBlocked | isDown | rect.y <=41f) {

            isCT = true;

        }
        else
        {
            isCT = false;
        }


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

        // Dying adds the fall motion on top of any input movement.
        if(isDying) {

            MoveFalling(speed, dt);
        }


        // speed belongs to this instance; the static baseSpeed is only read at construction.
        if(UIDe.Pressed(Uinput4.P4MasterSprint())) {
            speed = sprintSpeed;
        } else{
            speed = normSpeed; // normal speed
        }

            // Ducking overrides sprint, so a ducked player moves at 150 even with sprint held.
            if(isDucked){
                speed = duckSpeed;
            }



        // Diagonals scale the chosen speed by 3/4. Sprint 600 becomes 450, duck 150 becomes 112.5,
        // and anything else becomes diagSpeed, 225.
        if( (umove && lmove) || (umove && rmove) || (dmove && lmove) || (dmove && rmove) )
        {
            if(speed == sprintSpeed) {
                speed = sprintSpeed - sprintSpeed / 4f;
            }else if (speed == duckSpeed){
                speed = duckSpeed - duckSpeed / 4f;
            }
            else
            {
                speed = diagSpeed;
            }
        }
        else
        {
            // Straight movement keeps sprint or duck speed and otherwise resets to normSpeed.
            if(sprintSpeed == speed || duckSpeed == speed)
            {

            }else
                speed = normSpeed;
        }



        // The jump uses this frame's speed, so sprinting or ducking mid-jump changes its height.
        if(isJumping)
        {
            Jumping(speed, dt);
        }



    }


    /**
     * For the first 10 calls the box rises by speed × 4 × dt, which is 20 px at 300 and 1/60 s,
     * and the death sound plays on each of those calls. After that it falls with no limit.
     */
    public  void MoveFalling(float speed, float dt){

        if(fallUpTimer>0) {

            rect.y += (speed * 4) * dt;
            fallUpTimer--;
            if (!Global_2.SetVolumeToZero) {
                death.play();
            }
        }
        else{
            rect.y -= (speed * 4) * dt;
        }

        }

    /**
     * Parabolic hop with no ground detection. jumpingTimer counts the frames of the rise and the
     * fall, and reducer scales speed on each frame.
     */
    public  void Jumping(float speed, float dt){

        // At or below 41 it only nudges rect up by 1 per call; the timer does not advance until
        // the box is above that line.
        if(rect.y  <=(41))
        {

            rect.y += 1;
        }
        else {
            // Rise frames use reducer 1.99 down to 1.90 (sum 19.45) and fall frames 1.90 up to
            // 1.99 (also 19.45). At a fixed 300 speed and 1/60 s, each half is about 97 px, so the
            // player lands where they started.
            if (jumpingTimer > 0) {
                reducer = (float) (reducer - 0.01);

                rect.y += (speed * reducer) * dt;
            } else {

                rect.y -= (reducer * speed) * dt;
                reducer = (float) (reducer + 0.01);
            }
            jumpingTimer = jumpingTimer - 1;
            // After 10 rise and 10 fall frames the timer resets to 10, ready for the next jump.
            if (jumpingTimer <= -jumpMax) {
                jumpingTimer = jumpMax;
                isJumping = false;
            }
        }

    }

    /**
     * When isColl is true, the box stays where it is; otherwise it moves speed × dt to the right.
     * The three methods below mirror this for the other directions.
     */
    public void MoveRight(float speed, boolean isColl, float dt) {

        if(isColl){
            rect.x -= (0);

        }

        else
        rect.x += (speed) * dt;

    }
    public void MoveLeft(float speed, boolean isColl, float dt) {

        if(isColl){
            rect.x += (0);

        }
        else
        rect.x -= (speed ) * dt;
    }
    public void MoveUp(float speed, boolean isColl, float dt) {
        if(isColl){
            rect.y -= (0);

        }else
        rect.y += (speed) * dt;
    }
    public void MoveDown(float speed, boolean isColl, float dt) {
        if(isColl){
            rect.y += (0);

        }else
        rect.y -= (speed) * dt;
    }



   /**
    * Frees the sheet and the three sounds loaded in the constructor; the regions cut from t1
    * cannot be drawn after this.
    */
   public void dispose(){
        death.dispose();
        sfx_jump.dispose();
         sfx_block.dispose();
        t1.dispose();
    }
}
