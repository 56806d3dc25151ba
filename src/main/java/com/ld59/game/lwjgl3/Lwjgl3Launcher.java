/*
 * Starts the desktop build. main may hand off to the startup helper; otherwise it builds a libGDX
 * LWJGL3 application around the tws game object with a config made here. The config sets a
 * 1920x1080 window, vsync and an FPS cap tied to the monitor, and gives the window a title whose
 * suffix is one of eight lines picked at random on each launch.
 */
package com.ld59.game.lwjgl3;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.ld59.game.tws;

public class Lwjgl3Launcher {
    public static void main(String[] args) {
        // When the helper returns true, main stops here and no window is created in this process.
        if (StartupHelper.startNewJvmIfRequired()) return;
        createApplication();
    }

    private static Lwjgl3Application createApplication() {
        return new Lwjgl3Application(new tws(), getDefaultConfiguration());
    }

    private static Lwjgl3ApplicationConfiguration getDefaultConfiguration() {
        Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
        configuration.setTitle("There Were Signs ::-> " + getGlobalMessage());
        configuration.useVsync(true);
        // The cap is one above the monitor's refresh rate, e.g. 61 on a 60 Hz display, so it sits
        // just above the rate vsync already paces to.
        configuration.setForegroundFPS(Lwjgl3ApplicationConfiguration.getDisplayMode().refreshRate + 1);
        configuration.setWindowedMode(1920, 1080);
        configuration.setWindowIcon("libgdx128.png", "libgdx64.png", "libgdx32.png", "libgdx16.png");
        return configuration;
    }

    private static String getGlobalMessage() {
        String message = "";
        // MathUtils.random(int, int) includes both ends, so all eight messages can come up; the
        // final else takes 8.
        int randomNumber = MathUtils.random(1, 8);
        if (randomNumber == 1) {
            message = "It's time to destroy all mankind carrying signs.";
        } else if (randomNumber == 2) {
            message = "Now built with 30% more effort minus 10% grit and 30% seaweed soup signs.";
        } else if (randomNumber == 3) {
            message = "It's just a game, not a dictionary, look for the signs.";
        } else if (randomNumber == 4) {
            message = "EAT DIRT SCUM, find yourself another way to the moon, there might be signs even there.";
        } else if (randomNumber == 5) {
            message = "Chill, just relax. You got this. This game is simply a way to be at ease and find the signs.";
        } else if (randomNumber == 6) {
            message = "Thirteen others before you lived and died. At least that many... signs.";
        } else if (randomNumber == 7) {
            message = "If you receive this recording in error, check the number and dial the call again. Did you get the sign?";
        } else {
            message = "Breakfast is the only true and benevolent meal of the day, along with a big fat sign.";
        }
        return message;
    }
}
