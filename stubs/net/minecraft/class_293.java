package net.minecraft;

// Stand-in of the game's VertexFormat for running the mod here: a named format and the draw modes.
public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_5596 {
        field_27381("triangle fan"),
        field_29344("lines"),
        field_29345("line strip");

        private final String name;

        class_5596(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
