package net.minecraft;

// Stand-in of the game's Formatting for running the mod here: strips § formatting codes.
public enum class_124 {
    ;

    public static String method_539(String text) {
        return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
    }
}
