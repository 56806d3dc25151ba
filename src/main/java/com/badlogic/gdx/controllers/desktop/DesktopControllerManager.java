/*
 * Exposes JamepadControllerManager under this package name, adding no behavior.
 */
package com.badlogic.gdx.controllers.desktop;

public class DesktopControllerManager extends de.golfgl.gdx.controllers.jamepad.JamepadControllerManager {
}
