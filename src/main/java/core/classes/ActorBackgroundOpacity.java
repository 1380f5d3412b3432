/*
 * Draws a tinted rectangle from a single shared white texture and takes any touch that lands on
 * it. The tint and alpha come from the actor's colour, scaled by the parent's alpha.
 */
package core.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A coloured rectangle, usually a dim layer behind a dialog. It takes every touch on it, so taps
 * never reach the actors behind.
 */
public class ActorBackgroundOpacity extends Actor {
    /**
     * Shared by all instances and made on the first construction, so each rectangle costs no new
     * texture.
     */
    private static Texture white;

    public ActorBackgroundOpacity(float w, float h, Color color) {
        this(0, 0, w, h, color);
    }

    public ActorBackgroundOpacity(float x, float y, float w, float h, Color color) {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            // The texture holds its own copy of the pixels, so the pixmap can go right away.
            pixmap.dispose();
        }
        setBounds(x, y, w, h);
        setColor(color);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so this actor gets the drag and release and
                // nothing under it does.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Tinting white by the colour gives exactly that colour, and multiplying by parentAlpha
        // lets a fading parent fade this layer too.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(white, getX(), getY(), getWidth(), getHeight());
        // Reset so that later draws in the same batch are not tinted.
        batch.setColor(Color.WHITE);
    }
}
