/*
 * Runs one Phase10 inside a headless libGDX application for all tests, with a stubbed GL whose
 * shaders compile and link, a 720x1280 screen and fixed 0.05-second frames. The application's own
 * loop is empty, so the game moves only when render is called. The mocked input keeps whichever
 * processor a screen last set, which lets tapAt and drag feed touches straight to the current
 * stage, and findLabel searches actor trees for shown text.
 */
package com.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.game.classes.PlayingData;
import com.game.data.GameData;

import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;

import org.junit.jupiter.api.BeforeAll;

import java.nio.IntBuffer;

/**
 * One headless Phase10 for every test, with a mocked GL, a 720x1280 screen and an input that
 * keeps the processor the screens set, so taps and drags go the way a player's do.
 */
public abstract class GdxTest {
    /**
     * Static, so later test classes reuse the running game and see its state.
     */
    public static Phase10 game;
    public static HeadlessApplication app;
    static InputProcessor processor;

    @BeforeAll
    public static void startGame() {
        // On reuse, only the pause flag and the rewarded-ad flag are reset.
        if (game != null) {
            PlayingData.isPause = false;
            PlatformProxy.getInstance().adsController.isRewardedAdLoaded = true;
            return;
        }
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Nonzero handles, since OpenGL treats 0 from these calls as failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the status buffer, so compile and link checks report success.
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        game = new Phase10();
        app = new HeadlessApplication(game) {
            // Left empty so the game never runs by itself; create and every frame happen only
            // through the calls in this class.
            @Override
            protected void mainLoop() {
            }
        };
        // Replaces the graphics and input that the headless application installed when it was
        // built.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 720; }
            public int getHeight() { return 1280; }
            public float getDeltaTime() { return 0.05f; }
        };
        Gdx.input = new MockInput() {
            // Each BaseGdxScreen sets its stage here when it is constructed, so touches go to the
            // newest screen.
            public void setInputProcessor(InputProcessor p) { processor = p; }
            public InputProcessor getInputProcessor() { return processor; }
        };
        freshInstall();
        game.create();
        render(0.2f);
    }

    /**
     * Forgets every saved setting, as on a new install.
     */
    public static void freshInstall() {
        Gdx.app.getPreferences("phase10").clear();
        Gdx.app.getPreferences("phase10").flush();
        Gdx.app.getPreferences("achievements").clear();
        Gdx.app.getPreferences("achievements").flush();
        GameData.load();
    }

    public static void render(float seconds) {
        for (float t = 0; t < seconds; t += 0.05f) {
            // Shifts every scheduled timer task 5000 ms earlier, so pending delays come due at
            // once.
            Timer.instance().delay(-5000);
            // Posted runnables run here, because there is no main loop to drive them.
            app.executeRunnables();
            game.render();
        }
    }

    public static BaseGdxScreen screen() {
        return (BaseGdxScreen) game.getScreen();
    }

    public static Stage stage() {
        return screen().stage;
    }

    public static Vector2 centreOf(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    public static void tapAt(float x, float y) {
        // Input y counts down from the top of the 1280-high screen, so the stage y is flipped.
        processor.touchDown((int) x, (int) (1280 - y), 0, 0);
        processor.touchUp((int) x, (int) (1280 - y), 0, 0);
        render(0.7f);
    }

    public static void tap(Actor actor) {
        Vector2 p = centreOf(actor);
        tapAt(p.x, p.y);
    }

    /**
     * Drags from (x, y) to (toX, toY) in stage coordinates and lets go.
     */
    public static void drag(float x, float y, float toX, float toY) {
        processor.touchDown((int) x, (int) (1280 - y), 0, 0);
        // Five evenly spaced drag events: from (100, 200) to (300, 200), x goes 140, 180, 220,
        // 260, 300.
        for (int i = 1; i <= 5; i++)
            processor.touchDragged((int) (x + (toX - x) * i / 5), (int) (1280 - (y + (toY - y) * i / 5)), 0);
        processor.touchUp((int) toX, (int) (1280 - toY), 0, 0);
        render(0.6f);
    }

    /**
     * The first shown label under the group whose text is the given text, else whose text
     * contains it, or null.
     */
    public static Label findLabel(Group group, String text) {
        // A full exact pass over the tree comes before any substring match, so an exact label deep
        // down wins over a partial one higher up.
        Label label = findLabel(group, text, true);
        return label != null ? label : findLabel(group, text, false);
    }

    static Label findLabel(Group group, String text, boolean exact) {
        for (Actor actor : group.getChildren()) {
            // Skipping here also skips the whole subtree of a hidden group.
            if (!actor.isVisible())
                continue;
            if (actor instanceof Label) {
                String shown = ((Label) actor).getText().toString();
                if (exact ? shown.equals(text) : shown.contains(text))
                    return (Label) actor;
            }
            if (actor instanceof Group) {
                Label label = findLabel((Group) actor, text, exact);
                if (label != null)
                    return label;
            }
        }
        return null;
    }
}
