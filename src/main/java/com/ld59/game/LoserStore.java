/*
 * Runs a store screen shown between levels. The constructor loads music and sounds and builds
 * fixed click areas in a 1920x1080 world. render then works through a staged loading sequence, one
 * step every few frames, and after that draws the player, its balls, the store text and the click
 * areas each frame. A left click inside an area raises a shared stat held by Player or Global_2,
 * or resets everything and returns to the title screen. Walking the player onto the exit, once
 * tws.ArriveTimer has counted down, moves on to SpaceScreen, while Escape drives the pause menu
 * through shared Global_2 flags set in show's input processor.
 */
package com.ld59.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;
import entities.Player;

import levelElements.Exit;

import u.DebugRenderer;
import u.UsefulMethods;

public class LoserStore implements Screen {
    /**
     * Supplies the batch and font used for all drawing, plus setScreen for every screen change
     * made here.
     */
    final tws game;
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;  // FitViewport
    
    private Player player;
    
    int currentFrame = 1;
    int MAX_FRAMES = 5;
    
    /**
     * World size handed to the FitViewport; render also takes the camera's rest position as half
     * of these (960, 540).
     */
    public int sw = 1920;
    public int sh = 1080;
    private PausePerson pp;
    
    private Sound enter;
    private Sound enter2;
    
    private Sound death;
    
    private boolean isEverythingLoaded;
    
    
    private String whatIsLoading = "";
    /**
     * Frames left before the next loading step may run; each step resets it to DTSpd.
     */
    private int delayTimer;
    private int DTSpd = 2;
    /**
     * These flags mark which loading stages are done; isEvilShipsAdded is set together with the
     * player stage and marks the last one.
     */
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    
    private Sound reverseSlide;
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private Sound boom;
    private boolean isEvilShipsAdded;
    
    private int cameraShakeTimer;
    /**
     * Rest position the camera returns to when not shaking; the constructor and render both set it
     * to the world centre.
     */
    private float cameraInitX;
    private float cameraInitY;
    
    private boolean isCameraPositionInitialized;
    
    /**
     * Keeps reverseSlide from playing more than once per screen instance.
     */
    private boolean playSoundOnce;
    
    /**
     * Ensures the exit transition, which disposes this screen, runs at most once.
     */
    private boolean onlyGoThroughLevelEndOnce;
    
    

    
    private Exit exit;
    
    /**
     * Click areas in world coordinates, tested against unprojected mouse positions in
     * checkStoreClicks and outlined by DebugRenderer each store frame.
     */
    private Rectangle maxHealthRect;
    private Rectangle movementSpeedRect;
    private Rectangle turretRect;
    private Rectangle unlockPersonalGunRect;
    private Rectangle endGameRect;
    

    
    /**
     * Every Sound and Music created here belongs to this instance and is released in dispose.
     */
    public LoserStore(final tws gam) {
       
        
        
        this.game = gam;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);  // Set world dimensions
        
