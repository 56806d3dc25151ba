/*
 * Runs one level of a libGDX game as a Screen on a 1920x1080 fit viewport. The constructor loads
 * music and sounds; render then moves each frame through four states: pause menu, staged loading,
 * a timed intro message, then gameplay. Gameplay frames draw stars, six players, enemy ships with
 * their guns and shots, player shots, explosions, health bars and a score line, then resolve hits
 * in checkEvilShipCollisions and switch to a lose or win screen. Pause, mute, score and health
 * live in static fields on Global_2, tws and the Player classes, so this screen reads and writes
 * them every frame.
 */
package com.ld59.game;

import Global.CommonSounds;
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import effects.Explosion;

import entities.Ball;
import entities.EvilShip;
import entities.PausePerson;
import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

import java.util.Iterator;

import levelElements.Stars;

import u.UsefulMethods;

public class SpaceScreen implements Screen {
	/**
	 * Supplies the shared batch and font, and the setScreen call used to restart or leave this
	 * level.
	 */
	final tws game;
	private Music levelMusic;
	private OrthographicCamera camera;
	private Viewport vport;
	private Player player;
	private Player2 player2;
	private Player3 player3;
	private Player4 player4;
	private Player5 player5;
	private Player6 player6;
    int currentFrame = 1;
    int MAX_FRAMES = 5;
	/**
	 * World size given to the FitViewport; the HUD text coordinates further down are fixed numbers
	 * that match this 1920x1080 size.
	 */
	public int sw = 1920, sh = 1080;
	private Array<EvilShip> evilShips;
	private PausePerson pp;
    private Sound enter;
    private Sound enter2;
    private Sound death;
    /**
     * Counts frames down from 40 while Player.health is at or below zero; onetime makes the death
     * sound play only on the first of those frames.
     */
    private int isDeadTimer = 40;
    private boolean isEverythingLoaded;
    private String whatIsLoading = "";
    /**
     * Frames to wait before the next loading stage; each stage sets it to DTSpd and the loading
     * branch lowers it by one per frame.
     */
    private int delayTimer;
    private int DTSpd = 2;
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
    /**
     * Set when the players are created, and required before the enemy ships are built.
     */
    private boolean evilShipLoop;
    private boolean isEvilShipsAdded;
    /**
     * Frames of camera shake left; update() uses up one per call and returns the camera to its
     * rest point at zero.
     */
    private int cameraShakeTimer;
    /**
     * Rest position of the camera, where update() puts it whenever no shake is running.
     */
    private float cameraInitX;
    private float cameraInitY;
    private boolean isCameraPositionInitialized;
	private boolean onetime;
	private boolean playSoundOnce;
	/**
	 * Keeps the level-end block in render from scoring and switching screens more than once.
	 */
	private boolean onlyGoThroughLevelEndOnce;
	private Array<Explosion> explosions;
	private Stars stars;
	private boolean isIntroMessageOver;
	/**
	 * Intro countdown in frames, shown to the player as "units"; at 60 frames per second the 600
	 * frames last ten seconds.
	 */
	private int introMessageTimer = 600;
	public CommonSounds commonSounds;
	
