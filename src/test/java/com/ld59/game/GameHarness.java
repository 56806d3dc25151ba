package com.ld59.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import Global.Global_2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import entities.Player;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Drives the real game headless, as the desktop backend would: a 1920x1080 window, held and
 * just-pressed keys and buttons, the screen's own InputProcessor, and one game.render() a frame.
 * Preferences live in a fresh folder under the test run's home (target/home).
 */
public class GameHarness {
	/**
	 * A fresh folder for each harness keeps saved settings apart between tests; every start of one
	 * harness reads what its last run saved.
	 */
	public final String preferencesDirectory = "prefs-" + UUID.randomUUID();
	public final List<Music> musics = new ArrayList<Music>();
	public HeadlessApplication app;
	public tws game;
	public InputProcessor processor;
	public int mouseX, mouseY;

	private final Set<Integer> heldKeys = new HashSet<Integer>(), justKeys = new HashSet<Integer>();
	private final Set<Integer> heldButtons = new HashSet<Integer>(), justButtons = new HashSet<Integer>();

	public GameHarness() {
		// Statics outlive a game, so they are reset before the first start.
		resetStatics();
		start();
	}

	public static void resetStatics() {
		Global_2.IsPaused = false;
		Global_2.IsKeyBindings = false;
		Global_2.IsSetKey = false;
		Global_2.SetVolumeToZero = false;
		Global_2.IsMusicPaused = false;
		Global_2.WhatLevel = 0;
		Global_2.resetAllStats();
		Player.healthMax = 2000;
		tws.ArriveTimer = 1000;
		tws.Timer = 0;
	}

	/** Starts the game as the launcher does; called again, it is the next start. */
	public void start() {
		// Only one headless app per harness is live at a time.
		if (app != null) app.exit();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate leaves the headless loop without rendering, so frames run only through
		// frame().
		config.updatesPerSecond = -1;
		config.preferencesDirectory = preferencesDirectory;
		// An empty listener: the game is created and rendered by hand below.
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);

		// Every create call returns handle 1, so SpriteBatch and Texture can be built without a
		// GPU.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 into the status buffer, so every shader compiles and every program links.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(1920);
		when(graphics.getHeight()).thenReturn(1080);
		when(graphics.getBackBufferWidth()).thenReturn(1920);
		when(graphics.getBackBufferHeight()).thenReturn(1080);
		// A fixed 1/60 s frame: a speed of 300 moves 5 units a frame.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;

		Audio audio = mock(Audio.class);
		// A new mock for each sound, so each one can be verified on its own.
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> {
			Music music = mock(Music.class);
			// Kept in the order made, so a test can take the newest one.
			musics.add(music);
			return music;
		});
		Gdx.audio = audio;

		Input input = mock(Input.class);
		// The answers read the sets when called, so tests can change input between frames.
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> heldKeys.contains(i.getArgument(0)));
		when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> justKeys.contains(i.getArgument(0)));
		when(input.isButtonPressed(anyInt())).thenAnswer(i -> heldButtons.contains(i.getArgument(0)));
		when(input.isButtonJustPressed(anyInt())).thenAnswer(i -> justButtons.contains(i.getArgument(0)));
		when(input.getX()).thenAnswer(i -> mouseX);
		when(input.getY()).thenAnswer(i -> mouseY);
		// Keeps whatever processor the shown screen installs, so events reach that screen.
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;

		game = new tws();
		game.create();
	}

	public void frame() {
		game.render();
		// Just-pressed lasts one frame; held keys and buttons stay until released.
		justKeys.clear();
		justButtons.clear();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** A key pressed and released within one frame. */
	public void press(int keycode) {
		// Not added to heldKeys, so isKeyPressed stays false for this key.
		justKeys.add(keycode);
		// Sent both ways, by polling and as an event, and the event goes first.
		processor.keyDown(keycode);
		frame();
	}

	public void hold(int keycode) {
		heldKeys.add(keycode);
		justKeys.add(keycode);
		processor.keyDown(keycode);
	}

	public void release(int keycode) {
		// Sends no keyUp, so only polling sees the release.
		heldKeys.remove(keycode);
	}

	public void holdButton(int button) {
		heldButtons.add(button);
		justButtons.add(button);
		// The touch carries the current mouse position, on pointer 0.
		processor.touchDown(mouseX, mouseY, 0, button);
	}

	public void releaseButton(int button) {
		heldButtons.remove(button);
	}

	/** Points the mouse at a spot of the 1920x1080 world (the screens' cameras rest at its centre). */
	public void pointAt(float worldX, float worldY) {
		mouseX = (int) worldX;
		// Screen y runs down from the top: world y 1015 becomes screen y 65.
		mouseY = (int) (1080 - worldY);
	}

	/** A click at a spot of the world, then one frame. */
	public void click(float worldX, float worldY, int button) {
		pointAt(worldX, worldY);
		holdButton(button);
		frame();
		// Released only after the frame, so that frame sees the button held.
		releaseButton(button);
	}

	/** Frames of SpaceScreen until its loading and intro are over, the intro skipped with a click. */
	public void playLevel() {
		// Ten frames cover the loading, as Level1Test checks; the click skips the intro.
		frames(10);
		click(960, 540, Input.Buttons.LEFT);
		frame();
	}

	/** Plays the level now shown and returns how far P1 moves in one frame with a key held. */
	public float p1StepInLevel(int keycode) {
		// Taken before playing, while this screen is shown.
		SpaceScreen level = (SpaceScreen) game.getScreen();
		playLevel();
		Player player = field(level, "player");
		// A fixed start, so the step is measured from a known x.
		player.rect.x = 500;
		hold(keycode);
		frame();
		return player.rect.x - 500;
	}

	public void dispose() {
		app.exit();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of giving null.
			throw new AssertionError(e);
		}
	}
}
