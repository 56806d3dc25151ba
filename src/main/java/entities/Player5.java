/*
 * Drives one controllable character. Each call to getFrame first runs update, which reads input
 * through UIDe and Uinput5, moves the collision rectangle, and sets the kick, block, jump and duck
 * flags. getState then turns those flags, plus the facing and movement flags, into one State, and
 * getFrame picks the matching texture region. All regions and animations are cut from one sprite
 * sheet loaded in the constructor, which also loads the sounds that dispose releases. The facing
 * flags r, l, u and d and the health and score counters are static, so every instance shares them.
 * When the power bar reaches zero, a collapsing block animation plays, then the character is
 * stunned for a fixed number of frames and the bar is refilled.
 */
package entities;

import Global.CommonSounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import effects.HealthBar;

import u.UIDe;
import u.Uinput5;

/**
 * In the shown code the Sprite's own bounds and region are set only in the constructor; movement
 * changes rect, and getFrame returns the region for the caller to draw.
 */
public class Player5 extends Sprite {

    /**
     * getState returns one of these per frame, and it checks DYING, STUNNED and the BLOCK tiers
     * before any kick, duck, jump, walk or stand state.
     */
    public enum State {STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN, WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN,
            DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN, JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN,
            KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN, DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP,
            DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED}

    /**
     * getFrame compares currentState with previousState to decide whether the animation clock
     * restarts, and it copies currentState into previousState at the end of each call.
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

    private com.badlogic.gdx.graphics.Texture t1;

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
     * Seconds spent in the current state, used as the animation time; it goes back to 0 whenever
     * the state changes.
     */
    private float _stateTimer;

    public Color color;

    /**
     * The 20 by 20 collision box that holds the world position; every Move method and Jumping
     * change it, and update publishes this same object to Global.Global_2.P.
     */
    public Rectangle rect;

    public ShapeRenderer sr;

    private boolean isAnimationOver;

    public boolean dead, rmove, lmove, umove, dmove, isDying;

    /**
     * Static, so all Player5 instances read and write the same facing flags; each direction branch
     * in handleInput sets one of the four and clears the other three.
     */
    public static boolean r;

    public static boolean l;

    public static boolean u;

    public static boolean d;

    /**
     * Size in pixels of one sprite sheet cell; the cell at column c and row r starts at pixel (c *
     * _sw, r * _sh).
     */
    private int _sw;

    private int _sh;

    protected int MoveBufferX = 0;

    protected int MoveBufferY = 0;

    /**
     * Number of calls in which MoveFalling lifts a dying character before it starts to drop.
     */
    private int fallUpTimer = 10;

    private Sound death, sfx_jump, sfx_block;

    public int SpeedScale = 100;

    public static Float baseSpeed = 300f;

    /**
     * Speed values are computed once from the static baseSpeed of 300: normal 300, diagonal
     * 225, sprint 600, duck 150.
     */
    private float normSpeed = baseSpeed, diagSpeed = baseSpeed - baseSpeed / 4, sprintSpeed = baseSpeed * 2;

    private Float speed = normSpeed;

    /**
     * jumpMax is half a jump in frames; jumpingTimer starts at jumpMax and Jumping resets it when
     * it reaches -jumpMax.
     */
    private float jumpMax = 10, jumpingTimer = jumpMax;

    public boolean isJumping = false;

    public boolean isDucked;

    private boolean isJumped;

    private Float duckSpeed = baseSpeed / 2;

    public float swirlingObjects;

    private boolean isKicked;

    public boolean isBlocked;

    public boolean isKicking;

    private boolean isDown;

    /**
     * Frames left in a stun; update counts it down from 300 and restores it to 300 when the stun
     * ends.
     */
    private int isDownTimer = 300;

    /**
     * getState compares powerBarNumber with quarters of powerBarMax to pick the block animation;
     * update refills it during a stun.
     */
    public int powerBarMax = 1000, powerBarNumber = 1000;

    public HealthBar healthBar;

    /**
     * Multiplier on speed for vertical jump steps; it is set to 2 when a jump starts and moves by
     * 0.01 each jump frame.
     */
    private float reducer = 2;

