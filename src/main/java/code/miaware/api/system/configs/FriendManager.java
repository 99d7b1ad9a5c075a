/*
 * Singleton in-memory set of friend names; names are matched exactly and case-sensitively, and
 * adding a name twice keeps one entry.
 */
package code.miaware.api.system.configs;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;

/**
 * The player names on the friend list.
 */
public class FriendManager {
    @Getter
    private static final FriendManager instance = new FriendManager();

    private final Set<String> friends = new HashSet<>();

    public void add(String name) {
        friends.add(name);
    }

    public boolean contains(String name) {
        return friends.contains(name);
    }
}
