/*
 * The groups that a ModuleRegister annotation can place a module in.
 */
package code.miaware.api.module;

public enum Category {
    RENDER,
    PLAYER
}
