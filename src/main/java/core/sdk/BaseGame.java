package core.sdk;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * A Game that owns its screens: the screen left behind is disposed once the new one is shown.
 */
public abstract class BaseGame extends Game {

    @Override
    public void setScreen(Screen screen) {
        Screen old = getScreen();
        super.setScreen(screen);
        if (old != null && old != screen) {
            old.dispose();
        }
    }
}
