// Stand-in for Minecraft 1.20.1's ClickEvent (intermediary class_2558).
package net.minecraft;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    /** getAction */
    public class_2559 method_10845() { return action; }

    /** getValue */
    public String method_10844() { return value; }

    /** ClickEvent.Action, with the names of the game's JSON text format. */
    public enum class_2559 {
        field_11749("open_url"),
        field_11746("open_file"),
        field_11750("run_command"),
        field_11745("suggest_command"),
        field_11748("change_page"),
        field_21462("copy_to_clipboard");

        private final String name;

        class_2559(String name) {
            this.name = name;
        }

        public String getName() { return name; }
    }
}
