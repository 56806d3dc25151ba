/*
 * Shows an end-of-game screen where text shrinks in over several stages, with a camera shake and a
 * thump sound at the end of each stage, then returns to a new TitleScreen when Enter is pressed or
 * the screen is tapped. show() installs an input handler that moves through pause and key-binding
 * states held in Global_2, and starts the music. render() clears the frame and begins the shared
 * batch. It then either lets PausePerson draw the pause menu or calls dropTitleLetters. Each
 * animation step advances once per rendered frame, not by delta time.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;
import entities.Player;

import u.UsefulMethods;

public class WinScreen implements Screen {
    final tws game;
    private OrthographicCamera camera;
    private Viewport vport;

    //sfx guide:
    //sfx/yourFileName.yourFileFormat

    private PausePerson pp;
    private Sound enter,enter2;
    private Music chillMusic;
    private float cameraInitX, cameraInitY;
    /**
     * Set on the first render, so the camera position captured there is the one the shake resets
     * to.
     */
    private boolean isCameraPositionInitialized;
    //scale of the big title text, shrinks every frame
    private float titleTimerOne = 100;
    /**
     * Starting scale of the second stage (score and hints), counted down by 1 per frame to 1 once
     * the title has landed.
     */
    private float titleTimerTwo = MathUtils.random(50.0F,70.0F);
    private boolean isTitleLettersDown, _isTwo, _isThree;
    private int cameraShakeTimer;
    private Sound thump;
    private Sound sfx_titlescreen;

    /**
     * Starting scale of the last stage, which begins only after the random delay counted by
     * _isDelayTimer has run out.
     */
    private float menuItemTimer0 = MathUtils.random(40.0F,60.0F);
    private boolean isMenuDone;
    /**
     * timer bobs between about 0.648 and 0.67, and timer2 between 0.5 and 0.501. Both scale the
     * vertical position of the flashing prompts.
     */
    private float timer = 0.7F, timer2 = 0.8F;
    private boolean up,up2;
    /**
     * Fraction of screen height used for the title's y. It falls from 1.502 until it is clamped at
     * 1, with the step taken from _rateOfDrop.
     */
    private float _posY = 1.5020f;
    private float _posYS = 0.0010f;
    /**
     * The drop speed grows by 0.0001 per frame from 0.001 up to a cap of 0.01, so the title
     * accelerates as it falls.
     */
    private float _rateOfDrop = 0.0010f;
    /**
     * Number of frames, chosen between 40 and 60, to wait after the second stage before the last
     * stage appears.
     */
    private int _isDelayTimer = MathUtils.random(40,60);
    private boolean _isDelay;
    private float nameZoomX, nameZoomY;
    private boolean isNameZoomRight,isNameZoomUp;

    public WinScreen(final tws gam){
        this.game=gam;
        //set up camera here
        camera = new OrthographicCamera();
       // The FitViewport keeps the fixed 1920x1080 world size from tws on any window size.
       vport = new FitViewport(tws.VW, tws.VH, camera);

        //sfx
        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg")); pp = new PausePerson(Gdx.graphics.getWidth()/2-210, Gdx.graphics.getHeight()-235);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/rcrMusic.ogg"));
        chillMusic.setLooping(true);
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));

    }

    @Override
    public void show() {

        // Global_2.SetVolumeToZero is checked before every sound, so a muted game plays no effects
        // anywhere on this screen.
        if(!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }

        // The Escape branches are ordered from least to most nested state. Unpaused pauses. Paused
        // while waiting for a key cancels the wait. Paused in key bindings leaves that submenu.
        // Any other paused state resumes. Only the first matching branch runs.
        Gdx.input.setInputProcessor(new InputAdapter(){
            @Override
            public boolean keyDown(int keyCode) {
                if(keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused){
                    if(!Global_2.SetVolumeToZero) {
                        enter.play(2.0F);
                    }
                    Global_2.IsPaused = true;
                }
                else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0F);
                    }
                    Global_2.IsSetKey=false;
                }
                else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0F);
                    }
                    Global_2.IsKeyBindings = false;
                    // Tells the pause menu to redraw its key-binding switch after the submenu
                    // closes.
                    pp.IsSwitchingToKeyBindings=true;
                }
                else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0F);
                    }
                    Global_2.IsPaused = false;
                }

                else if((keyCode == Input.Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused){
                    dispose();
                    ScreenUtils.clear(0,0,0,1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    Global_2.resetAllStats();
                    game.setScreen(new TitleScreen(game));
                }
                // This runs after the branch chain, so in the paused key-binding case Escape first
                // clears IsSetKey and is not stored as the new binding.
                if(Global_2.IsSetKey && Global_2.IsPaused){
                    Global_2.KeycodeSet = keyCode;
                }
                return true;
            }
            @Override
            public boolean touchDown(int x, int y, int pointer, int button){
                if(Global_2.IsSetKey){
                    // While waiting for a binding, the mouse button number is stored instead of a
                    // key code.
                    Global_2.KeycodeSet = button;
                }
                // A tap reaches the touch test in keyDown, so it leaves the screen like Enter.
                if(!Global_2.IsPaused){
                    keyDown(Input.Keys.UNKNOWN);
                }
                return true;
            }
        });

        // Music volume is set before playback, and music stays silent if the saved settings paused
        // it.
        chillMusic.setVolume(0.7F);
        if(!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }

    @Override
    public void render(float delta) {
        // Clearing to opaque black each frame keeps the shrinking text from leaving trails.
        ScreenUtils.clear(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);

        if(!isCameraPositionInitialized){
            cameraInitX = camera.position.x; cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }
        game.batch.begin();
        // While paused, all animation stops, so every timer and scale keeps its value until the
        // game resumes.
        if(Global_2.IsPaused) {
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        }
        else{
            dropTitleLetters(camera);
            // The batch ends here, before the bobbing timers are updated, so the prompts use the
            // previous frame's values.
            game.batch.end(); //ends the graphics

            //title screen animation: timers bob up and down between their bounds

            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer += MathUtils.random(0.0010f, 0.0005f);
            } else {
                timer -= MathUtils.random(0.0010f, 0.0005f);
            }

            if (timer >= 0.67f) {
                up = false;
            }

            //number2
            if (timer2 <= 0.5f) {
                up2 = true;
            }
            if (up2) {
                timer2 += MathUtils.random(0.0001f, 0.0005f);
            } else {
                timer2 -= MathUtils.random(0.0001f, 0.0005f);
            }

            if (timer2 >= 0.501f) {
                up2 = false;
            }
            // Q disposes this screen's sounds and builds a new WinScreen, which replays every
            // stage from the start.
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) { //restarts this screen

                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                game.setScreen(new WinScreen(game));
            }
        }
    }

    /**
     * Draws each stage and advances its scale one step per frame. The title scale falls from 100
     * to 3, which takes 97 frames. Reaching 3 sets _isTwo, which starts the score stage. When that
     * stage reaches scale 1 it sets _isThree. After the delay expires, the last stage shrinks in
     * and then the moving banner runs. The flags _isTwo, _isThree and isMenuDone make sure each
     * landing starts a 15-frame shake and a thump only once.
     */
    public void dropTitleLetters(OrthographicCamera camera){
        if(!isTitleLettersDown){
            //the editable pieces of text
            float _targetWidth = 1950;
            int _halign = 0;
            boolean _wrap = true;

            float _endPosX = 1, _endPosXS = 0.8F,_endScale = 3, _endMenuScale = 1, _o = 1000;

            game.font.getData().setScale(titleTimerOne);
            game.font.setColor(Color.ORANGE);
            // The orange and yellow copies are drawn 2 px apart, so the second leaves an offset
            // outline around the first.
            game.font.draw(game.batch, "COUNZGCUATUALTIONS!", Gdx.graphics.getWidth()*0.12f-400, Gdx.graphics.getHeight()*_posY+2-150,_targetWidth,_halign,_wrap);

            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "COUNZGCUATUALTIONS!", Gdx.graphics.getWidth()*0.122f-400, Gdx.graphics.getHeight()*_posY+4-150,_targetWidth,_halign,_wrap);

            game.font.getData().setScale(3);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch, "VICTROY WOAS HARD!", Gdx.graphics.getWidth()*0.122f-600, Gdx.graphics.getHeight()*_posY+4-381,_targetWidth,_halign,_wrap);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "VICTROY WOAS HARD!", Gdx.graphics.getWidth()*0.122f-600, Gdx.graphics.getHeight()*_posY+4-380,_targetWidth,_halign,_wrap);

            game.font.getData().setScale(1);
            titleTimerOne-=1;
            if(titleTimerOne <= _endScale){
                titleTimerOne =_endScale;
                // Without this check the shake and sound would restart on every frame after the
                // title lands.
                if(!_isTwo) {
                    cameraShakeTimer = 15;
                    if(!Global_2.SetVolumeToZero) {
                        thump.play();
                    }
                }
                _isTwo = true;
            }
            if(_posY <= _endPosX){
                _posY =_endPosX;
            }
            if(_posY>_endPosX){
                _posY -= _rateOfDrop;
            }
            if(_posYS >= _endPosXS){
                _posYS =_endPosXS;
            }
            if(_posYS <_endPosXS){
                _posYS += _rateOfDrop;
            }
            if(_rateOfDrop>=0.01F){
                _rateOfDrop =0.01F;
            }else _rateOfDrop +=0.0001F;

            if(_isTwo) {
                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(1.02F);
                }
                game.font.setColor(Color.BLUE);
                // Player.score is read every frame, so the value shown is whatever the static
                // holds while this screen is open.
                game.font.draw(game.batch, "Score: " + Player.score, Gdx.graphics.getWidth() * 0.201f - _o, Gdx.graphics.getHeight() * 0.401f, _targetWidth, _halign, _wrap);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Score: " + Player.score, Gdx.graphics.getWidth() * 0.201f - _o, Gdx.graphics.getHeight() * 0.402f, _targetWidth, _halign, _wrap);

                game.font.draw(game.batch, "pixel postmortems are the best! :D", Gdx.graphics.getWidth() * 0.491f - _o, Gdx.graphics.getHeight() * 0.101f, _targetWidth, _halign, _wrap);
                game.font.setColor(Color.BLUE);
                game.font.draw(game.batch, "ppsstt, you should watch pixel prophecy", Gdx.graphics.getWidth() * 0.091f - _o, Gdx.graphics.getHeight() * 0.101f, _targetWidth, _halign, _wrap);
                game.font.setColor(Color.GRAY);
                // Example: with a window 1080 high and timer2 at 0.5, the gray copy sits at
                // 1080*0.5/2*1.201, about 324 px.
                game.font.draw(game.batch, "Press Enter To Advance", Gdx.graphics.getWidth() * 0.151f - _o, Gdx.graphics.getHeight() * timer2 /2 * 1.2010f, _targetWidth, _halign, _wrap);

                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(1);
                }
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Press Enter To Advance", Gdx.graphics.getWidth() * 0.150f - _o, Gdx.graphics.getHeight() * timer2 /2 * 1.2000f, _targetWidth, _halign, _wrap);
                game.font.getData().setScale(1);
                titleTimerTwo -= 1;
                if(titleTimerTwo <= _endMenuScale){
                    titleTimerTwo =_endMenuScale;
                    if(!_isThree) {
                        cameraShakeTimer = 15;
                        if(!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    _isThree = true;
                }
            }
            // The countdown runs until it goes below zero, so a start of 40 gives 41 frames of
            // waiting.
            if(_isThree && _isDelayTimer>=0){
                _isDelayTimer-=1;
            }
            if(_isThree && _isDelayTimer < 0){
                _isDelay=true;
            }
            if(_isThree && _isDelay){
                if(menuItemTimer0 > _endMenuScale){
                    game.font.getData().setScale(menuItemTimer0);
                }else{
                    game.font.getData().setScale(1.02F);
                }
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,"PRESS ENTER, not sure where it will go",Gdx.graphics.getWidth() * timer2/2* 0.2660f,Gdx.graphics.getHeight()*timer2/2*0.790f);

                if(menuItemTimer0 > _endMenuScale){
                    game.font.getData().setScale(menuItemTimer0);
                }else{
                    game.font.getData().setScale(1);
                }
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch,"PRESS ENTER, not sure where it will go",Gdx.graphics.getWidth() * timer/2* 0.2170f,Gdx.graphics.getHeight()*timer/2*0.6f);

                game.font.getData().setScale(1);

                menuItemTimer0-=1;
                if(menuItemTimer0 <= _endMenuScale){
                    menuItemTimer0 =_endMenuScale;
                    if(!isMenuDone) {
                        cameraShakeTimer = 15;
                        if(!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    isMenuDone = true;
                }
                game.font.getData().setScale(1);
                //offset shadow copies behind the moving text
                for(int i=0;i<2;i++) {
                    game.font.setColor(1f, 1f,setColorNumber(i), 1f);
                    if(isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "You survived the rush. Good job!", nameZoomX-(10*i), nameZoomY-(10*i));
                    }
                    else if(isNameZoomRight && !isNameZoomUp){
                        game.font.draw(game.batch, "You survived the rush. Good job!", nameZoomX-(10*i), nameZoomY+(10*i));
                    }
                    else if(!isNameZoomRight && isNameZoomUp){
                        game.font.draw(game.batch, "You survived the rush. Good job!", nameZoomX+(10*i), nameZoomY-(10*i));
                    }
                    else game.font.draw(game.batch, "You survived the rush. Good job!", nameZoomX+(10*i), nameZoomY+(10*i));
                }
                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch,"You survived the rush. Good job!",nameZoomX, nameZoomY);
                game.font.getData().setScale(1);

                // The banner bounces between x = 16 and x = 1674, moving 2 to 4 px per frame in
                // the current direction.
                if(nameZoomX <= 16){
                    isNameZoomRight = true;
                }
                if(nameZoomX >= 1674){
                    isNameZoomRight = false;
                }
                if(isNameZoomRight){
                    nameZoomX += MathUtils.random(2.0F,4.0F);
                }else nameZoomX -= MathUtils.random(2.0F,4.0F);
                if(nameZoomY <= -16){
                    nameZoomY=1080;
                }
                // y is re-chosen between 62 and 64 each frame, so the banner jitters near the
                // bottom.
                nameZoomY = MathUtils.random(62.0F,64.0F);
            }
            // Once the shake counter reaches zero, the camera is put back at the position captured
            // on the first render.
            if(cameraShakeTimer > 0) {

                UsefulMethods.MoveCameraAroundRandomly(camera,1,1);
                camera.update();
                cameraShakeTimer-=1;
            }
            else {
                camera.position.x=cameraInitX; camera.position.y = cameraInitY;
                camera.update();
            }
        }
    }
    /**
     * Maps an index to a colour channel value, falling by 0.1 per step from 1 at index 0. Indexes
     * outside 0 to 10 give 1.
     */
    private float setColorNumber(int i ){
        if(i== 0) return 1;
        if(i== 1) return 0.9F;
        if(i== 2) return 0.8F;
        if(i== 3) return 0.7F;
        if(i== 4) return 0.6F;
        if(i== 5) return 0.5F;
        if(i== 6) return 0.4F;
        if(i== 7) return 0.3F;
        if(i== 8) return 0.2F;
        if(i== 9) return 0.1F;
        if(i== 10) return 0.1F;
        return 1;
    }
    @Override
    public void hide() {
        // Removing the processor stops this screen's key handler from acting after another screen
        // is shown.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the world, which sets the position that the first
        // render records as the shake origin.
        vport.update(width,height,true);    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();

    }
}
