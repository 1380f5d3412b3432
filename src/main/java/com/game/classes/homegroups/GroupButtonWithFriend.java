package com.game.classes.homegroups;

import com.game.screens.HomeScreen;

/**
 * The "play with friends" button; the home screen keeps it hidden (there is no server).
 */
public class GroupButtonWithFriend extends GroupButtonOffline {

    public GroupButtonWithFriend(HomeScreen home) {
        super("btnBlue", "playWithFriend");
    }
}
