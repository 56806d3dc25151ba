/*
 * Drives the pause menu over the title screen. Each test starts from a paused title and clicks
 * menu lines by world coordinates, which the harness turns into screen pixels. The tests cover the
 * sound and music toggles surviving a restart, rebinding P1 with a key or a mouse button, ESC
 * cancelling a capture, and ENTER being ignored on a paused lose screen.
 */
package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import u.Uinput1;

/**
 * The title's menu anchor is (750, 845): main page lines every 60 below it; on the key-binding
 * page P1's column starts at x 60 and its actions every 30 from y 715.
 */
class PauseMenuTest {
	/**
	 * The lines step down from the 845 anchor in 60s: 785, 725, 665 and 605.
	 */
	private static final float RESUME = 785, SOUND = 725, MUSIC = 665, KEY_BINDINGS = 605;
	/**
	 * P1's rows step down from 715 in 30s: Up 715, Down 685, Left 655, Right 625, Jump 595.
	 */
	private static final float P1_UP = 715, P1_RIGHT = 625, P1_JUMP = 595;
	private GameHarness harness = new GameHarness();

	@BeforeEach
	void pauseTheTitle() {
		harness.frame();
		harness.press(Keys.ESCAPE);
		assertTrue(Global_2.IsPaused);
	}

	@AfterEach
	void tearDown() {
		harness.dispose();
	}

	private void clickLine(float lineY) {
		// A line's click band runs from y + 5 down to y - 55, so 15 below y falls inside it; x 770
		// is 20 right of the anchor.
		harness.click(770, lineY - 15, Buttons.LEFT);
	}

	private void clickP1Action(float rowY) {
		// x 80 lies in P1's 300-wide column that starts at 60, and 15 below the row is inside its
		// band, from y + 5 down to y - 25.
		harness.click(80, rowY - 15, Buttons.LEFT);
	}

	@Test
	void soundMusicAndResume() {
		// The music created last belongs to the title.
		Music titleMusic = harness.musics.get(harness.musics.size() - 1);

		clickLine(SOUND);
		assertTrue(Global_2.SetVolumeToZero);
		clickLine(MUSIC);
		assertTrue(Global_2.IsMusicPaused);
		verify(titleMusic).pause();
		clickLine(RESUME);
		assertFalse(Global_2.IsPaused);

		Global_2.SetVolumeToZero = false;
		Global_2.IsMusicPaused = false;
		// The restart reloads the settings flushed to the preferences, so both flags come back
		// true after being cleared.
		harness.start();
		assertTrue(Global_2.SetVolumeToZero);
		assertTrue(Global_2.IsMusicPaused);
	}

	@Test
	void aKeyBoundToP1sRightMovesP1() {
		clickLine(KEY_BINDINGS);
		assertTrue(Global_2.IsKeyBindings);
		clickP1Action(P1_RIGHT);
		assertTrue(Global_2.IsSetKey);
		// The screen stores Z as the captured code, and the frame that follows makes it P1's Right
		// binding.
		harness.press(Keys.Z);

		assertEquals(Keys.Z, Uinput1.P1MasterRight());
		assertFalse(Global_2.IsSetKey);

		// The first ESC leaves the key-binding page and the second leaves the menu.
		harness.press(Keys.ESCAPE);
		harness.press(Keys.ESCAPE);
		assertFalse(Global_2.IsPaused);
		harness.press(Keys.SPACE);
		// 300 units a second at the harness's 1/60 s frame comes to 5 units a frame.
		assertEquals(300 / 60f, harness.p1StepInLevel(Keys.Z), 0.01f);
	}

	@Test
	void enterOnAPausedLoseScreenKeepsTheMenu() {
		// Unpauses the title; the ESC after the screen swap pauses the lose screen.
		harness.press(Keys.ESCAPE);
		harness.game.setScreen(new LoseScreen(harness.game, "You died!"));
		harness.press(Keys.ESCAPE);
		harness.press(Keys.ENTER);

		assertInstanceOf(LoseScreen.class, harness.game.getScreen());
		assertTrue(Global_2.IsPaused);
	}

	@Test
	void escDuringACaptureKeepsTheBinding() {
		clickLine(KEY_BINDINGS);
		clickP1Action(P1_UP);
		// ESC cancels the capture, so the X that follows is not stored and Up keeps W.
		harness.press(Keys.ESCAPE);
		harness.press(Keys.X);

		assertFalse(Global_2.IsSetKey);
		assertTrue(Global_2.IsKeyBindings);
		assertEquals(Keys.W, Uinput1.P1MasterUp());
	}

	@Test
	void aMouseButtonCanBeBoundAndItsClickPicksNothingElse() {
		clickLine(KEY_BINDINGS);
		clickP1Action(P1_JUMP);
		// The click aimed at Right is the captured left button, so it becomes Jump's binding and
		// starts no capture of Right.
		clickP1Action(P1_RIGHT);

		assertEquals(Buttons.LEFT, Uinput1.P1MasterJump());
		assertEquals(Keys.D, Uinput1.P1MasterRight());
		assertFalse(Global_2.IsSetKey);
	}
}
