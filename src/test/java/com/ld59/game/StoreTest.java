/*
 * Exercises the store shown after a loss, reached from LoseScreen with ENTER and given six frames
 * to settle. Clicks at world points buy upgrades, and these write static stats in Global_2 and
 * Player that outlive the screen. Standing on the exit leads to a SpaceScreen that keeps the
 * bought speed. A lose-everything click resets the stats and returns to the title.
 */
package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.when;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;

import entities.Player;

import levelElements.Exit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreTest {
	private GameHarness harness = new GameHarness();
	private LoserStore store;

	@BeforeEach
	void openTheStore() {
		harness.game.setScreen(new LoseScreen(harness.game, "You died!"));
		harness.press(Keys.ENTER);
		store = (LoserStore) harness.game.getScreen();
		harness.frames(6);
	}

	@AfterEach
	void tearDown() {
		harness.dispose();
	}

	@Test
	void boughtSpeedCarriesThroughThePortalIntoTheLevel() {
		// A click at (900, 660) buys speed, raising P1's speed from 300 to 330.
		harness.click(900, 660, Buttons.LEFT);
		assertEquals(330, Global_2.p1Speed);

		Player player = GameHarness.field(store, "player");
		Exit exit = GameHarness.field(store, "exit");
		player.rect.setPosition(exit.rect.x + 10, exit.rect.y + 10);
		// After 50 frames on the exit the store is still shown, so the portal waits before
		// switching; up to 100 more frames are then allowed for the switch.
		harness.frames(50);
		assertSame(store, harness.game.getScreen());
		for (int frame = 0; frame < 100 && harness.game.getScreen() == store; frame++) {
			harness.frame();
		}
		assertInstanceOf(SpaceScreen.class, harness.game.getScreen());
		// In the level one frame of D moves 330/60 = 5.5 units, which shows the bought speed
		// carried over.
		assertEquals(330 / 60f, harness.p1StepInLevel(Keys.D), 0.01f);
	}

	@Test
	void maxHealthDoublesAndAClickOutsideTheAreasBuysNothing() {
		// The click at (300, 900) is outside every area, and the one at (900, 400) doubles
		// healthMax from 1000 to 2000, while speed stays at 300.
		harness.click(300, 900, Buttons.LEFT);
		harness.click(900, 400, Buttons.LEFT);
		assertEquals(2000, Player.healthMax);
		assertEquals(300, Global_2.p1Speed);

		harness.click(900, 710, Buttons.LEFT);
		assertEquals(4000, Player.healthMax);
		// A second doubling gives 4000 and also refills health to the new maximum.
		assertEquals(4000, Player.health);
	}

	@Test
	void inASmallerWindowTheStoreStillShowsTheWholeWorld() {
		// The smaller window size is stubbed before the store is built, so the store sets up its
		// camera with 1280 by 720.
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		harness.game.setScreen(new LoserStore(harness.game));
		harness.frames(6);

		OrthographicCamera camera = GameHarness.field(harness.game.getScreen(), "camera");
		// The camera stays at (960, 540) rather than at half of the 1280 by 720 window.
		assertEquals(960, camera.position.x);
		assertEquals(540, camera.position.y);
	}

	@Test
	void loseEverythingResetsTheStatsAndOpensTheTitle() {
		// The score is set to a nonzero value and speed is bought first, so the reset shows on
		// both.
		Player.score = 77;
		harness.click(900, 660, Buttons.LEFT);
		harness.click(1300, 200, Buttons.LEFT);

		assertInstanceOf(TitleScreen.class, harness.game.getScreen());
		assertEquals(0, Player.score);
		assertEquals(300, Global_2.p1Speed);
	}
}
