/*
 * Runs the title screen. Each frame it draws layered, coloured text lines, a caption that trails
 * the mouse and a name label; while Global_2.IsPaused is set, it hands the whole frame to the
 * PausePerson pause menu instead. Input goes through an adapter installed in show: ESC steps into
 * and back out of the pause and key-binding layers, and SPACE or a tap resets stats, stores level
 * 1 in tws.GameSettings and switches to SpaceScreen. Pause, key-binding and mute state live in
 * static Global_2 flags shared with the pause menu. Audio is loaded in the constructor and
 * released by dispose, which runs before either screen switch.
 */
package com.ld59.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

import u.UsefulMethods;

public class TitleScreen implements Screen {

    /**
     * Supplies the shared batch and font used for all drawing, the settings store, and setScreen
     * for leaving this screen.
     */
    final tws game;



    private OrthographicCamera camera;

    /**
     * A FitViewport keeps the tws.VW by tws.VH world size on resize; it drives the same camera
     * whose matrix the batch uses.
     */
    private Viewport vport;

    private PausePerson pp;

    private Sound enter;

    private Sound enter2;

    private Music chillMusic;

    /**
     * These hold the camera position from the first rendered frame, so the end of render can
     * return the camera there after a shake.
     */
    private float cameraInitX;
    private float cameraInitY;
    private boolean isCameraPositionInitialized;

    /**
     * Counts frames of camera shake; it is decremented once per unpaused frame while above zero.
     */
    private int cameraShakeTimer;
    private Sound thump;

    private Sound sfx_titlescreen;

    /**
     * Used only as a multiplier and offset in text positions, for example width * 0.2 / 2 * 0.151
     * for the start prompt.
     */
    private float timer2 = 0.2f;

    /**
     * These positions are written at the end of dropTitleLetters and read at its start, so each
     * frame draws with the previous frame's values, and the first frame uses the default 0.
     */
    private float widthX;
    private float heightY;
    private float widthX2;
    private float heightY2;
    private float widthX3;
    private float heightY3;
    private float widthX4;
    private float heightY4;
    private float widthX5;
    private float heightY5;
    private float widthX6;
    private float heightY6;
    private float widthMouse;
    private float heightMouse;
    private float upLocation;
    /**
     * This is the mouse in world coordinates, set by render before dropTitleLetters runs, so it is
     * non-null whenever that method is reached from render.
     */
    private Vector3 mousePos;

    private float timer3;
    /**
     * Base point of the name label; each extra shadow copy is offset from it by 16 in x and 20 in
     * y.
     */
    private float nameZoomX = 16f;
    private float nameZoomY = 16f;
    private boolean isNameZoomRight;
    private boolean isNameZoomUp;

