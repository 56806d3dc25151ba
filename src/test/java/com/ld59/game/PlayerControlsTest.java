package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import entities.Ball;
import entities.Player;
import entities.Player2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import u.UIDe;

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

	private Rectangle rectOf(String player) {
		return GameHarness.field(GameHarness.<Object>field(level, player), "rect");
	}

	@Test
	void p1sRightKeyMovesP1RightAndNoOtherPlayer() {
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
		harness.frame();

		assertFalse(player.balls.isEmpty());
		Ball ball = player.balls.first();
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
		assertFalse(GameHarness.<Player>field(level, "player").balls.notEmpty());
	}

	@Test
	void bindingsUpToFourAreMouseButtonsAndTheRestKeys() {
		Input input = mock(Input.class);
		Gdx.input = input;
		when(input.isButtonPressed(Buttons.FORWARD)).thenReturn(true);
		when(input.isKeyJustPressed(Keys.NUM_5)).thenReturn(true);

		assertTrue(UIDe.Pressed(Buttons.FORWARD));
		assertFalse(UIDe.Pressed(Keys.NUM_5));
		assertTrue(UIDe.JustPressed(Keys.NUM_5));
		assertFalse(UIDe.JustPressed(Buttons.FORWARD));
	}
}
