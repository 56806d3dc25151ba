/*
 * Drives the running game through a harness that advances frames and feeds key and mouse state,
 * and checks how the level screen handles player input. Each test starts on the title, presses
 * space to reach a SpaceScreen and reads player state from private fields by name through
 * GameHarness.field. A renamed field therefore fails these tests when they run, not when they
 * compile. The last test skips the game and puts a mocked Input in Gdx.input to check how UIDe
 * reads mouse buttons and keys.
 */
package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import entities.Ball;
import entities.Player;
import entities.Player2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import u.UIDe;
import u.Uinput;

class PlayerControlsTest {
	private GameHarness harness = new GameHarness();
	private SpaceScreen level;

	@BeforeEach
	void openLevel() {
		harness.frame();
		harness.press(Keys.SPACE);
		level = (SpaceScreen) harness.game.getScreen();
		harness.playLevel();
	}

	@AfterEach
	void tearDown() {
		harness.dispose();
	}

	/**
	 * Players are read as Object, so this works for every player class as long as each has a
	 * "rect" field.
	 */
	private Rectangle rectOf(String player) {
		return GameHarness.field(GameHarness.<Object>field(level, player), "rect");
	}

	@Test
	void p1sRightKeyMovesP1RightAndNoOtherPlayer() {
		// The other five players' positions are stored as x,y pairs, so others[i] sits at indices
		// 2i and 2i+1.
		String[] others = {"player2", "player3", "player4", "player5", "player6"};
		float[] othersBefore = new float[others.length * 2];
		for (int i = 0; i < others.length; i++) {
			othersBefore[i * 2] = rectOf(others[i]).x;
			othersBefore[i * 2 + 1] = rectOf(others[i]).y;
		}
		Rectangle p1 = rectOf("player");
		p1.x = 500;

		harness.hold(Keys.D);
		harness.frames(10);

		// This assumes 300 units a second at a fixed 1/60 s frame, which is 5 a frame, so 10
		// frames take x from 500 to 550.
		assertEquals(500 + 10 * 300 / 60f, p1.x, 0.01f);
		for (int i = 0; i < others.length; i++) {
			assertEquals(othersBefore[i * 2], rectOf(others[i]).x, 0.001f, others[i]);
			assertEquals(othersBefore[i * 2 + 1], rectOf(others[i]).y, 0.001f, others[i]);
		}
	}

	@Test
	void p1FiresBallsTowardTheCursor() {
		Player player = GameHarness.field(level, "player");
		player.rect.setPosition(400, 300);
		harness.pointAt(700, 700);

		harness.holdButton(Buttons.LEFT);
		harness.frames(5);

		// Five frames of a held button still give one ball, so firing happens on the press, not on
		// every held frame.
		assertEquals(1, player.balls.size, "one ball a press");
		Ball ball = player.balls.first();
		// From (400, 300) to the cursor at (700, 700) the offset is (300, 400), which normalises
		// to (0.6, 0.8).
		Vector2 expected = new Vector2(300, 400).nor();
		assertEquals(expected.x, ball.dir.x, 0.01f);
		assertEquals(expected.y, ball.dir.y, 0.01f);
		assertFalse(ball.isDead);
	}

	@Test
	void p2sFireKeyStartsItsKick() {
		Player2 player2 = GameHarness.field(level, "player2");
		harness.hold(Keys.PERIOD);
		harness.frame();

		assertTrue(player2.isKicking);
		// P2's fire key must start P2's kick without also shooting a P1 ball.
		assertFalse(GameHarness.<Player>field(level, "player").balls.notEmpty());
	}

	@Test
	void everyPlayersJumpRisesAndComesBackToWhereItStarted() {
		for (int p = 0; p < 6; p++) {
			// Names run "player", "player2" … "player6", and they line up with rows 0 to 5 of
			// Uinput.Bindings.
			String name = p == 0 ? "player" : "player" + (p + 1);
			Object player = GameHarness.field(level, name);
			Rectangle rect = rectOf(name);
			// A second jump from the same spot checks that nothing left over from the first jump
			// moves the landing point away from y 500.
			for (int jump = 1; jump <= 2; jump++) {
				rect.setPosition(300 + 150 * p, 500);
				float highest = 500;
				harness.hold(Uinput.Bindings[p][Uinput.JUMP]);
				harness.frame();
				harness.release(Uinput.Bindings[p][Uinput.JUMP]);
				// The jump is followed until isJumping turns false, capped at 60 frames, while the
				// peak y is tracked.
				for (int frame = 0; frame < 60 && GameHarness.<Boolean>field(player, "isJumping"); frame++) {
					highest = Math.max(highest, rect.y);
					harness.frame();
				}
				assertTrue(highest > 500, "P" + (p + 1) + " jump " + jump + " rises");
				assertEquals(500, rect.y, 0.01f, "P" + (p + 1) + " jump " + jump + " lands");
			}
		}
	}

	@Test
	void p2sBlockSoundPlaysOnceWhileTheBlockIsHeld() {
		Player2 player2 = GameHarness.field(level, "player2");
		harness.hold(Keys.SLASH);
		harness.frames(5);

		assertTrue(player2.isBlocked);
		// Holding block for five frames must play its sound exactly once, at volume 0.1.
		verify(GameHarness.<Sound>field(player2, "sfx_block"), times(1)).play(0.1f);
	}

	@Test
	void aRestartedLevelsPlayersWalkAtTheBaseSpeedAfterSprinting() {
		// Sprint stays held for P2 to P6 through the Q press that restarts the level, and is
		// released only afterwards.
		for (int p = 1; p < 6; p++) harness.hold(Uinput.Bindings[p][Uinput.SPRINT]);
		harness.frame();
		harness.press(Keys.Q);
		for (int p = 1; p < 6; p++) harness.release(Uinput.Bindings[p][Uinput.SPRINT]);
		level = (SpaceScreen) harness.game.getScreen();
		harness.playLevel();

		for (int p = 1; p < 6; p++) {
			Rectangle rect = rectOf("player" + (p + 1));
			rect.setPosition(500, 500);
			harness.hold(Uinput.Bindings[p][Uinput.RIGHT]);
			harness.frame();
			harness.release(Uinput.Bindings[p][Uinput.RIGHT]);
			// One frame at base speed moves 300/60 = 5 units, so x is 505; a sprint speed carried
			// into the new level would move further.
			assertEquals(500 + 300 / 60f, rect.x, 0.01f, "P" + (p + 1));
		}
	}

	@Test
	void bindingsUpToFourAreMouseButtonsAndTheRestKeys() {
		// Mockito returns false for every call that isn't stubbed, so only the two stubbed reads
		// come back true.
		Input input = mock(Input.class);
		Gdx.input = input;
		when(input.isButtonPressed(Buttons.FORWARD)).thenReturn(true);
		when(input.isKeyJustPressed(Keys.NUM_5)).thenReturn(true);

		// The asserts require Pressed to read held state and JustPressed to read only a fresh
		// press, with code FORWARD read as a mouse button and NUM_5 as a key.
		assertTrue(UIDe.Pressed(Buttons.FORWARD));
		assertFalse(UIDe.Pressed(Keys.NUM_5));
		assertTrue(UIDe.JustPressed(Keys.NUM_5));
		assertFalse(UIDe.JustPressed(Buttons.FORWARD));
	}
}