    /**
     * Players and enemy ships are not built here; render creates them in its loading stages, so
     * gameplay code can use them only after isEverythingLoaded is true.
     */
    public SpaceScreen(final tws game) {
	    this.game = game;
	    camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/rcrGameMusic.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1);
	    // The viewport's world is sw by sh, so this centres the camera at (960, 540).
	    camera.position.set(vport.getWorldWidth()/2f, vport.getWorldHeight()/2f, 0);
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
	    // Placed from the window size rather than the world size, matching the window-centred
	    // camera that render uses while paused.
	    pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235);
	    // A second Sound loaded from the same file as click7, so enter and click7 are disposed
	    // separately.
	    enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
	    enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
	    evilShips = new Array<EvilShip>();

	    // Lifts a low arrival timer by 2000, so 400 becomes 2400; each gameplay frame then lowers
	    // it by one until it reaches zero.
	    if(tws.ArriveTimer < 1000) tws.ArriveTimer += 2000;
	    explosions = new Array<Explosion>();

	    stars = new Stars(0,0);
	    // Recorded here from the centred camera; render sets the same values from sw and sh on its
	    // first call.
	    cameraInitX = camera.position.x;
	    cameraInitY = camera.position.y;
	    commonSounds = new CommonSounds();
	}
    
    /**
     * Called at the end of each gameplay frame, so a shake or a reset here shows up in the next
     * frame's projection.
     */
    public void update(float dt) {
	    if(cameraShakeTimer > 0) {
		    // Moves the camera to a random nearby spot each frame, giving the shake; the camera
		    // must then be updated so the new position reaches camera.combined.
		    UsefulMethods.MoveCameraAroundRandomly(camera, 1,4);
		    camera.update();
		    cameraShakeTimer--;
	    }else {
		    camera.position.x = cameraInitX;
		    camera.position.y = cameraInitY;
		    camera.update();
	    }
    }

    @Override
    public void show() {
        // Replaces the input processor each time the screen is shown; every key and touch event
        // returns true, so none reach any other handler.
        Gdx.input.setInputProcessor(new InputAdapter() {

            @Override
            public boolean keyDown(int keyCode) {
                // Escape steps back one menu level per press: unpaused pauses, capturing a key
                // cancels the capture, the key-binding menu returns to the pause menu, and the
                // pause menu unpauses.
                if (keyCode == Keys.ESCAPE && !Global_2.IsPaused) {
                	if(!Global_2.SetVolumeToZero){
                    enter.play(2f);
                	}
                    Global_2.IsPaused = true;
                } else {
                    if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    	if(!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    	}
                        Global_2.IsSetKey = false;
                    } else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    	if(!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    	}
                        Global_2.IsKeyBindings = false;
                        // Tells the pause menu that it has left the key-binding view.
                        pp.IsSwitchingToKeyBindings = true;
                    } else if (keyCode == Keys.ESCAPE && Global_2.IsPaused) {
                    	if(!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    	}
                        Global_2.IsPaused = false;
                    }
                }
                // Runs after the Escape handling, so an Escape that cancelled a capture has
                // already cleared IsSetKey and is not stored as the new key.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keyCode;
                }
                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    // Stores the mouse button number in the same field as key codes, so a binding
                    // can be a mouse button; only done while paused.
                    Global_2.KeycodeSet = button;
                }
                return true;
            }
        });
    }

    @Override
    public void render(float delta) {

    	// The clear just below sets the colour actually seen; this one only clears the buffer
    	// first.
    	Gdx.gl.glClearColor(0,0,0,0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	    ScreenUtils.clear(0.05f, 0.02f, 0.01f, 1);
        // The projection comes from the camera state left by the previous frame, including any
        // shake or pause offset.
        game.batch.setProjectionMatrix(camera.combined);

		// On the first render, the rest position is set to the centre of the 1920x1080 world,
		// whatever the window size. update() snaps the camera back to this point whenever no
		// shake is running.
		if(!isCameraPositionInitialized){
			cameraInitX = sw * 0.5f;
			cameraInitY = sh * 0.5f;
			isCameraPositionInitialized = true;
		}
		
        game.batch.begin();
        // Each non-paused branch below ends the batch itself before doing any input or collision
        // work.
        if (Global_2.IsPaused) {
	        
	        ScreenUtils.clear(0.0f, 0.0f, 0.0f, 1);
		    // Centres the camera on the window for the pause menu; update() at the end of the next
		    // gameplay frame puts it back at the rest point.
		    camera.position.x = Gdx.graphics.getWidth() * 0.5f;
		    camera.position.y = Gdx.graphics.getHeight() * 0.5f;
		    camera.update();
	        
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);

        } else {
        	if(!isEverythingLoaded){
        		 // Loading happens in stages, one stage every few frames
        		 game.font.setColor(Color.GRAY);
        		 // Drawn twice, two pixels apart, in two greys for a shadowed look;
        		 // camera.position.x - 960 is the left edge of the 1920-wide view.
        		 game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 420,camera.position.y + 540 - 247);
                 game.font.setColor(Color.DARK_GRAY);
        		 game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 418,camera.position.y + 540 - 245);
        		    // Stages run in order: level message, players, enemy ships, each followed by
        		    // DTSpd frames of waiting. With DTSpd 2: frame 1 runs the level stage, frame 3
        		    // the players, frame 5 the ships, and frame 7 marks loading done, so the intro
        		    // starts on frame 8.
        		    if(!isLevelAdded && delayTimer <= 0){
        		        System.out.println("doing the level");
            		    System.out.println("the floor is real.");
        		    	whatIsLoading = "Loading: this actually will take a while";
        		    	isLevelAdded= true;
        		        delayTimer = DTSpd;

                    }
        		    else if(!isPlayerAdded && delayTimer <= 0){
        		        System.out.println("doing the Player(s)");
        		        whatIsLoading = "Loading: Constructing player";
        		        // Each player starts at the left edge at a random height from 0 to 1080.
        		        player = new Player(0, MathUtils.random(0,1080));
        		        player2 = new Player2(0, MathUtils.random(0,1080));
        		        player3 = new Player3(0, MathUtils.random(0,1080));
        		        player4 = new Player4(0, MathUtils.random(0,1080));
        		        player5 = new Player5(0, MathUtils.random(0,1080));
        		        player6 = new Player6(0, MathUtils.random(0,1080));
                        delayTimer = DTSpd;
        		        isPlayerAdded = true;
        		        evilShipLoop = true;
                    }
        		    else if(!isEvilShipsAdded && delayTimer <= 0){
        		        System.out.println("doing the evil mom?");
        		    	System.out.println("why are you doing this. You're not terraria dude.");
        		    	System.out.println("your school is full. run away. before it's too late.");
        		    	// evilShipLoop was set in the player stage, so this check passes once the
        		    	// ship stage is reached.
        		    	if(evilShipLoop&& delayTimer <= 0) {
        		    		whatIsLoading = "Loading: something evil this way comes";
                    	    System.out.println("just kidding, just did a grave. You're going to put it there anyway. WHY DO I DO THIS?");
                            // A new array replaces the one from the constructor.
                            evilShips = new Array<EvilShip>();
                    	    // Runs once and places a single ship near the right side, x 1650 to
                    	    // 1750 and y 42 to 814; the x+1 == 1 check holds on that one pass.
                    	    for(int x = 0; x <1; x++) {
                    	    evilShips.add(new EvilShip(MathUtils.random(1650,1750), MathUtils.random(42,814)));
                    	    	if(x+1 == 1) {
                    	    	   isEvilShipsAdded = true;
                    	           delayTimer = DTSpd;
                                }
            				}
                    	    isEvilShipsAdded = true;
	    				} 
        			}
        		// Placed after the stages so loading ends only when the ship stage's delay has
        		// also run out.
        		if(isEvilShipsAdded && delayTimer <=0){
        		    System.out.println("now everything is done! go go go go!");
        				    isEverythingLoaded = true;  
    				}
        		   if(delayTimer >0){
        			   delayTimer--;
                   }
        		   
        		game.batch.end(); 		   
        	} else if (!isIntroMessageOver){
				// Intro text is drawn at fixed screen positions, each line twice one pixel apart
				// for a shadow.
				game.font.getData().setScale(1);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Welcome to level One!", Gdx.graphics.getWidth() /2 - 300, 760);
				game.font.setColor(Color.CHARTREUSE);
				game.font.draw(game.batch, "Welcome to level One!", Gdx.graphics.getWidth() /2 - 300, 758);
				game.font.setColor(Color.RED);
				game.font.draw(game.batch, "You made it. Get BREAD, kill the big one, leave through PORTAL.", 410, 664);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "You made it. Get BREAD, kill the big one, leave through PORTAL.", 410, 665);
				game.font.setColor(Color.BLACK);
				
				
				game.font.setColor(Color.GREEN);
				game.font.draw(game.batch, "Message Will Vanish in: " + introMessageTimer + " units", 510, 464);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Message Will Vanish in: " + introMessageTimer + " units", 510, 465);
				game.font.setColor(Color.BLACK);	
	
				game.font.setColor(Color.CYAN);
				game.font.draw(game.batch, "click left mouse to skip... --> this: " + introMessageTimer + " units", 610, 264);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "click left mouse to skip... --> this: " + introMessageTimer + " units", 610, 265);
				game.font.setColor(Color.BLACK);					
				game.font.getData().setScale(1);
				
				
				game.batch.end();
    		
				// A left click zeroes the countdown; the checks just below then end the intro in
				// the same frame.
				if(Gdx.input.isButtonJustPressed(Buttons.LEFT) && !Global_2.IsPaused && !isIntroMessageOver){
					introMessageTimer = 0;
					System.out.println("this is doing something?, right? :O");
				}
				if(introMessageTimer>0){
					introMessageTimer--;
				}
				if(introMessageTimer <= 0){
					isIntroMessageOver = true;
				}
				

				
        	} else {
				// Draw order sets layering: stars, players, ships with their guns and shots,
				// player shots, explosions, health bars, then the HUD on top.
				stars.render(game, camera, delta);

				// The batch tint is set before each sprite; the -15 and -4 offsets place the
				// sprite relative to its collision rectangle.
				game.batch.setColor(player.color);
			    game.batch.draw(player.getFrame(delta, camera), player.rect.x-15, player.rect.y-4);
			    game.batch.setColor(player2.color);
			    game.batch.draw(player2.getFrame(delta, camera), player2.rect.x-15, player2.rect.y-4);
			    game.batch.setColor(player3.color);
			    game.batch.draw(player3.getFrame(delta, camera), player3.rect.x-15, player3.rect.y-4);
			    game.batch.setColor(player4.color);
			    game.batch.draw(player4.getFrame(delta, camera), player4.rect.x-15, player4.rect.y-4);
			    game.batch.setColor(player5.color);
			    game.batch.draw(player5.getFrame(delta, camera), player5.rect.x-15, player5.rect.y-4);
			    game.batch.setColor(player6.color);
			    game.batch.draw(player6.getFrame(delta, camera), player6.rect.x-15, player6.rect.y-4);


	            // Labels are drawn at scale 0.4, white one pixel below the coloured copy, and the
	            // scale goes back to 1 after each.
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P1", player.rect.x, player.rect.y - 1);
	            game.font.setColor(Color.ORANGE);
	            game.font.draw(game.batch, "P1", player.rect.x, player.rect.y);
			    game.font.getData().setScale(1f);	    
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P2", player2.rect.x, player2.rect.y - 1);
	            game.font.setColor(Color.BLUE);
	            game.font.draw(game.batch, "P2", player2.rect.x, player2.rect.y);
			    game.font.getData().setScale(1f);	    
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P3", player3.rect.x, player3.rect.y - 1);
	            game.font.setColor(Color.PURPLE);
	            game.font.draw(game.batch, "P3", player3.rect.x, player3.rect.y);
			    game.font.getData().setScale(1f);	    
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P4", player4.rect.x, player4.rect.y - 1);
	            game.font.setColor(Color.GREEN);
	            game.font.draw(game.batch, "P4", player4.rect.x, player4.rect.y);
	            game.font.getData().setScale(1f);	  
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P5", player5.rect.x, player5.rect.y - 1);
	            game.font.setColor(Color.RED);
	            game.font.draw(game.batch, "P5", player5.rect.x, player5.rect.y);
	            game.font.getData().setScale(1f);	  
	            game.font.getData().setScale(0.4f);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P6", player6.rect.x, player6.rect.y - 1);
	            game.font.setColor(Color.TEAL);
	            game.font.draw(game.batch, "P6", player6.rect.x, player6.rect.y);
			    game.font.getData().setScale(1f);
			    
				// Only ships not marked dead are drawn; a ship that is killed is also removed from
				// the array in checkEvilShipCollisions.
				for(int d = 0; d < evilShips.size; d++) {
					if(!evilShips.get(d).isDead) {
						game.batch.setColor(evilShips.get(d).color);
						evilShips.get(d).render(game, camera, delta);

						game.batch.setColor(evilShips.get(d).healthBar.color);
						evilShips.get(d).healthBar.render(game, camera, delta, evilShips.get(d).rect.x + 10, evilShips.get(d).rect.y - 50, evilShips.get(d).health, evilShips.get(d).healthMax);
						game.batch.setColor(evilShips.get(d).enemyGun.healthBar.color);
						evilShips.get(d).enemyGun.healthBar.render(game, camera, delta, evilShips.get(d).enemyGun.rect.x + 10, evilShips.get(d).enemyGun.rect.y - 50, evilShips.get(d).enemyGun.health, evilShips.get(d).enemyGun.healthMax);
						// Only the first player is passed to each ship's gun.
						evilShips.get(d).enemyGun.render(game, camera, delta, player);
						for(int eg = 0; eg < evilShips.get(d).enemyGun.balls.size; eg++) {
							// A live shot draws its own frame; a dead one keeps drawing its
							// explosion until that explosion is also dead.
							if (!evilShips.get(d).enemyGun.balls.get(eg).isDead) {
								game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).color);
								game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).getFrame(camera, delta), evilShips.get(d).enemyGun.balls.get(eg).rect.x, evilShips.get(d).enemyGun.balls.get(eg).rect.y);
							} else {
								if(!evilShips.get(d).enemyGun.balls.get(eg).explosion.isDead) {
									game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).explosion.getColor());
									game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).explosion.getFrame(camera,delta), evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.x, evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.y);
								}
							}
						}
					}	
				}
			    
	            // Player shots use the same live-or-exploding scheme as the enemy shots above.
	            for(int d = 0; d < player.balls.size; d++) {
		            if (!player.balls.get(d).isDead) {
			            game.batch.setColor(player.balls.get(d).color);
				        game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
	                } else {
					    if(!player.balls.get(d).explosion.isDead) {
						    game.batch.setColor(player.balls.get(d).explosion.getColor());
						    game.batch.draw(player.balls.get(d).explosion.getFrame(camera,delta), player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
						}
		            }
			    }
	            
	            for(int d = 0; d < explosions.size; d++){
	            	if(!explosions.get(d).isDead) {

	            		explosions.get(d).render(game, camera, delta);
				    }   	
	            }
	                        
			    // Health values come from static fields on each player class, not from the
			    // instances.
			    game.batch.setColor(player.healthBar.color);
			    player.healthBar.render(game, camera, delta, player.rect.x, player.rect.y - 50, Player.health, Player.healthMax);
	            game.batch.setColor(player2.healthBar.color);
	    	    player2.healthBar.render(game, camera, delta, player2.rect.x, player2.rect.y - 50, Player2.health, Player2.healthMax);
			    game.batch.setColor(player3.healthBar.color);
			    player3.healthBar.render(game, camera, delta, player3.rect.x, player3.rect.y - 50, Player3.health, Player3.healthMax);
			    game.batch.setColor(player4.healthBar.color);
			    player4.healthBar.render(game, camera, delta, player4.rect.x, player4.rect.y - 50, Player4.health, Player4.healthMax);
			    game.batch.setColor(player5.healthBar.color);
			    player5.healthBar.render(game, camera, delta, player5.rect.x, player5.rect.y - 50, Player5.health, Player5.healthMax);
			    game.batch.setColor(player6.healthBar.color);
			    player6.healthBar.render(game, camera, delta, player6.rect.x, player6.rect.y - 50, Player6.health, Player6.healthMax);
			    
	            game.font.setColor(Color.WHITE);
			    game.batch.setColor(Color.WHITE);
			    
			    game.font.getData().setScale(1);

			    game.font.setColor(Color.WHITE);
		        // P1 uses a prepared string refreshed by updatep1ScoreDisplay, while the other
		        // scores are joined from their static fields every frame; x positions are 12, 162,
		        // 332, 492, 652 and 812, each with a one-pixel shadow copy.
		        game.font.draw(game.batch, player.p1displayScore, 12, 1080 - 12);
		        game.font.setColor(Color.ORANGE);
		        game.font.draw(game.batch, player.p1displayScore, 13, 1080 - 11);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P2: " + Player2.score, 12 + 150, 1080 - 12);
	            game.font.setColor(Color.BLUE);
	            game.font.draw(game.batch, "P2: " + Player2.score, 13 + 150, 1080 - 11);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P3: " + Player3.score, 12 + 150 + 170, 1080 - 12);
	            game.font.setColor(Color.PURPLE);
	            game.font.draw(game.batch, "P3: " + Player3.score, 13 + 150 + 170, 1080 - 11);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P4: " + Player4.score, 12 + 150 + 160 + 170, 1080 - 12);
	            game.font.setColor(Color.GREEN);
	            game.font.draw(game.batch, "P4: " + Player4.score, 13 + 150 + 160 + 170, 1080 - 11);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P5: " + Player5.score, 12 + 150 + 160 + 160 + 170, 1080 - 12);
	            game.font.setColor(Color.RED);
	            game.font.draw(game.batch, "P5: " + Player5.score, 13 + 150 + 160 + 160 + 170, 1080 - 11);
	            game.font.setColor(Color.WHITE);
	            game.font.draw(game.batch, "P6: " + Player6.score, 12 + 150 + 160 + 160 + 160 + 170, 1080 - 12);
	            game.font.setColor(Color.TEAL);
	            game.font.draw(game.batch, "P6: " + Player6.score, 13 + 150 + 160 + 160 + 160 + 170, 1080 - 11);
				game.font.setColor(Color.SALMON);
				// Shows the frame counter that the level-end block later subtracts from the score.
				game.font.draw(game.batch, "GET THE BreaT!!!! -" + tws.Timer, Gdx.graphics.getWidth() /2 - 300, 1080 - 12);
				game.font.setColor(Color.BROWN);
				game.font.draw(game.batch, "GET THE BreaT!!!! -" + tws.Timer, Gdx.graphics.getWidth() /2 - 300, 1080 - 11);	
				game.font.setColor(Color.RED);
				game.font.draw(game.batch, "Level 1", 1920 - 240, 1080 - 16);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Level 1", 1920 - 240 + 1, 1080 - 15);
				game.font.setColor(Color.BLACK);
				
				
				
				
				
				// The warning stays up while any ship is still in the array.
				if(evilShips.size > 0) {
					game.font.setColor(Color.RED);
					game.font.draw(game.batch, "WARNING: THE BIG ONE(S) ARE STOPPING THE PORTAL FROM OPENING", 20, 25);
					game.font.setColor(Color.WHITE);
					game.font.draw(game.batch, "WARNING: THE BIG ONE(S) ARE STOPPING THE PORTAL FROM OPENING", 20 + 1, 26);
					game.font.setColor(Color.BLACK);	
				}
				
				
				
			    game.font.getData().setScale(1);
	    	    game.batch.end();
	    	    // Requested every gameplay frame unless the music has been paused through the
	    	    // menu.
	    	    if(!Global_2.IsMusicPaused)levelMusic.play();
	    	    // Hits are resolved after drawing, so their results show from the next frame.
	    	    checkEvilShipCollisions(evilShips);
	    	    checkPlayerShipCollisions();
	    	    // Q restarts the level: this screen's sounds are released, all player stats reset,
	    	    // and a new SpaceScreen is set.
	    	    if(Gdx.input.isKeyJustPressed(Keys.Q)) {
	    		System.out.println("\r\r\r\r\r\r\r");
	    	        dispose();
	    	        Global_2.resetPlayersStats();
					onlyGoThroughLevelEndOnce = false;
	    	        game.setScreen(new SpaceScreen(game));
	    	    }
	    	    
	    	    // dead is set outside this screen; the camera goes to the origin before the lose
	    	    // screen is shown.
	    	    if(player.dead) {
	    		    System.out.println("you are a terrible player. Feel insulted? DONT I didn't mean it");
	    		    camera.position.y = 0;
				    camera.position.x = 0;
				    camera.update();
	    		    dispose();
	    		    game.setScreen(new LoseScreen(game, "You died!? Get that gun from the store!"));
	    	    }
					// While health is at or below zero, the player is kept dying for up to 40
					// frames of this timer.
					if(Player.health <= 0 && isDeadTimer > 0){
						isDeadTimer--;
			    	        if(!Global_2.SetVolumeToZero && !onetime){
								onetime = true;
			    	    		death.play();
			    	    }
			    			player.isDying = true;
					}
							// The level ends once every ship is killed; onlyGoThroughLevelEndOnce
							// makes this block run a single time. The score loses the frame count:
							// 250 points with Timer 180 leaves 70.
							if(evilShips.size == 0 && !player.isDying && Player.health >= 0 && !onlyGoThroughLevelEndOnce) {
								onlyGoThroughLevelEndOnce = true;
								Player.score -= tws.Timer;
								player.updatep1ScoreDisplay();
			    	        if(!Global_2.SetVolumeToZero && !playSoundOnce){
								playSoundOnce = true;
			    				reverseSlide.play();
			    			}
								// The camera goes back to the origin before handing over to the
								// win screen.
								camera.position.y = 0;
								camera.position.x = 0;
								camera.update();
			    			dispose();
			    		    game.setScreen(new WinScreen(game));
			    			
	    	    	}

		        if(tws.ArriveTimer > 0) tws.ArriveTimer--;

		        // Counts gameplay frames only; loading, intro and pause frames do not add to it.
		        tws.Timer++;
		        update(delta);
            }
        }
    }

	private void checkPlayerShipCollisions() {
	System.out.println("there's nothing her now. Just lay your weapon down and walk in way.");
	}

    /**
     * For each live ship, checks three kinds of hit in order: the ship's body against the first
     * player, the ship's shots against the first player, and the first player's shots against the
     * ship.
     */
    public void checkEvilShipCollisions(Array<EvilShip> evilShips) {
    	Iterator<EvilShip> iter = evilShips.iterator();
        while (iter.hasNext()) {
        	EvilShip d = iter.next();
        	if (!d.isDead) {

                // canHit works as a latch: contact costs 50 health and 2 points once, and the hit
                // can only land again after a frame without contact. At 100 health, two separate
                // contacts leave 0 and trigger the 100-point death penalty.
                if(Player.health > 0 && d.rect.overlaps(player.rect) && d.canHit && !d.isDying) {
                    d.canHit = false;
                    Player.health -= 50;
	    	        if(!Global_2.SetVolumeToZero){
	    	        	commonSounds.playRandomHurtSound(6);
	    	        }
	                Player.score -= 2;
	                if(!player.isDying && Player.health <= 0) {
	                    Player.score -= 100;
	    	            if(!Global_2.SetVolumeToZero){
	    	        	click.play();
	    	            }
	                    player.isDying = true;
	                }
	    		} else {
	    			d.canHit = true;
	    		}

	    		Iterator<Ball> iter2 = d.enemyGun.balls.iterator();
	    		while(iter2.hasNext()) {
	    			Ball b = iter2.next();
	    			// A shot that hits sets ballLife to 0 and canHit to false, so the same shot
	    			// cannot hit twice.
	    			if(Player.health > 0 && b.rect.overlaps(player.rect) && b.canHit && !b.isDead) {
	    				b.canHit = false;
	    				b.ballLife = 0;
	    				// The damage is worked out while the current ship is still in the array,
	    				// so the count includes it.
	    				Player.health -= getDamageBasedOnHowManyShipsThereAre(evilShips);
	    		        if(!Global_2.SetVolumeToZero){
	    		    	commonSounds.playRandomHurtSound(6);
	    		        }
	    				Player.score -= 1;
					}
	    		}
		        
		        Iterator<Ball> iter3 = player.balls.iterator();
		        while (iter3.hasNext()) {
		        	Ball b = iter3.next();
		        	if(d.health > 0 && b.rect.overlaps(d.rect) && b.canHit && !b.isDead) {
		        		b.canHit = false;
		        		b.ballLife = 0;
		        		// Each hit also adds 1 point; the shot that takes health to zero or below
		        		// adds 100 more, plays the boom, marks the ship dead and takes it out of
		        		// the array.
		        		d.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
		        		if(!Global_2.SetVolumeToZero){
		        	    	d.playRandomHurtSound(23);	
						}

					    Player.score += 1;
						if (!d.isDead && d.health <= 0)  {
							Player.score += 100;
	    	                if(!Global_2.SetVolumeToZero){
	    	                boom.play();
	    	                }
	    	                d.isDead = true;
	    			    	// Once the array is empty, render's level-end block can run on the
	    			    	// same frame.
	    			    	evilShips.removeValue(d, true);
	    	    		}
		        	}
		        }
        	}
        }
    	
    }

	/**
	 * Damage to the first player from one enemy shot, based on how many ships remain. With the
	 * single ship the loader places, s is 1 and each shot costs 30 health, so three shots take 90.
	 */
	private int getDamageBasedOnHowManyShipsThereAre(Array<EvilShip> evilShips) {
	    int s = evilShips.size;
		if(s <= 1) {
			return 30;
		} else if (s == 2 && s == 3) {
			return 20;
		} else if(s ==4 && s == 5) {
			return 10;
		} else if (s ==6 && s == 7) {
			return 5;
		} else if (s == 8 && s == 9) {
			return 3;
		} else if (s == 10 && s == 11) {
		    return 2;
		} else {	
		return 1;
		}
	}

	/**
	 * Damage to a ship from one player shot, based on how many ships remain. With the single ship
	 * from the loader it is 10, so a ship with 100 health needs ten hits.
	 */
	private int getDamageBasedOnHowManyEnemyShipsThereAre(Array<EvilShip> evilShips) {
		int s = evilShips.size;
		if(s <= 1) {
			return 10;
		} else if (s == 2 && s == 3) {
			return 12;
		} else if(s ==4 && s == 5) {
			return 14;
		} else if (s ==6 && s == 7) {
			return 16;
		} else if (s == 8 && s == 9) {
			return 18;
		} else if (s ==  10 && s == 11) {
			return 20;
		} else {	
			return 30;
			}
	}
            
	/**
	 * Picks a number from 1 to numberOfSounds; 1 to 6 play click, click2, click4, click5, click6
	 * and click7 in that order. Nothing plays while the volume is set to zero.
	 */
	public void playRandomClickSound(int numberOfSounds) {
		int randomSound = MathUtils.random(1, numberOfSounds);
        if(!Global_2.SetVolumeToZero){ 
        if(randomSound == 1) {
    		click.play();
    	} else if(randomSound == 2) {
    	    click2.play();
    	} else if(randomSound == 3) {
    	    click4.play();
    	} else if(randomSound == 4) {
    	    click5.play();
    	} else if(randomSound == 5) {
    	    click6.play();
    	} else if(randomSound == 6) {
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
        // Passing true recentres the camera on the world, (960, 540); the music restarts unless it
        // was paused from the menu.
        vport.update(width, height, true);
        if(!levelMusic.isPlaying() && !Global_2.IsMusicPaused)levelMusic.play();
    }

    @Override
    public void hide() {
        // Music paused from the menu is left alone here and in pause().
        if(levelMusic.isPlaying() && !Global_2.IsMusicPaused)levelMusic.pause();
    }
    
    @Override
    public void pause() {
    	if(levelMusic.isPlaying() && !Global_2.IsMusicPaused)levelMusic.pause();
	}

	@Override
	public void resume() {
        // Restarts the music only if it is stopped and was not paused from the menu.
        if(!levelMusic.isPlaying() && !Global_2.IsMusicPaused)levelMusic.play();
    }


}
