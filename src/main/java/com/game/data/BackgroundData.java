package com.game.data;

import com.badlogic.gdx.graphics.Texture;
import com.game.Assets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Background id ("bg1".."bg10", in shop order) to texture. The map is filled when the class is
 * first used, so that must happen after Assets.load(); before it the values would be null.
 */
public class BackgroundData {
    public static final Map<String, Texture> backgrounds = new LinkedHashMap<>();

    static {
        Texture[] textures = {Assets.bg1, Assets.bg2, Assets.bg3, Assets.bg4, Assets.bg5,
                Assets.bg6, Assets.bg7, Assets.bg8, Assets.bg9, Assets.bg10};
        for (int i = 0; i < textures.length; i++) {
            backgrounds.put("bg" + (i + 1), textures[i]);
        }
    }
}