    /**
     * Static, so every instance shares these values; this class does not change them.
     */
    public static int health = 2000, healthMax = 2000, score = 0;

    public boolean isCarryingBread;

    public CommonSounds commonSounds;

    /**
     * Puts rect at the given position and cuts 50 pixel cells from the sheet. For example,
     * duckRight is column 1, row 1, so it starts at pixel (50, 50).
     */
    public Player5(int _x, int _y) {

        rect = new Rectangle();
        rect.x = _x;

        rect.y = _y;

        rect.width = 20;

        rect.height = 20;

        _sw = 50;

        _sh = 50;

        System.out.println("x: " + _x + "y: " + _y);

        healthBar = new HealthBar(_x, _y, 20, 2);

        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));

        sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));

        sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));

        currentState = State.STANDRIGHT;

        previousState = State.STANDRIGHT;

        _stateTimer = 0;

        // This instance owns the texture, and every region below refers to it, so it has to stay
        // loaded until dispose.
        t1 = new com.badlogic.gdx.graphics.Texture(Gdx.files.internal("player.png"));

        standLeft = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);

        standRight = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);

        standUp = new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh);

        standDown = new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh);

        duckLeft = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);

        duckRight = new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh);

        duckUp = new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh);

        duckDown = new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh);

        dying = new TextureRegion(t1, 3 * _sw, 6 * _sh, _sw, _sh);

        //walking left:
        Array<TextureRegion> frames = new Array<>();

        // The same frames array is filled, passed to a new Animation and then cleared before the
        // next animation is built.
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 4 * _sw, 0 * _sh, _sw, _sh));

        // Walk animations loop two frames at 0.1 s each; the first frame is the same cell as the
        // standing region for that direction.
        walkLeft = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //walking right:
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 0 * _sh, _sw, _sh));

        walkRight = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //walking up:
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 6 * _sw, 0 * _sh, _sw, _sh));

        walkUp = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //walking down:
        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 7 * _sw, 0 * _sh, _sw, _sh));

        walkDown = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //jumping left:
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 4 * _sw, 1 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 1 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 6 * _sw, 1 * _sh, _sw, _sh));

        // Jump animations play once (NORMAL) through four frames, starting from the stand cell,
        // and hold the last frame after 0.4 s of state time.
        jumpLeft = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //jumping right:
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 7 * _sw, 1 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));

        jumpRight = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //jumping up:
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));

        jumpUp = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //jumping down:
        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        jumpDown = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //kicking left:
        frames.add(new TextureRegion(t1, 0 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 1 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 2 * _sw, 3 * _sh, _sw, _sh));

        // Kicks run three frames at 0.1 s once; checkIfAnimationsAreDone ends the kick when the
        // matching animation finishes, after 0.3 s of state time.
        kickLeft= new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //kicking right:
        frames.add(new TextureRegion(t1, 3 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 4 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 3 * _sh, _sw, _sh));

        kickRight = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //kicking up:
        frames.add(new TextureRegion(t1, 6 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 7 * _sw, 3 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 0 * _sw, 4 * _sh, _sw, _sh));

        kickUp = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //kicking down:
        frames.add(new TextureRegion(t1, 1 * _sw, 4 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 2 * _sw, 4 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 3 * _sw, 4 * _sh, _sw, _sh));

        kickDown = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //blocking 100%:
        frames.add(new TextureRegion(t1, 4 * _sw, 4 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 4 * _sh, _sw, _sh));

        // The block tiers each loop two frames; getState chooses a tier from powerBarNumber.
        block100 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //blocking 75%:
        frames.add(new TextureRegion(t1, 6 * _sw, 4 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 7 * _sw, 4 * _sh, _sw, _sh));

        block75 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //blocking 50%:
        frames.add(new TextureRegion(t1, 0 * _sw, 5 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 1 * _sw, 5 * _sh, _sw, _sh));

        block50 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //blocking 25%:
        frames.add(new TextureRegion(t1, 2 * _sw, 5 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 3 * _sw, 5 * _sh, _sw, _sh));

        block25 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        //blocking 0%:
        frames.add(new TextureRegion(t1, 4 * _sw, 5 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 5 * _sw, 5 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 6 * _sw, 5 * _sh, _sw, _sh));

        // This plays once through three frames at 0.2 s; when it finishes after 0.6 s,
        // checkIfAnimationsAreDone sets isDown and the stun begins.
        block0 = new Animation<>(0.2f, frames, Animation.PlayMode.NORMAL);

        frames.clear();

        //stunned animation:
        frames.add(new TextureRegion(t1, 7 * _sw, 5 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 0 * _sw, 6 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 1 * _sw, 6 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 2 * _sw, 6 * _sh, _sw, _sh));

        // Loops four frames at 0.2 s for as long as isDown stays true.
        stunned = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        color = new Color(Color.WHITE);

        setBounds(-10, -40, _sw, _sh);

        setRegion(standRight);

        // Makes a new character face right, matching the initial STANDRIGHT state; r is static, so
        // this changes the facing seen by every instance.
        r = true;

        commonSounds = new CommonSounds();
    }

    /**
     * handleInput moves first, using the isBlocked, isDucked and isJumping values from the
     * previous frame; the action keys are read after it, so their new flags first affect movement
     * on the next call.
     */
    public void update(float dt, OrthographicCamera camera){

        handleInput(dt, camera);

        checkIfDead();

        // This assigns a reference, so later changes to rect are also visible through
        // Global.Global_2.P.
        Global.Global_2.P = rect;

        // A kick starts only on the frame the fire key goes down. isKicking keeps isKicked true
        // until the kick animation ends, and the next update without a fresh press clears it. The
        // kick sound is skipped when the global mute flag is set.
        if(UIDe.JustPressed(Uinput5.P5MasterFire())) {

            isKicked = true;

            isKicking = true;

        if(!Global.Global_2.SetVolumeToZero)

            commonSounds.playRandomKickSound(6);

        } else {
            if (!isKicking)
                isKicked = false;
        }

        if(UIDe.Pressed(Uinput5.P5MasterInventory())) {

            isBlocked = true;

            // The block sound plays only on the first frame the key is held, not on every held
            // frame.
            if(!Global.Global_2.SetVolumeToZero && UIDe.JustPressed(Uinput5.P5MasterInventory()))

            sfx_block.play(0.1f);

        } else {
            // During a stun, releasing the block key leaves isBlocked as it was.
            if (!isDown)
                isBlocked = false;
        }

        // A jump cannot start while a jump, block or kick is already running. isJumped stays true
        // until the jump ends. The first vertical step happens on the next update, because Jumping
        // runs inside handleInput, which has already run this frame.
        if(UIDe.Pressed(Uinput5.P5MasterJump()) && !isJumping && !isBlocked  && !isKicking) {

            isJumped = true;

            isJumping = true;

            reducer = 2;

            if(!Global.Global_2.SetVolumeToZero)

            sfx_jump.play();

        } else if (!isJumping) {

            isJumped = false;

        }

        // Ducking lasts only while the key is held and no jump, block or kick is running;
        // handleInput applies duckSpeed on the next frame.
        if(UIDe.Pressed(Uinput5.P5MasterCrouch()) && !isJumping && !isBlocked && !isKicking) {

            isDucked = true;

        } else {

            isDucked = false;

        }

        // This runs before getFrame advances _stateTimer, so it tests the time reached by the
        // previous frame.
        checkIfAnimationsAreDone();

        // Each stun frame adds 4 power and removes 1 from the timer. Starting from 0, 300 frames
        // add 1200, and the second check then sets the bar to 1000 in that same call. STUNNED
        // takes priority in getState, so the bar's value does not change the pose during the stun.
        if(isDown && isDownTimer > 0) {

            isDownTimer--;

            powerBarNumber += 4;
        }

        if(isDown && isDownTimer <= 0) {

            isDown = false;

            powerBarNumber = 1000;

            isDownTimer = 300;
        }
    }


    /**
     * isKicking is cleared only when the current state is the kick in the same direction, since
     * each kick animation is tested against its own state.
     */
    private void checkIfAnimationsAreDone() {

        if(isKicking) {

            if(this.currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer))

                isKicking = false;

            if(this.currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer))

                isKicking = false;

            if(this.currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer))

                isKicking = false;

            if(this.currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer))

                isKicking = false;
        }

        // Once isDown is set, getState returns STUNNED, which replaces BLOCK0 on the next frame.
        if(this.currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer)) {

            isDown = true;
        }
    }

    /**
     * Clears the four movement flags after handleInput has set them, whenever the character is
     * dead or blocking, so getState cannot choose a walk, duck or jump state from movement; the
     * static facing flags are left alone.
     */
    public void checkIfDead() {

        if(dead) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }

        if(isBlocked) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
    }
    /**
     * Runs update, picks the state, restarts the clock on a state change, looks up the region and
     * then advances the clock by dt.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera) {

        update(dt, camera);

        TextureRegion region;

        currentState = getState();
        // The clock restarts here so the new state's animation is looked up from its first frame.
        if(currentState != previousState) _stateTimer = 0;

        switch(currentState) {

            case STANDLEFT:

                region = standLeft;
                break;

            case STANDRIGHT:
            // Any state without its own case, including the DUCKKICK states, falls back to
            // standRight.
            default:

                region = standRight;
                break;
            case STANDUP:

                region = standUp;
                break;
            case STANDDOWN:

                region = standDown;
                break;
            case WALKLEFT:

                // Looping lookups (true) wrap the time for walk, block tiers and stunned; the
                // false lookups for kick, jump and BLOCK0 hold their last frame.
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
            case DYING:

                region = dying;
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
        }

        // On a state change the clock also stays at 0 after the lookup, so a new animation shows
        // its first frame on two calls before time accumulates. At 60 fps a kick then finishes
        // after about 18 more calls, once the clock reaches 0.3 s.
        if(currentState != previousState)

            isAnimationOver = false;

        //adjust the timing of animation localized
        if(!isAnimationOver && (currentState == previousState))

            _stateTimer = _stateTimer + dt;

        else {
            _stateTimer = 0;
        }

        // This has to come last so the next call can tell whether the state changed.
        previousState = currentState;

        return region;
    }

    /**
     * Returns the first rule that matches, in this order: dying, stunned, block tiers, kick, duck,
     * jump, walk, stand.
     */
    public State getState() {

        if(isDying)

            return State.DYING;

        if(isDown)

            return State.STUNNED;

        // With powerBarMax 1000: 800 gives BLOCK100, 600 gives BLOCK75, 300 gives BLOCK50, 100
        // gives BLOCK25.
        if(isBlocked && powerBarNumber > powerBarMax * 0.75)

            return State.BLOCK100;

        else

        if(isBlocked && powerBarNumber > powerBarMax * 0.5)

            return State.BLOCK75;

        else

        if(isBlocked && powerBarNumber > powerBarMax * 0.25)

            return State.BLOCK50;

        else

        if(isBlocked && powerBarNumber > 0)

            return State.BLOCK25;

        else if(powerBarNumber <= 0) {

            // This branch does not test isBlocked, so a bar at or below 0 shows BLOCK0 whether or
            // not the block key is held.
            return State.BLOCK0;
        }

        //kicking
        if(isKicked && l)

            return State.KICKLEFT;

        // Kick direction comes only from the facing flags, checked left, right, up, then down.
        if(isKicked && r)

            return State.KICKRIGHT;

        if(isKicked && u)

            return State.KICKUP;

        if(isKicked && d)

            return State.KICKDOWN;

        //ducking
        if(isDucked && lmove)

            return State.DUCKLEFT;

        // Ducking follows the keys currently held first, in the order left, right, up, down, and
        // uses the facing flags only when no move key is held; jumping below uses the same order.
        if(isDucked && rmove)

            return State.DUCKRIGHT;

        if(isDucked && umove)

            return State.DUCKUP;

        if(isDucked && dmove)

            return State.DUCKDOWN;

        if(isDucked && l)

            return State.DUCKLEFT;

        if(isDucked && r)

            return State.DUCKRIGHT;

        if(isDucked && u)

            return State.DUCKUP;

        if(isDucked && d)

            return State.DUCKDOWN;

        //jumping
        if(isJumped && lmove)

            return State.JUMPLEFT;

        if(isJumped && rmove)

            return State.JUMPRIGHT;

        if(isJumped && umove)

            return State.JUMPUP;

        if(isJumped && dmove)

            return State.JUMPDOWN;

        if(isJumped && l)

            return State.JUMPLEFT;

        if(isJumped && r)

            return State.JUMPRIGHT;

        if(isJumped && u)

            return State.JUMPUP;

        if(isJumped && d)

            return State.JUMPDOWN;

        //walking
        if((l && lmove && umove) || (l && lmove && dmove))

            return State.WALKLEFT;

        // These diagonal tests need the facing flag to match a held key. Because handleInput
        // handles up and down after left and right, this character's diagonal input leaves u or d
        // set, and the WALKUP or WALKDOWN test matches it.
        if((r && rmove && dmove) || (r && rmove && umove))

            return State.WALKRIGHT;

        if((u && umove && lmove) || (u && umove && rmove))

            return State.WALKUP;

        if((d && dmove && lmove) || (d && dmove && rmove))

            return State.WALKDOWN;

        // For a single held direction the walk follows the key itself, checked left, right, up,
        // then down.
        if(lmove)

            return State.WALKLEFT;

        if(rmove)

            return State.WALKRIGHT;

        if(umove)

            return State.WALKUP;

        if(dmove)

            return State.WALKDOWN;

        //standing
        if(l)

            return State.STANDLEFT;

        // With no key held, the last facing picks the stand pose; STANDRIGHT is returned if no
        // facing flag is set.
        if(r)

            return State.STANDRIGHT;

        if(u)

            return State.STANDUP;

        if(d)

            return State.STANDDOWN;

        else

            return State.STANDRIGHT;
    }

    /**
     * Each direction is frozen while blocking or stunned, or at its edge: x 1551 on the right, x
     * 53 on the left, y 815 at the top, y 41 at the bottom.
     */
    private void handleInput(float dt, OrthographicCamera camera) {

        boolean isCT = false;

        if(UIDe.Pressed(Uinput5.P5MasterRight())) {

            // The edge is tested before the step, so the position can pass it by one step. For
            // example, sprinting right from 1550 at 1/60 s reaches 1560.
            if(isBlocked | isDown | rect.x >= 1551) {

                isCT = true;
            }

            else {

                isCT = false;
            }

            // This uses speed as set on the previous frame.
            MoveRight(speed, isCT, dt);

            l = false;

            r = true;

            u = false;

            d = false;

            rmove = true;

        } else {

            rmove = false;

        }

        // Left is handled after right, so holding both keys leaves the character facing left; both
        // steps still apply and cancel out at equal speed.
        if(UIDe.Pressed(Uinput5.P5MasterLeft())) {

            if(isBlocked | isDown | rect.x <= 53) {

                isCT = true;
            }

            else {

                isCT = false;
            }

            MoveLeft(speed, isCT, dt);

            l = true;

            r = false;

            u = false;

            d = false;

            lmove = true;

        } else {

            lmove = false;

        }

        // Up and down are handled after left and right, so holding any vertical key makes the
        // facing vertical.
        if(UIDe.Pressed(Uinput5.P5MasterUp())) {

            if(isBlocked | isDown | rect.y >= 815) {

                isCT = true;
            }

            else {

                isCT = false;
            }

            MoveUp(speed, isCT, dt);

            u = true;

            d = false;

            l = false;

            r = false;

            umove = true;

        } else {

            umove = false;

        }

        if(UIDe.Pressed(Uinput5.P5MasterDown())) {

            if(isBlocked | isDown | rect.y <= 41) {

                isCT = true;
            }

            else {

                isCT = false;
            }

            MoveDown(speed, isCT, dt);

            u = false;

            d = true;

            l = false;

            r = false;

            dmove = true;

        } else {

            dmove = false;

        }

        // The dying motion is added on top of any step made by the direction keys above.
        if(isDying)

            MoveFalling(speed, dt);

        // The speed set here only takes effect on the next frame, because the Move calls above
        // already ran with the previous value. The field belongs to this instance.
        if(UIDe.Pressed(Uinput5.P5MasterSprint())) {

            speed = sprintSpeed;

        } else

            speed = normSpeed;

        if(isDucked) {

            speed = duckSpeed;

        }

        // Diagonal speed is three quarters of the chosen speed: sprint 600 becomes 450, duck 150
        // becomes 112.5, and normal becomes diagSpeed, 225. The duck test compares two Float
        // objects, which matches here because speed was just assigned duckSpeed itself.
        if((umove && lmove) || (umove && rmove) || (dmove && lmove) || (dmove && rmove)){

            if(speed == sprintSpeed)

                speed = sprintSpeed - sprintSpeed / 4;

            else if(speed == duckSpeed)

                speed = duckSpeed - duckSpeed / 4;

            else

            speed = diagSpeed;

        } else {

            // Straight movement keeps sprint or duck speed and otherwise goes back to normal
            // speed.
            if(((sprintSpeed != speed) && (duckSpeed != speed)))

                speed = normSpeed;
        }

        // Jumping runs after the speed update, so the jump uses this frame's speed, unlike the
        // Move calls above.
        if(isJumping)

            Jumping(speed, dt);
    }

    /**
     * For the first fallUpTimer calls the character rises by speed * 4 * dt and the death sound
     * plays again on each of those calls; after that it falls at the same rate. At 300 and 1/60 s
     * that is 20 pixels per call.
     */
    public void MoveFalling(float speed, float dt) {

        if(fallUpTimer > 0) {

            rect.y += speed * 4 * dt;

            fallUpTimer--;

            if(!Global.Global_2.SetVolumeToZero)

            death.play();
        }

        else {

        rect.y -= (speed * 4) * dt;
        }
    }

    public void Jumping(float speed, float dt) {

        // At or below the bottom edge the character is lifted 1 pixel per call, and jumpingTimer
        // does not advance, so those calls lengthen the jump.
        if(rect.y <= 41) {

            rect.y += 1;
        }

        else {

        // jumpingTimer counts down one per frame from jumpMax. While it is positive the player
        // rises, and from 0 down to -jumpMax + 1 the player falls, so a jump lasts 2 * jumpMax
        // frames.
        if(jumpingTimer > 0) {

            // The rise uses reducers 1.99 down to 1.90 and the fall uses 1.90 up to 1.99, so at
            // constant speed and dt the fall undoes the rise. At 300 and 1/60 s the first rise
            // step is 9.95 pixels.
            reducer = (float) (reducer - 0.01);

            rect.y += (speed * reducer) * dt;
        } else  {

            rect.y -= (reducer * speed) * dt;

            reducer = (float) (reducer + 0.01);
        }

        jumpingTimer--;

        if(jumpingTimer <= -jumpMax) {

            jumpingTimer = jumpMax;

            isJumping = false;
        }
        }
    }

    /**
     * Moves by speed * dt unless isColl is true, in which case the position is unchanged; for
     * example, 300 at 1/60 s moves 5 pixels. The other three Move methods work the same way.
     */
    public void MoveRight(float speed, boolean isColl, float dt) {

        if(isColl)

            rect.x -= 0;

        else

        rect.x += speed * dt;
    }

    public void MoveLeft(float speed, boolean isColl, float dt) {

        if(isColl)

            rect.x += 0;

        else

        rect.x -= speed * dt;
    }

    public void MoveUp(float speed, boolean isColl, float dt) {

        if(isColl)

            rect.y -= 0;

        else

        rect.y += speed * dt;
    }

    public void MoveDown(float speed, boolean isColl, float dt) {

        if(isColl)

            rect.y += 0;

        else

        rect.y -= speed * dt;
    }

    /**
     * Releases the three sounds and the sheet texture loaded in the constructor; every region and
     * animation uses that texture, so none can be drawn after this call.
     */
    public void dispose() {

        death.dispose();

        sfx_jump.dispose();

        sfx_block.dispose();

        t1.dispose();
    }
}
