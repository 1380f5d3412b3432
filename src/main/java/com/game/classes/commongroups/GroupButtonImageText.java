package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Declared by HomeScreen but never built.
 */
public class GroupButtonImageText extends Group {
}