        System.out.println("make a crappy loser store");
        
 
        // The track loops; render starts it each store frame unless Global_2.IsMusicPaused is set.
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/nighttimeAmbience.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1f);
        
        // Center the camera on the world
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
        
        reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
        click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
        click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        
        pp = new PausePerson(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

        // enter loads the same file as click7 as a separate Sound, and dispose releases both.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        
        // Adds 500 only when the timer is below 500: 0 becomes 500, -20 becomes 480, 499 becomes
        // 999. At 10 per store frame, 500 means 50 frames before the exit can be used.
        if (tws.ArriveTimer < 500) {
            tws.ArriveTimer += 500;
        }
        
       
        // The player spawns at (480, 540), so it has to walk down-left to reach this exit.
        exit = new Exit(200, 200);
        // With ofx=100 and ofy=200 in render, the MAX HEALTH label lands at (860, 719), inside
        // this area's span of x 810–1410 and y 688–738; the other labels line up with their areas
        // the same way.
        maxHealthRect = new Rectangle(810,  688, 600, 50); //max health x 2
        movementSpeedRect = new Rectangle(810,  636, 600, 50); //movement speed + 30
        turretRect = new Rectangle(810,  584, 600, 50); //PUNCH POWER
        unlockPersonalGunRect = new Rectangle(810,  376, 600, 50); //pick a gun
        endGameRect = new Rectangle(1155,  176, 600, 50); //end the game
        
        // Snapshot of the centred position, (960, 540) for the 1920x1080 world.
        cameraInitX = camera.position.x;
        cameraInitY = camera.position.y;
    }
    
    /**
     * Called last in each store frame of render, after clicks and the exit check.
     */
    public void update(float dt) {
        
        // cameraShakeTimer counts frames of shake; at zero the camera is put back to its rest
        // position.
        if (cameraShakeTimer > 0) {
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
            camera.update();
            cameraShakeTimer--;
        }
        else {
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }
    
    }
    
    
    
    /**
     * Replaces the global input processor, so key and touch events go to this anonymous adapter
     * while the screen is shown.
     */
    @Override
    public void show() {
        // key events are received here
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                // The branches run from the outermost state inward, and a single Escape leaves
                // only one level: key capture first, then the key-bindings menu, then the pause
                // menu itself.
                if (keyCode == Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) { enter.play(2f); } 
                    Global_2.IsPaused = true;
                }
                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) { enter2.play(2f); }
                    Global_2.IsSetKey = false;
                }
                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) { enter2.play(2f); }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                }
                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) { enter2.play(2f); }
                    Global_2.IsPaused = false;
                }
                
                // While a key-binding capture is active, the pressed code goes to
                // Global_2.KeycodeSet; an Escape that ended the capture above has already cleared
                // the flag, so it is not stored.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keyCode;
                }
                
                // Returning true marks every key as handled.
                return true;
            }
            
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                
                // A mouse button number is stored in the same slot as key codes, so a button can
                // be bound too, but only while paused and capturing.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = button;
                }
                
                return true;
            }
        });
        
    }
    
    /**
     * Picks one of three modes each frame from shared state: pause menu, staged loading, or the
     * store itself.
     */
    @Override
    public void render(float delta) {
        // 2D Batches (HUD included) are done here
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0f, 0f, 0f, 1f);
        game.batch.setProjectionMatrix(camera.combined);
        
        // The rest position is the centre of the 1920x1080 world, whatever the window size;
        // update() snaps the camera back to it whenever it is not shaking.
        if (!isCameraPositionInitialized) {
            cameraInitX = sw * 0.5f;
            cameraInitY = sh * 0.5f;
            isCameraPositionInitialized = true;
        }
    
        game.batch.begin();
        
        // While paused, the camera centres on the window's pixel size rather than the world; once
        // the store runs again, update snaps it back to the rest position.
        if (Global_2.IsPaused) {
            ScreenUtils.clear(0f, 0f, 0f, 1f);
            camera.position.x = Gdx.graphics.getWidth() * 0.5f;
            camera.position.y = Gdx.graphics.getHeight()  * 0.5f;
            camera.update();
            
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        } 
        else if (!isEverythingLoaded) {
            game.font.setColor(Color.GRAY);
            // Two passes 2 pixels apart give a shadowed label; with the camera at 960, x is 960 -
            // 960 + 420 = 420.
            game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 420, camera.position.y + 540 - 247);
             
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 418, camera.position.y + 540 - 245);
            
            // Only one stage runs per eligible frame. Trace with DTSpd 2: frame 1 does the level
            // stage and the timer drops to 1, frame 2 drops it to 0, frame 3 does the player
            // stage, frame 4 counts down, and frame 5 sets isEverythingLoaded.
            if (!isLevelAdded && delayTimer <= 0) {
                System.out.println("doing the level");
                whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";
                System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");
                isLevelAdded = true;
                delayTimer = DTSpd;
            }
            else if (!isPlayerAdded && delayTimer <= 0) {
                System.out.println("doing the Player(s)");
                whatIsLoading = "Loading: Constructing player";
                player = new Player(480, 540);
                delayTimer = DTSpd;
                isPlayerAdded = true;
                isEvilShipsAdded = true;
            }
            
            // Checked before the countdown below, so it waits for the delay set by the player
            // stage to run out.
            if (isEvilShipsAdded && delayTimer <= 0) {
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }
            
            if (delayTimer > 0) {
                delayTimer--;
            }
            
            
            // The batch is ended inside this branch because nothing else is drawn while loading.
            game.batch.end();
        }
        else {
            // Store mode: player and exit exist from here on.
            exit.render(game, camera, delta);
            
            
            
            game.batch.setColor(player.color);
            // The -15, -4 offset places the sprite frame relative to the collision rectangle.
            game.batch.draw(player.getFrame(delta, camera), player.rect.x - 15, player.rect.y - 4);
            game.font.getData().setScale(1f);
            
            // A live ball draws its sprite; a dead one keeps drawing its explosion until that
            // explosion is dead as well.
            for (int d = 0; d < player.balls.size; d++) {
                if (!player.balls.get(d).isDead) {
                    game.batch.setColor(player.balls.get(d).color);                    
                    game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
                }
                else if (!player.balls.get(d).explosion.isDead) {
                    game.batch.setColor(player.balls.get(d).explosion.getColor());
                    game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta), player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
                }
            }
            
            
            game.font.setColor(Color.WHITE);
            game.batch.setColor(Color.WHITE);
            game.font.getData().setScale(1f);
            
            game.font.setColor(Color.WHITE);
            // Drawn twice, 1 pixel apart, for an outline; y of 1068 sits 12 pixels below the top
            // of the 1080 world.
            game.font.draw(game.batch, player.p1displayScore, 12, 1080 -12);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, player.p1displayScore, 13, 1080 -11);
            
            // offsets for the store text
            int ofx = 100;
            int ofy = 200;
            
            game.font.getData().setScale(2f);
            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch, "Welcome to the Night Stall", 659 - ofx, 1181-ofy);
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Welcome to the Night Stall", 660 - ofx, 1180-ofy);
            
            game.font.getData().setScale(1f);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Use the mouse to select which one you'd like and just press them.", 609- ofx, 1111-ofy);
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Use the mouse to select which one you'd like and just press them.", 610- ofx, 1110-ofy);
            
            
            game.font.getData().setScale(1f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "When done go out the portal, like move your butt out to it.", 609- ofx, 1080-ofy);
            
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "When done go out the portal, like move your butt out to it.", 610- ofx, 1080-ofy);
            
            
            game.font.getData().setScale(1f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "MAX HEALTH X 2", 961 - ofx, 918-ofy);
            
            game.font.setColor(Color.SALMON);
            game.font.draw(game.batch, "MAX HEALTH X 2", 960 - ofx, 919-ofy);
            
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "MOVEMENT SPEED + 30", 961 - ofx, 868-ofy);
            
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "MOVEMENT SPEED + 30", 960 - ofx, 869-ofy);
            
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "PUNCH POWER", 961 - ofx, 818-ofy);
            
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "PUNCH POWER", 960 - ofx, 819-ofy);
            
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "UNLOCK A GUN", 961 - ofx, 608 - ofy);
            
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch, "UNLOCK A GUN", 960 - ofx, 609 - ofy);
            
            
            
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "I've had enough. Click here to lose everything.", 1260 - ofx, 408 - ofy);
            
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "I've had enough. Click here to lose everything.", 1261 - ofx, 409 - ofy);
            
            
            
            
            game.font.setColor(Color.RED);
            // This x follows the window width, not the world width, so the title moves when the
            // window is resized.
            game.font.draw(game.batch, "Rastic Rush", Gdx.graphics.getWidth() / 2 - 300, 1080 - 12);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "Rastic Rush", Gdx.graphics.getWidth() / 2 - 300, 1080 - 11);
            
            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch, "Level unknown! You died!", 1480.0f, 1080 - 16.0f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Level unknown! You died!", 1481.0f, 1080 - 15.0f);
            
            
            game.font.setColor(Color.BLACK);
            
            game.font.getData().setScale(1f);
            
            game.batch.end();
            
            // Runs after batch.end, passing camera.combined so the outlines match the click areas
            // in world space.
            DebugRenderer.DrawDebugRectangle(maxHealthRect, Color.SALMON, camera.combined); 
            DebugRenderer.DrawDebugRectangle(movementSpeedRect, Color.ORANGE, camera.combined); 
            DebugRenderer.DrawDebugRectangle(turretRect, Color.PURPLE, camera.combined); 
            DebugRenderer.DrawDebugRectangle(unlockPersonalGunRect, Color.GOLD, camera.combined); 
            DebugRenderer.DrawDebugRectangle(endGameRect, Color.WHITE, camera.combined); 
            
            // Called every store frame; this restarts the music after the pause menu as long as
            // Global_2.IsMusicPaused is clear.
            if (!Global_2.IsMusicPaused) { levelMusic.play(); }
            
            
            
            // Once the player touches the exit, exit.isClicked is set and stays set.
            checkPlayerShipCollisions();
            

            // Press Q to restart
            if (Gdx.input.isKeyJustPressed(Keys.Q)) {
                System.out.println("\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r");
                
                dispose();
                Global_2.resetPlayersStats();
                game.setScreen(new LoserStore(game));
            }
            
            
            
            // Leave the store once the player has reached the exit
            if (tws.ArriveTimer <= 0 && exit.isClicked && (!player.isDying && Player.health >= 0) && !onlyGoThroughLevelEndOnce) {
                onlyGoThroughLevelEndOnce = true;
                player.updatep1ScoreDisplay();
                if (!Global_2.SetVolumeToZero && !playSoundOnce) { playSoundOnce = true; reverseSlide.play(); }
                // Moved to the origin before the screen is dropped.
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                // Releases this screen's sounds, music and player before SpaceScreen is built.
                dispose();
                
                // WhatLevel only selects a log line; every value leads to SpaceScreen.
                if (Global_2.WhatLevel == 1) {
                    System.out.println("this is supposed to be level 1?");
                }
                else if (Global_2.WhatLevel == 2) {
                    System.out.println("this is supposed to be level 2?");
                }
                else if (Global_2.WhatLevel == 3) {
                    System.out.println("this is supposed to be level 3?");
                }
                else if (Global_2.WhatLevel == 4) {
                    System.out.println("this is supposed to be level 4?");
                }
                else if (Global_2.WhatLevel == 5) {
                    System.out.println("this is supposed to be level 5?");
                }
                game.setScreen(new SpaceScreen(game));
                // Leaving here keeps checkStoreClicks from playing a click sound on an already
                // disposed Sound.
                return;
            }
            
            // 10 per store frame; the pause and loading modes don't count down.
            if (tws.ArriveTimer > 0) {
                tws.ArriveTimer -= 10;
            }

            // Purchases are handled after the exit check, so a frame that leaves the store buys
            // nothing.
            checkStoreClicks();

            update(delta);
        }

       
    }
    
    
    private void checkPlayerShipCollisions() {
        // Check if the player has reached the exit
        if (player.rect.overlaps(exit.rect)) { System.out.println("clicked the exit"); exit.isClicked = true; }
        
    }

    
    /**
     * A left click in a click area buys its item. PUNCH POWER and UNLOCK A GUN have no stat behind
     * them, so their areas buy nothing.
     */
    private void checkStoreClicks() {
        // isButtonJustPressed makes each press buy once; holding the button does not repeat a
        // purchase.
        if (!Gdx.input.isButtonJustPressed(Buttons.LEFT)) {
            return;
        }
        // Converts window pixels, with y pointing down, into the camera's world coordinates, where
        // the click areas are defined.
        Vector3 clickPos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
        if (maxHealthRect.contains(clickPos.x, clickPos.y)) {
            // Doubling has no cap, and health is refilled: a maximum of 100 becomes 200, then 400
            // on the next click.
            Player.healthMax *= 2;
            Player.health = Player.healthMax;
            playRandomClickSound(6);
        }
        else if (movementSpeedRect.contains(clickPos.x, clickPos.y)) {
            // Adds 30 per click, with no upper limit.
            Global_2.p1Speed += 30;
            playRandomClickSound(6);
        }
        else if (endGameRect.contains(clickPos.x, clickPos.y)) {
            // Disposes first, then wipes all stats through resetAllStats before the title screen
            // is built.
            dispose();
            Global_2.resetAllStats();
            game.setScreen(new TitleScreen(game));
        }
    }

    /**
     * MathUtils.random(1, n) is inclusive at both ends. With n = 6, the rolls 1 to 6 map to click,
     * click2, click4, click5, click6 and click7, and any roll above 6 plays nothing.
     */
    public void playRandomClickSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        
        // The roll happens even when muted; only the playback is skipped.
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                click.play();
            }
            else if (randomSound == 2) {
                click2.play();
            }
            else if (randomSound == 3) {
                click4.play();
            }
            else if (randomSound == 4) {
                click5.play();
            }
            else if (randomSound == 5) {
                click6.play();
            }
            else if (randomSound == 6) {
                click7.play();
            }
        }
        
        
    }
    
    
    @Override
    public void dispose() {
        enter.dispose();
        enter2.dispose();
        levelMusic.dispose();
        player.dispose();
        
        click.dispose();
        click2.dispose();
        click3.dispose();
        click4.dispose();
        click5.dispose();
        click6.dispose();
        click7.dispose();
        
        boom.dispose();
        death.dispose();
        reverseSlide.dispose();
        
    }
    
    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the 1920x1080 world at the new window size.
        vport.update(width, height, true);  // Maintain aspect ratio
        
        // Resizing also restarts stopped music unless Global_2.IsMusicPaused is set.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) { levelMusic.play(); }
    }
    
    @Override
    public void hide() {
        // Pauses only music that is playing, and only while Global_2.IsMusicPaused is clear.
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) { levelMusic.pause(); }
    }
    
    @Override
    public void pause() {
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) { levelMusic.pause(); }
    }
    @Override
    public void resume() {
        // Mirrors pause: restarts the track unless music is globally paused.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) { levelMusic.play(); }
    }
}
