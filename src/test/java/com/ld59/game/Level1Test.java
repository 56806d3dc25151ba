/*
 * Plays level 1 through the harness, starting from the title. SPACE opens the level, ten frames
 * finish loading and a centre click ends the intro. Each test then reaches P1 and the first enemy
 * ship by reflection and checks an outcome of play: a win, a loss, the gun's shot or a restart.
 * Two further tests build their objects outside the level.
 */
package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import effects.Ballpit;
import effects.Explosion;

import entities.Ball;
import entities.EvilShip;
import entities.Player;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Level1Test {
	/**
	 * JUnit builds one instance per test, so each test gets a new harness, with its statics reset
	 * and the game started again.
	 */
	private GameHarness harness = new GameHarness();
	private SpaceScreen level;
	private Player player;
	private EvilShip ship;

	@BeforeEach
	void openLevel() {
		harness.frame();
		// SPACE on the title switches to the level screen, which is captured next.
		harness.press(Keys.SPACE);
		level = (SpaceScreen) harness.game.getScreen();
		// Ten frames finish loading; the asserts pin that the intro is still waiting for its
		// click.
		harness.frames(10);
		assertTrue(GameHarness.<Boolean>field(level, "isEverythingLoaded"));
		assertFalse(GameHarness.<Boolean>field(level, "isIntroMessageOver"));
		harness.click(960, 540, Buttons.LEFT);
		assertTrue(GameHarness.<Boolean>field(level, "isIntroMessageOver"));
		player = GameHarness.field(level, "player");
		ship = GameHarness.<Array<EvilShip>>field(level, "evilShips").first();
		// Only the test of the gun lets it fire.
		ship.enemyGun.isBroken = true;
	}

	@AfterEach
	void tearDown() {
		harness.dispose();
	}

	@Test
	void shootingTheShipDownWinsAndEnterGoesBackToTheTitle() {
		Array<EvilShip> ships = GameHarness.field(level, "evilShips");
		Player.score = 0;
		player.rect.setPosition(ship.rect.x - 120, ship.rect.y + 30);
		// Up to 600 clicks, stopping once the screen changes; each click lands on the centre of
		// the ship's 150x100 rectangle.
		for (int frame = 0; frame < 600 && harness.game.getScreen() == level; frame++) {
			int healthBefore = ship.health;
			harness.click(ship.rect.x + 75, ship.rect.y + 50, Buttons.LEFT);
			// Each click may take no health or a multiple of 10, never anything in between.
			assertEquals(0, (healthBefore - ship.health) % 10);
			assertTrue(ship.isDead || harness.game.getScreen() == level, "won with the ship alive");
		}

		assertTrue(ship.isDead);
		assertTrue(ships.isEmpty());
		assertInstanceOf(WinScreen.class, harness.game.getScreen());
		// With healthMax 1500 this is 150 + 100, less the timer minus one.
		assertEquals(ship.healthMax / 10 + 100 - (tws.Timer - 1), Player.score);

		// Changed so the last assert can show that going back to the title restores the default of
		// 300.
		Global_2.p1Speed = 500;
		harness.press(Keys.ENTER);
		assertInstanceOf(TitleScreen.class, harness.game.getScreen());
		assertEquals(0, Player.score);
		assertEquals(300, Global_2.p1Speed);
	}

	@Test
	void theShipWearsP1DownAndEnterOnTheLoseScreenOpensTheStore() {
		Player.health = 100;
		Player.score = 0;
		// P1 stands inside the ship's rectangle, so contact damage lands on the next frame: health
		// drops from 100 to 50 and score to -2.
		player.rect.setPosition(ship.rect.x + 10, ship.rect.y + 10);
		harness.frame();
		assertEquals(50, Player.health);
		assertEquals(-2, Player.score);

		for (int frame = 0; frame < 200 && harness.game.getScreen() == level; frame++) {
			harness.frame();
		}
		assertTrue(player.dead);
		assertEquals(-104, Player.score);
		LoseScreen lose = (LoseScreen) harness.game.getScreen();
		assertEquals("You died!? Get that gun from the store!", GameHarness.field(lose, "message"));

		harness.press(Keys.ENTER);
		assertInstanceOf(LoserStore.class, harness.game.getScreen());
		// Opening the store from a loss writes the fairy-event flag to the preferences.
		assertTrue(tws.GameSettings.getBoolean("isFairyEvent"));
	}

	@Test
	void theGunFiresAtP1() {
		ship.enemyGun.isBroken = false;
		// P1 stands 200 units left of the gun at its height; the loop waits up to 200 frames for
		// the first hit.
		player.rect.setPosition(ship.enemyGun.rect.x - 200, ship.enemyGun.rect.y);
		for (int frame = 0; frame < 200 && Player.health == 2000; frame++) {
			harness.frame();
		}
		// One hit from the gun costs 30 health and 1 point of score.
		assertEquals(2000 - 30, Player.health);
		assertEquals(-1, Player.score);
	}

	@Test
	void qRestartsTheLevel() {
		// Health is lowered first, so the assert shows that Q builds a new level with P1 back at
		// the full 2000.
		Player.health = 700;
		harness.press(Keys.Q);

		assertInstanceOf(SpaceScreen.class, harness.game.getScreen());
		assertNotSame(level, harness.game.getScreen());
		assertEquals(2000, Player.health);
	}

	@Test
	void anExplosionReleasesItsTextureAndSound() {
		// Built outside any level; the harness's mocked GL gives its texture the handle 1.
		Explosion explosion = new Explosion(0, 0);
		Texture texture = GameHarness.field(explosion, "t1");
		explosion.dispose();

		// A disposed libGDX texture reports the handle 0.
		assertEquals(0, texture.getTextureObjectHandle());
		verify(GameHarness.<Sound>field(explosion, "boom")).dispose();
	}

	@Test
	void aBallThatHitHitsAgainWhenObtainedAgain() {
		Ballpit ballpit = new Ballpit();
		Ball ball = ballpit.obtain();
		ball.canHit = false;
		ballpit.free(ball);

		// The pool hands back the freed ball, with canHit set again by the reset.
		assertSame(ball, ballpit.obtain());
		assertTrue(ball.canHit);
	}
}
