/*
 * Shows the game-over screen: a red title with the given message shrinks into place, then the six
 * player scores and start prompts, and after a random delay a jittering "PRESS ENTER" line and a
 * mocking line that drifts across the screen. Each stage runs from scale and position counters
 * that change once per rendered frame. Each stage ends with a thump sound and 15 frames of camera
 * shake. Escape drives a shared pause menu through flags in Global_2. Enter or a tap while
 * unpaused resets player stats, releases this screen's audio and opens LoserStore.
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
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

import u.UsefulMethods;

public class LoseScreen implements Screen {

	final tws game;
	private OrthographicCamera camera;
	private Viewport vport;
	/**
	 * Draws and runs the pause menu while Global_2.IsPaused is set; the escape handler also sets
	 * its IsSwitchingToKeyBindings flag.
	 */
	private PausePerson pp;
	private Sound enter;
	private Sound enter2;
	private Music chillMusic;
	
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;
	
	/**
	 * Font scale of the title; it starts at 100 and drops by 1 per frame until it holds at 3, so
	 * the title lands after 97 frames.
	 */
	private float titleTimerOne = 100;
	private float titleTimerTwo = MathUtils.random(50f, 70f);
	private boolean isTitleLettersDown;
	/**
	 * _isTwo starts the score stage once the title has landed; _isThree starts the delay before
	 * the last stage once the scores have landed.
	 */
	private boolean _isTwo, _isThree;
	/**
	 * Frames of camera shake left; each landing sets it to 15.
	 */
	private int cameraShakeTimer;
	private Sound thump;

	private Sound sfx_titlescreen;

	/**
	 * Starting font scale of the "PRESS ENTER" lines, drawn at random 40 to 60 and lowered by 1
	 * per frame to 1.
	 */
	private float menuItemTimer0 = MathUtils.random(40f, 60f);
	private boolean isMenuDone;
	
	/**
	 * timer and timer2 move by small random steps and set the "PRESS ENTER" positions each frame,
	 * so the text jitters.
	 */
	private float timer = 0.5f;
	private float timer2 = 0.5f;
	private boolean up;
	private boolean up2;
	/**
	 * Title height as a fraction of window height; it starts above the top (1.502) and falls to
	 * 0.902.
	 */
	private float _posY = 1.502f;
	private float _posYS = 0.001f;
	/**
	 * Per-frame fall speed of the title; it gains 0.0001 a frame and caps at 0.01, about 90 frames
	 * after the start.
	 */
	private float _rateOfDrop = 0.001f;
	
	/**
	 * Frames to wait after the score stage lands before the last stage appears.
	 */
	private int _isDelayTimer = MathUtils.random(40, 60);
	private boolean _isDelay;
	private String message;
	
	/**
	 * Position of the drifting mocking line; X bounces between 16 and 1120, and Y falls and wraps.
	 */
	private float nameZoomX, nameZoomY;
	private boolean isNameZoomRight, isNameZoomUp;
	
	public LoseScreen(tws gam, String message2) {
		game = gam;
		camera = new OrthographicCamera();
		vport = new FitViewport(tws.VW, tws.VH, camera);
		sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		// The pause menu's anchor comes from the window size at construction, so a later resize
		// does not move it.
		pp = new PausePerson((Gdx.graphics.getWidth() / 2) - 210, Gdx.graphics.getHeight() - 235f);
		
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		
		chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/rcrMusic.ogg"));
		chillMusic.setLooping(true);
		
		thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
		
		// Shown after "What? " in the title and inside the mocking line.
		this.message = message2;
		
	}
	
	@Override
	public void show() {
		if (!Global_2.SetVolumeToZero) {
			sfx_titlescreen.play();
		}
		
		// Escape checks run from the deepest pause state outward, so one press leaves one level:
		// pause, then cancel a key capture, then leave key bindings, then unpause.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keyCode) {
				// escape opens the pause menu, or backs out of its current level
				if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
						enter.play(2f);
					}
					Global_2.IsPaused = true;
				} else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2f);
					}
					// IsSetKey is cleared before the capture check at the end of this method, so
					// the Escape that cancels a capture is not recorded as the new binding.
					Global_2.IsSetKey = false;
				} else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2f);
					}
					Global_2.IsKeyBindings = false;
					pp.IsSwitchingToKeyBindings = true;
				} else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2f);
					}
					Global_2.IsPaused = false;
				} else if ((keyCode == Input.Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) { // por la chance de touchscreen
					System.out.println("trying to leave!!");
					
					// reset the stats and move on to the store screen
					Global_2.resetPlayersStats();

					// Audio is released before the switch; this screen is not reused.
					LoseScreen.this.dispose();
					ScreenUtils.clear(0, 0, 0, 1);
					Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
					
					System.out.println("we are ready to go to the titlescreen!!");
					
					// Saved to the game settings and flushed to disk at once, so the flag persists
					// before LoserStore opens.
					tws.GameSettings.putBoolean("isFairyEvent", true);
					tws.GameSettings.flush();
					
					game.setScreen(new LoserStore(game));
					
				}
				// While the pause menu waits for a key binding, any pressed key, Escape aside, is
				// stored for the menu to read.
				if (Global_2.IsSetKey && Global_2.IsPaused) {
					Global_2.KeycodeSet = keyCode;
				}
				return true;
			}
			
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			    if (Global_2.IsSetKey) {
			    	// During key capture a mouse or touch button index is stored in the same slot
			    	// as key codes.
			    	Global_2.KeycodeSet = button;
			    }
			    // A tap reaches the touch test in keyDown, so it leaves the screen like Enter.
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

	/**
	 * Maps a column index to a red brightness: 0 gives 1.0, each step down to 9 takes off 0.1, 10
	 * also gives 0.1, and any other value gives 1.0.
	 */
	private float setColorNumber(int column) {
		if (column == 0) {
			return 1.0f;
		} else if (column == 1) {
			return 0.9f;
		} else if (column == 2) {
			return 0.8f;
		} else if (column == 3) {
			return 0.7f;
		} else if (column == 4) {
			return 0.6f;
		} else if (column == 5) {
			return 0.5f;
		} else if (column == 6) {
			return 0.4f;
		} else if (column == 7) {
			return 0.3f;
		} else if (column == 8) {
			return 0.2f;
		} else if (column == 9) {
			return 0.1f;
		} else if (column == 10) { 
			return 0.1f;
		} else {
			return 1.0f;
		}
	}
	
	
	@Override
	public void render(float delta) {
		
		ScreenUtils.clear(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The camera matrix is set every frame because the shake in dropTitleLetters moves the
		// camera.
		game.batch.setProjectionMatrix(camera.combined);
		
		// The camera position is saved on the first frame so the shake has a rest position to
		// return to.
		if (!isCameraPositionInitialized) {
			cameraInitX = camera.position.x;
			cameraInitY = camera.position.y;
			isCameraPositionInitialized = true;
		}
		
		game.batch.begin();
		
		// While paused the title animation is not drawn, so its counters stop where they are.
		if (Global_2.IsPaused) {
			pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
		} else {
			dropTitleLetters(camera);
			
			game.batch.end();
			
			// timer starts at 0.5, below 0.648, so it first climbs to 0.67, then swings between
			// about 0.648 and 0.67.
			if (timer <= 0.648f) {
				up = true;
			}
			if (up) {
				timer += MathUtils.random(0.001f, 0.0005f);
			} else {
				timer -= MathUtils.random(0.001f, 0.0005f);
			}
			if (timer >= 0.67f) {
				up = false;
			}
			
			// timer2 swings in a narrow band from 0.5 to just above 0.501.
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
				
			// Q rebuilds this screen with a fixed message, so every stage replays from the start.
			if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
				System.out.println("\r\r\r\r\r\r\r");
				dispose();
				game.setScreen(new LoseScreen(game, "ok, why did you restart this?"));
			}
			
		}
		
	}
	
	/**
	 * Must be called between batch.begin and batch.end. The font is shared with the rest of the
	 * game, so each scaled draw resets the scale to 1 afterwards.
	 */
	public void dropTitleLetters(OrthographicCamera camera) {
		
		if (!isTitleLettersDown) {
			float _targetWidth = 750;
			int _align = 0;
			boolean _wrap = true;
			
			float _endPosX = 0.902f;
			float _endPosXS = 0.91f;
			float _endScale = 3;
			float _endMenuScale = 1;
			float _o = 0f;
			
			// only letters and funny menu
			game.font.getData().setScale(titleTimerOne);
			game.font.setColor(Color.FIREBRICK);
			game.font.draw(game.batch, "What? " + message, (Gdx.graphics.getWidth() * 0.207f), (Gdx.graphics.getHeight() * _posY) - _o, _targetWidth, _align, _wrap);
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "What? " +  message, (Gdx.graphics.getWidth() * 0.21f), (Gdx.graphics.getHeight() * _posY) - _o, _targetWidth, _align, _wrap);
			game.font.getData().setScale(1f);
			titleTimerOne -= 1;
			// The scale locks at 3, and the thump and shake fire once, when _isTwo is still false.
			if (titleTimerOne <= _endScale) {
				titleTimerOne = _endScale;
				
				if (!_isTwo) {
					cameraShakeTimer = 15;
					if (!Global_2.SetVolumeToZero) {
						thump.play();
					}
				}
			
				_isTwo = true;
			}
			
			// The title snaps to its end height once reached, so a fall step never leaves it below
			// 0.902.
			if (_posY <= _endPosX) {
				_posY = _endPosX;
			}
			if (_posY > _endPosX) {
				_posY -= _rateOfDrop;
			}
			
			if (_posYS >= _endPosXS) {
				_posYS = _endPosXS;
			}
			if (_posYS < _endPosXS) {
				_posYS += _rateOfDrop;
			}
			
			if (_rateOfDrop >= 0.01f) {
				_rateOfDrop = 0.01f;
			} else {
				_rateOfDrop += 0.0001f;
			}
			
			if (_isTwo) {
					// While the score scale is above 1, every score line is drawn at that scale,
					// so the block shrinks in from about 50 to 70 times normal size.
					if (titleTimerTwo > _endMenuScale) {
						game.font.getData().setScale(titleTimerTwo);
					} else {
						game.font.getData().setScale(1.02f);
					}
					game.font.setColor(Color.RED);
					
					game.font.draw(game.batch, "P1 Score: " + Player.score, (Gdx.graphics.getWidth() * 0.101f) - (_o), (Gdx.graphics.getHeight() * (0.401f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "P2 Score: " + Player2.score + " (sorry! not implemented)", (Gdx.graphics.getWidth() * 0.285f) - (_o), (Gdx.graphics.getHeight() * (0.351f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "P3 Score: " + Player3.score + " (sorry! not implemented)", (Gdx.graphics.getWidth() * 0.285f) - (_o), (Gdx.graphics.getHeight() * (0.301f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "P4 Score: " + Player4.score + " (sorry! not implemented)", (Gdx.graphics.getWidth() * 0.285f) - (_o), (Gdx.graphics.getHeight() * (0.251f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "P5 Score: " + Player5.score + " (sorry! not implemented)", (Gdx.graphics.getWidth() * 0.285f) - (_o), (Gdx.graphics.getHeight() * (0.201f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "P6 Score: " + Player6.score + " (sorry! not implemented)", (Gdx.graphics.getWidth() * 0.285f) - (_o), (Gdx.graphics.getHeight() * (0.151f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "your scores... why?! :(", (Gdx.graphics.getWidth() * 0.341f) - (_o), (Gdx.graphics.getHeight() * (0.401f)), _targetWidth, _align, _wrap);
					game.font.draw(game.batch, "Just, get stronger", (Gdx.graphics.getWidth() * 0.441f) - (_o), (Gdx.graphics.getHeight() * (0.101f)), _targetWidth, _align, _wrap);
					
					// push start button
					game.font.setColor(Color.WHITE);
					// The white copy sits one pixel right of the orange copy and slightly higher,
					// so it reads as a shadow.
					game.font.draw(game.batch, "Press Enter To Start", (Gdx.graphics.getWidth() * 0.01f) - 100, (Gdx.graphics.getHeight() * (timer2 / 2)) * 1.401f, _targetWidth, _align, _wrap);
					if (titleTimerTwo > _endMenuScale) {
						game.font.getData().setScale(titleTimerTwo);
					} else {
						game.font.getData().setScale(1f);
					}
					game.font.setColor(Color.ORANGE);
					game.font.draw(game.batch, "Press Enter To Start", (Gdx.graphics.getWidth() * 0.01f) - 101, (Gdx.graphics.getHeight() * (timer2 / 2)) * 1.4f, _targetWidth, _align, _wrap);
					game.font.getData().setScale(1f);
					titleTimerTwo -= 1;
					if (titleTimerTwo <= _endMenuScale) {
						titleTimerTwo = _endMenuScale;
					
						if (!_isThree) {
							cameraShakeTimer = 15;
							if (!Global_2.SetVolumeToZero) {
								thump.play();
							}
						}
					
						_isThree = true;
					}
			}
				
				if (_isThree) {
					// The timer counts down to -1 before the flag is set: a start of 40 takes 41
					// frames.
					if (_isDelayTimer >= 0) {
						_isDelayTimer--;
					}
					if (_isDelayTimer < 0) {
						_isDelay = true;
					}
	
					if (_isDelay) {
							
							if (menuItemTimer0 > _endMenuScale) {
								game.font.getData().setScale(menuItemTimer0);
							} else {
								game.font.getData().setScale(1.02f);
							}
							game.font.setColor(Color.DARK_GRAY);
							game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.", (Gdx.graphics.getWidth() * timer2 / 4) * 0.366f, (Gdx.graphics.getHeight() * (timer2 / 2)) * 0.79f);

							if (menuItemTimer0 > _endMenuScale) {
								game.font.getData().setScale(menuItemTimer0);
							} else {
								game.font.getData().setScale(1f);
							}
							game.font.setColor(Color.RED);
							game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.", (Gdx.graphics.getWidth() * timer / 4) * 0.283f, (Gdx.graphics.getHeight() * (timer / 2)) * 0.6f);
							
							game.font.getData().setScale(0.6f);
							game.font.draw(game.batch, "watch PIXEL PROPHECY today!", (Gdx.graphics.getWidth() * 0.1f) - 520, (Gdx.graphics.getHeight() * (0.101f)) - 50, _targetWidth, _align, _wrap);
							
							menuItemTimer0 -= 1;
							if (menuItemTimer0 <= _endMenuScale) {
								menuItemTimer0 = _endMenuScale;
								
								if (!isMenuDone) {
									cameraShakeTimer = 15;
									if (!Global_2.SetVolumeToZero) {
										thump.play();
									}
								}
								
								isMenuDone = true;
								
							}
							game.font.getData().setScale(1f);

							// The loop runs only for i = 0, so it draws one bright red copy with
							// no offset, and the maroon copy below covers it.
							for (int i = 0; i < 1; i++) {
								game.font.setColor(setColorNumber(i), 0f, 0f, 1);
								if (isNameZoomRight && isNameZoomUp) {
									game.font.draw(game.batch, "You, *cough*, " + message + " hahaha!", (nameZoomX - (10 * i)),  (nameZoomY - (10 * i)));
								} else if (isNameZoomRight && !isNameZoomUp) {
									game.font.draw(game.batch, "You, *cough*, " + message + " hahaha!", (nameZoomX - (10 * i)),  (nameZoomY + (10 * i)));
								} else if (!isNameZoomRight && isNameZoomUp) {
									game.font.draw(game.batch, "You, *cough*, " + message + " hahaha!", (nameZoomX + (10 * i)),  (nameZoomY - (10 * i)));
								} else {
									game.font.draw(game.batch, "You, *cough*, " + message + " hahaha!", (nameZoomX + (10 * i)),  (nameZoomY + (10 * i)));
								}
							}
							game.font.setColor(Color.MAROON);
							game.font.draw(game.batch, "You, *cough*, " + message + " hahaha!", nameZoomX,  nameZoomY);
							game.font.getData().setScale(1f);

							// bounce horizontally, wrap around vertically
							if (nameZoomX <= 16) {
								isNameZoomRight = true;
							}
							if (nameZoomX >= 1120) {
								isNameZoomRight = false;
							}
							if (isNameZoomRight) {
								nameZoomX += MathUtils.random(2f, 4f);
							} else {
								nameZoomX -= MathUtils.random(2f, 4f);
							}

							// nameZoomY starts at 0 and falls 2 pixels a frame, so after 8 frames
							// it reaches -16 and jumps to 1080.
							if (nameZoomY <= -16) {
								nameZoomY = 1080;
							}
							nameZoomY -= MathUtils.random(2f, 2f);
						} 
				}

			// Each thump sets cameraShakeTimer to 15, giving 15 frames of random camera offset;
			// afterwards the camera returns to the saved start position.
			if (cameraShakeTimer > 0) {
				// The camera is shaken by a small random offset each frame, then updated so the
				// new matrix applies next frame.
				UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
				camera.update();
				cameraShakeTimer--;
			} else {
				camera.position.x = cameraInitX;
				camera.position.y = cameraInitY;
				camera.update();
			}
			
		}
		
	}
	
	
	
	@Override
	public void hide() {
		// Removing the input processor stops this screen's handler from running once another
		// screen is shown.
		Gdx.input.setInputProcessor(null);

	}

	@Override
	public void resize(int width, int height) {
		// The viewport centers the camera on resize; the first frame saves that centered position
		// as the shake rest point.
		vport.update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Releases each sound and the music loaded in the constructor. Nothing here checks whether
		// it was already released, so a disposed screen must not be rendered again.
		sfx_titlescreen.dispose();
		enter.dispose();
		enter2.dispose();
		thump.dispose();
		chillMusic.dispose();
	}
}