    public TitleScreen(final tws game) {
        this.game = game;


        camera = new OrthographicCamera();
        vport = new FitViewport(tws.VW, tws.VH, camera);

        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));


    // This is placed from the window size at construction time. For 1280x720, the integer 1280 / 2
    // - 210 gives x 430, and y is 720 - 235 = 485.
    pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);

    enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
    enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));

    chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/rcrMusic.ogg"));
    // Looping is set once here, so play in show resumes the same track each time the screen is
    // shown.
    chillMusic.setLooping(true);

    thump = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));


    }
    @Override
    public void show() {

        // The select sound plays only when the global mute flag is off; every other sound here is
        // gated the same way.
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }
        // The adapter is replaced each time show runs and cleared in hide, so no keys reach this
        // screen after it is left.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // PAUSE
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {

                        enter.play(2.0f);
                    }

                    Global_2.IsPaused = true;

                }

                // KEY BINDINGS TO MAIN MENU
                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings
                    && Global_2.IsSetKey) {

                    if (!Global_2.SetVolumeToZero) {

                        enter2.play(2.0f);
                    }

                    Global_2.IsSetKey = false;


                }
                // KEY BINDINGS TO MAIN MENU 2.0

                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                        if (!Global_2.SetVolumeToZero) {

                            enter2.play(2.0f);
                        }

                    Global_2.IsKeyBindings = false;
                    // This tells the pause menu that the key-binding view is being left. The menu
                    // reads the flag on its next RenderEntirePauseMenu call.
                    pp.IsSwitchingToKeyBindings = true;


                }

                // ESC LEAVE PAUSE SCREEN
                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {

                    if (!Global_2.SetVolumeToZero) {

                        enter2.play(2.0f);
                    }

                    Global_2.IsPaused = false;


                }

                else if (
                    (keycode == Input.Keys.SPACE || Gdx.input.isTouched())
                    && !Global_2.IsPaused) {

                    // reset the player stats before starting
                    Global_2.resetPlayersStats();
                    // Sounds and music are released before the new screen is created, so this
                    // instance's audio must not be played after this point.
                    dispose();

                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    System.out.println("oh? you pressed start. "
                        + "Launch launch launch "
                        + "get us off this planet, "
                        + "get out there in our hip new cool spaceship "
                        + "gogogogogogogoggogogogogo, "
                        + "oh crap what is THAT");
                    Global_2.WhatLevel = 1;
                    // The level is written both to the global and to the preferences, and flush
                    // persists it right away.
                    tws.GameSettings.putInteger("whatLevel", 1);
                    tws.GameSettings.flush();
                    game.setScreen(new SpaceScreen(game));

                }

                // This runs after the chain, so an ESC that just cleared IsSetKey is not stored as
                // the new binding. Any other key pressed while binding is stored as the raw
                // keycode.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keycode;

                }

                // Returning true marks every key as handled, whichever branch ran.
                return true;



            }


            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                if (Global_2.IsSetKey) {
                    // In binding mode the mouse button number is stored in the same field as
                    // keycodes, and this check does not look at IsPaused.
                    Global_2.KeycodeSet = button;
                }
                // A tap reaches the touch test in keyDown, so it starts the game like SPACE.
                if (!Global_2.IsPaused) {
                    keyDown(Input.Keys.UNKNOWN);
                }

                return true;
            }
        });

        chillMusic.setVolume(0.7f);
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }

    @Override
    public void render(float delta) {

        // The clear color is a dark blue-gray; the extra glClear repeats the color-buffer clear.
        ScreenUtils.clear(0.2f, 0.2f, 0.3f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(camera.combined);
        // The position is recorded only on the first frame, before any shake has moved the camera,
        // so the reset below always returns to the unshaken point.
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }



        game.batch.begin();

        if (!Global_2.IsPaused) {

            // The mouse is unprojected with the current camera, so a shaken camera also shifts the
            // trailing caption.
            mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));

            dropTitleLetters(camera);


            game.batch.end();

            // rebuild page
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");

                dispose(); // clear current titlescreen
                game.setScreen(new TitleScreen(game)); // new titlescreen

            }


        } else {
            // While paused, the pause menu draws the frame; this screen's text and camera reset
            // are skipped.
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);


        }

    }


    /**
     * All strings use target width 1200 with center alignment, so each x is the left edge of a
     * 1200-wide box the text is centered in.
     */
    public void dropTitleLetters(OrthographicCamera camera) {
        float _targetWidth = 1200;
        int _halign = Align.center;
        boolean _wrap = false;
        float _o = 50;



        // The loop runs once with i = 0, and setScaleSizeY(0) returns 3. For a 1280x720 window, x
        // = 1280 * 0.126 * 3 = 483.84 and y = 720 * 0.302 * 3 - 50 = 602.32.
        for (int i = 0; i < 1; i++) {


            game.font.getData().setScale(1f);
            game.font.setColor(Color.RED);
            // The +10 and -10 in this y cancel, so the red copy lands at the same point as the
            // white copy drawn over it next.
            game.font.draw(game.batch, "THERE WERE SIGNS", i + Gdx.graphics.getWidth() * 0.126f
                * setScaleSizeY(i),
                10 + Gdx.graphics.getHeight() * 0.302f * setScaleSizeY(i) - _o - 10, _targetWidth,
                _halign, _wrap);


            game.font.getData().setScale(1f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "THERE WERE SIGNS", i + Gdx.graphics.getWidth() * 0.126f
                * setScaleSizeY(i),
                Gdx.graphics.getHeight() * 0.302f * setScaleSizeY(i) - _o, _targetWidth, _halign,
                _wrap);

            game.font.getData().setScale(1f);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*()-=_+]}\\"
                    + "|[{;':\",./<>?`~",
                i + Gdx.graphics.getWidth() * 0.126f,
                Gdx.graphics.getHeight() * 0.304f * setScaleSizeY(i) - _o - 100, _targetWidth,
                _halign, _wrap);


            game.font.getData().setScale(1f);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*()-=_+]}\\"
                    + "\\|[{;':\\\",./<>?`~",
                i + Gdx.graphics.getWidth() * 0.126f,
                Gdx.graphics.getHeight() * 0.306f * setScaleSizeY(i) - _o - 150, _targetWidth,
                _halign, _wrap);


            game.font.getData().setScale(1f);
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "The quick brown fox jumps over the lazy dog.",
                i + Gdx.graphics.getWidth() * 0.126f,
                Gdx.graphics.getHeight() * 0.308f * setScaleSizeY(i) - _o - 200, _targetWidth,
                _halign, _wrap);


            game.font.getData().setScale(1f);
            game.font.setColor(Color.GRAY);
            // The gray copy sits 2 units below the white one drawn next, so it shows as a thin
            // shadow under the white text.
            game.font.draw(game.batch, "Just how hard is this to read? IS IT REALLY HARD? "
                + "is it just lazy way to write???!!!..,,",
                i + Gdx.graphics.getWidth() * 0.126f,
                Gdx.graphics.getHeight() * 0.3012f * setScaleSizeY(i) - _o - 250, _targetWidth,
                _halign, _wrap);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Just how hard is this to read? IS IT REALLY HARD? "
                    + "is it just lazy way to write???!!!..,,",
                i + Gdx.graphics.getWidth() * 0.126f,
                Gdx.graphics.getHeight() * 0.3012f * setScaleSizeY(i) - _o - 248, _targetWidth,
                _halign, _wrap);


        }

        game.font.getData().setScale(1f);
        game.font.setColor(Color.BLACK);
        // At 1280x720 with timer2 0.2, this puts the prompt at about (119.5, 193.4). The white
        // prompt drawn later lands at (119.2, 192), slightly below and left of it, so this black
        // text is partly visible behind it.
        game.font.draw(game.batch, "Press SPACE to Start!",
            Gdx.graphics.getWidth() * timer2 / 2 * 0.151f + 100 + timer2,
            Gdx.graphics.getHeight() / 4.5f * 1.209f, _targetWidth, _halign, _wrap);

        // The if and else branches draw the same color, string and place, so the isFairyEvent
        // setting does not change these lines.
        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "collect all of them?", widthX, heightY - 150, _targetWidth,
                _halign, _wrap);

        } else {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "collect all of them?", widthX, heightY - 150, _targetWidth,
                _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "get that money", widthX2, heightY2 - 100, _targetWidth,
                _halign, _wrap);

        } else {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "get that money", widthX2, heightY2 - 100, _targetWidth,
                _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "eliminate all that stand in your way", widthX3,
                heightY3 - 100, _targetWidth, _halign, _wrap);

        } else {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "eliminate all that stand in your way", widthX3,
                heightY3 - 100, _targetWidth, _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "LD58, made in 48 hours!", widthX4, heightY4 - 100,
                _targetWidth, _halign, _wrap);

        } else {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "LD58, made in 48 hours!", widthX4, heightY4 - 100,
                _targetWidth, _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "tell your mother you love her", widthX5, heightY5 - 100,
                _targetWidth, _halign, _wrap);

        } else {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "tell your mother you love her", widthX5, heightY5 - 100,
                _targetWidth, _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.VIOLET);
            game.font.draw(game.batch, "ride a unicorn today!", widthX6, heightY6 - 100,
                _targetWidth, _halign, _wrap);

        } else {
            game.font.setColor(Color.VIOLET);
            game.font.draw(game.batch, "ride a unicorn today!", widthX6, heightY6 - 100,
                _targetWidth, _halign, _wrap);
        }




        // Only this line and the small cyan one below depend on isFairyEvent.
        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch, "perfickle", widthX6 + 400 * timer3 * upLocation,
                heightY6 + 100 * timer3 * 0.1f, _targetWidth, _halign, _wrap);
        }

        if (tws.GameSettings.getBoolean("isFairyEvent")) {
            game.font.getData().setScale(0.5f);
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch, "hello, secret camera", 800,
                100 + timer2, _targetWidth, _halign, _wrap);
            // The scale is restored to 1 at once, so the half-size text does not carry into later
            // draws.
            game.font.getData().setScale(1f);
        }

        game.font.setColor(Color.SCARLET);
        game.font.draw(game.batch, "I am so FAST!", widthX6 * timer3 * upLocation,
            heightY6 * timer3 * 0.1f, _targetWidth, _halign, _wrap);

        game.font.setColor(Color.RED);
        game.font.draw(game.batch, "There were signs", widthMouse - 600, heightMouse - 10,
            _targetWidth, _halign, _wrap);

        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "There were signs", widthMouse - 600, heightMouse,
            _targetWidth, _halign, _wrap);

        game.font.setColor(Color.WHITE);





        // Integer division runs before the float multiply. For 1280x720, x = 640 * 0.15 + 75 = 171
        // and y = 180 * 1.2 = 216, so with the -100 offsets those lines meet at (171, 116), and
        // the red line is drawn at y 66.
        widthX = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY = Gdx.graphics.getHeight() / 4 * 1.2f;

        widthX2 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY2 = Gdx.graphics.getHeight() / 4 * 1.2f;

        widthX3 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY3 = Gdx.graphics.getHeight() / 4 * 1.2f;

        widthX4 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY4 = Gdx.graphics.getHeight() / 4 * 1.2f;

        widthX5 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY5 = Gdx.graphics.getHeight() / 4 * 1.2f;

        widthX6 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
        heightY6 = Gdx.graphics.getHeight() / 4 * 1.2f;

        // Storing the mouse here means the trailing "There were signs" caption is drawn 600 left
        // of last frame's cursor, with its red copy 10 below as a shadow.
        widthMouse = mousePos.x;
        heightMouse = mousePos.y;

        game.font.draw(game.batch, "press SPACE to Start!",
            Gdx.graphics.getWidth() * timer2 / 2 * 0.15f + 100,
            Gdx.graphics.getHeight() / 4.5f * 1.2f, _targetWidth, _halign, _wrap);

        game.font.getData().setScale(1f);
        // The loop draws two name copies whose blue channel comes from setColorNumber: 1.0, then
        // 0.9. With both zoom flags at their default false, copy i = 1 lands at (32, 36) from the
        // base (16, 16).
        for (int i = 0; i < 2; i++) {
            game.font.setColor(0.2f, 0.4f,
                setColorNumber(i), 1.0f);


            if (isNameZoomRight && isNameZoomUp) {
                game.font.draw(game.batch, "By Pixelwright!",
                    nameZoomX - 16 * i,
                    nameZoomY - 20 * i);

            } else if (isNameZoomRight && !isNameZoomUp) {
                game.font.draw(game.batch, "By Pixelwright!",
                    nameZoomX - 16 * i,
                    nameZoomY + 20 * i);

            } else if (!isNameZoomRight && isNameZoomUp) {
                game.font.draw(game.batch, "By Pixelwright!",
                    nameZoomX + 16 * i,
                    nameZoomY - 20 * i);

            } else {
                game.font.draw(game.batch, "By Pixelwright!",
                    nameZoomX + 16 * i,
                    nameZoomY + 20 * i);
            }


        }

        game.font.getData().setScale(1f);
        game.font.setColor(Color.BLUE);
        // The blue label is drawn after the loop, 50 above the base point, so it stays on top of
        // the copies.
        game.font.draw(game.batch, "By Pixelwright!",
            nameZoomX, nameZoomY + 50);





        game.font.getData().setScale(1f);


        // make sure to update camera position
        if (cameraShakeTimer > 0) {



            // While shaking, the camera is moved through UsefulMethods each frame and updated so
            // the new matrix applies on the next frame's setProjectionMatrix.
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
            camera.update();
            cameraShakeTimer--;
        } else {
            // Outside a shake, the camera snaps back to the first-frame position every frame.
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }


    }

    /**
     * Returns 4 minus 0.2 per step for i from 0 to 19 (19 gives 0.2), 0.1 for 20, and 3 for any
     * other value, negative ones included.
     */
    private float setScaleSize(int i) {
        if (i == 0) {
            return 4;
        }
        if (i == 1) {
            return 3.8f;
        }
        if (i == 2) {
            return 3.6f;
        }
        if (i == 3) {
            return 3.4f;
        }
        if (i == 4) {
            return 3.2f;
        }
        if (i == 5) {
            return 3;
        }
        if (i == 6) {
            return 2.8f;
        }
        if (i == 7) {
            return 2.6f;
        }
        if (i == 8) {
            return 2.4f;
        }
        if (i == 9) {
            return 2.2f;
        }
        if (i == 10) {
            return 2;
        }
        if (i == 11) {
            return 1.8f;
        }
        if (i == 12) {
            return 1.6f;
        }
        if (i == 13) {
            return 1.4f;
        }
        if (i == 14) {
            return 1.2f;
        }
        if (i == 15) {
            return 1;
        }
        if (i == 16) {
            return 0.8f;
        }
        if (i == 17) {
            return 0.6f;
        }
        if (i == 18) {
            return 0.4f;
        }
        if (i == 19) {
            return 0.2f;
        }
        if (i == 20) {
            return 0.1f;
        }

        else {
            return 3;
        }
    }

    /**
     * Runs 0.1 below setScaleSize for i from 0 to 19 (3.9 down to 0.1), returns 0.09 for 20, and 3
     * for any other value.
     */
    private float setScaleSize2(int i) {
        if (i == 0) {
            return 3.9f;
        }
        if (i == 1) {
            return 3.7f;
        }
        if (i == 2) {
            return 3.5f;
        }
        if (i == 3) {
            return 3.3f;
        }
        if (i == 4) {
            return 3.1f;
        }
        if (i == 5) {
            return 2.9f;
        }
        if (i == 6) {
            return 2.7f;
        }
        if (i == 7) {
            return 2.5f;
        }
        if (i == 8) {
            return 2.3f;
        }
        if (i == 9) {
            return 2.1f;
        }
        if (i == 10) {
            return 1.9f;
        }
        if (i == 11) {
            return 1.7f;
        }
        if (i == 12) {
            return 1.5f;
        }
        if (i == 13) {
            return 1.3f;
        }
        if (i == 14) {
            return 1.1f;
        }
        if (i == 15) {
            return 0.9f;
        }
        if (i == 16) {
            return 0.7f;
        }
        if (i == 17) {
            return 0.5f;
        }
        if (i == 18) {
            return 0.3f;
        }
        if (i == 19) {
            return 0.1f;
        }
        if (i == 20) {
            return 0.09f;
        }

        else {
            return 3;
        }
    }

    /**
     * Returns 3 minus 0.1 per step, from 3 at 0 to 1.0 at 20. Any value outside 0 to 20 also gets
     * 3, the same as i = 0.
     */
    private float setScaleSizeY(int i) {
        if (i == 0) {
            return 3;
        }
        if (i == 1) {
            return 2.9f;
        }
        if (i == 2) {
            return 2.8f;
        }
        if (i == 3) {
            return 2.7f;
        }
        if (i == 4) {
            return 2.6f;
        }
        if (i == 5) {
            return 2.5f;
        }
        if (i == 6) {
            return 2.4f;
        }
        if (i == 7) {
            return 2.3f;
        }
        if (i == 8) {
            return 2.2f;
        }
        if (i == 9) {
            return 2.1f;
        }
        if (i == 10) {
            return 2;
        }
        if (i == 11) {
            return 1.9f;
        }
        if (i == 12) {
            return 1.8f;
        }
        if (i == 13) {
            return 1.7f;
        }
        if (i == 14) {
            return 1.6f;
        }
        if (i == 15) {
            return 1.5f;
        }
        if (i == 16) {
            return 1.4f;
        }
        if (i == 17) {
            return 1.3f;
        }
        if (i == 18) {
            return 1.2f;
        }
        if (i == 19) {
            return 1.1f;
        }
        if (i == 20) {
            return 1.0f;
        }

        else {
            return 3;
        }
    }

    /**
     * Returns 1.0 minus 0.1 per step from 0 to 9. It returns 0.1 for both 9 and 10, and 1.0 for
     * any other value, so out-of-range input gets the brightest value.
     */
    private float setColorNumber(int i) {
        if (i == 0) {
            return 1.0f;
        }
        if (i == 1) {
            return 0.9f;
        }
        if (i == 2) {
            return 0.8f;
        }
        if (i == 3) {
            return 0.7f;
        }
        if (i == 4) {
            return 0.6f;
        }
        if (i == 5) {
            return 0.5f;
        }
        if (i == 6) {
            return 0.4f;
        }
        if (i == 7) {
            return 0.3f;
        }
        if (i == 8) {
            return 0.2f;
        }
        if (i == 9) {
            return 0.1f;
        }
        if (i == 10) {
            return 0.1f;
        }

        else {
            return 1.0f;
        }
    }

    @Override
    public void hide() {
        // Clearing the processor stops the adapter from show from acting on input after the screen
        // changes.
        Gdx.input.setInputProcessor(null);

    }

    @Override
    public void resize(int width, int height) {
        // A zero width or height is skipped, which happens for example when the window is
        // minimized. The true argument re-centers the camera in the viewport.
        if (width > 0 && height > 0) {
            vport.update(width, height, true);
        }

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // These are the five audio handles made in the constructor. The pause menu only receives
        // chillMusic as an argument, and that music is released here too.
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();

    }
}
