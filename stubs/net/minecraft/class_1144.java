package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in of the game's SoundManager for running the mod here: the sounds it is asked to play are
// recorded in a plain list.
public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }
}
