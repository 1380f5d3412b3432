package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.GUI;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

/**
 * Shows the loading picture, then runs the slow work (or goes home) once that picture is on screen.
 * It has its own texture because Assets is not loaded yet.
 */
public class LoadingScreen extends BaseGdxScreen {
    IScreenProxy game;
    Runnable runnable;
    Texture texture;
    int frames;

    public LoadingScreen(IScreenProxy game) {
        this(game, null);
    }

    public LoadingScreen(IScreenProxy game, Runnable runnable) {
        this.game = game;
        this.runnable = runnable;
        texture = new Texture(Gdx.files.internal("images/loading.jpg"));
        Image imgBackground = GUI.createImage(texture, Config.WIDTH, Config.HEIGHT);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);
    }

    /**
     * The first frame only draws; the work runs on the second, so the picture is shown while it runs.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        if (++frames != 2) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        } else {
            game.goHomeScreen();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        texture.dispose();
    }
}
