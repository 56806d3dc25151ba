/*
 * Pairs a controller input's numeric id with its kind, a button or one of three axis types.
 */
package de.golfgl.gdx.controllers.mapping;

public class ConfiguredInput {
    public enum Type {
        button, axis, axisAnalog, axisDigital
    }
    public int inputId;
    public Type inputType;

    public ConfiguredInput(ConfiguredInput.Type inputType, int inputId) {
        this.inputId = inputId;
        this.inputType = inputType;
    }
}
